package com.applovin.impl.sdk.a;

import com.alrotix.zalvinix.photoeditor.R;

import zalvinix.BackgroundFragment;
import zalvinix.FilterFragment;
import zalvinix.WingsFragment;

/**
 * Shows or hides a screen's loading overlay; mode picks the screen. While it shows, the activity
 * window takes no touches, so every show must be followed by a hide. Runs on the UI thread.
 */
public final class h_2 implements Runnable {
    public final int mode;
    public final Object owner;
    public final boolean show;

    public h_2(int mode, Object owner, boolean show) {
        this.mode = mode;
        this.owner = owner;
        this.show = show;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                // Background: the "none" button shows whether the saved picture keeps a clear
                // background (show) or the chosen one.
                BackgroundFragment fragment = (BackgroundFragment) owner;
                fragment.noBackgroundIcon.setBackgroundResource(show ? R.drawable.background_item_selected : R.drawable.background_item_unselected);
                return;
            }
            case 2: {
                FilterFragment fragment = (FilterFragment) owner;
                fragment.showLoadingView(fragment.loadingView, show);
                return;
            }
            case 3: {
                WingsFragment fragment = (WingsFragment) owner;
                fragment.showLoadingView(fragment.loadingView, show);
                return;
            }
        }
    }
}
