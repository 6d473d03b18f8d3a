package com.applovin.impl.mediation.debugger.ui.a;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrotix.zalvinix.photoeditor.R;

import zalvinix.BackgroundFragment;

/**
 * Click handler of several screens; mode picks the action and owner must be of the type that mode
 * expects.
 */
public final class n_2 implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public n_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 2: {
                // Home effect tiles: the picker opens for the wing, neon or drip effect (when
                // online), once the photos may be read.
                com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity activity = (com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity) owner;
                if (activity.isDoubleClick()) {
                    return;
                }
                String[] storage = app.home.BaseEditActivity.getStoragePermissions();
                int id = view.getId();
                if (id == R.id.llWingEffectForClick) {
                    activity.runWithPermissions(new app.home.HomeCallable(activity, 0), storage);
                } else if (id == R.id.llNeonEffectForClick) {
                    activity.runWithPermissions(new app.home.NetworkCheckTask(activity), storage);
                } else if (id == R.id.llDripEffectForClick) {
                    activity.runWithPermissions(new app.home.PhotoPickerCallable(activity, 1), storage);
                }
                return;
            }
            case 1: {
                // Background clean: back to the plain start, no picture and white behind the
                // subjects, which the saved picture leaves clear.
                BackgroundFragment fragment = (BackgroundFragment) owner;
                if (fragment.isDoubleClick()) {
                    return;
                }
                fragment.setTouchable(true);
                fragment.photoBackgroundView.setImageBackgroundResource(R.color.transparent);
                fragment.photoBackgroundView.setBgBackgroundColor(ContextCompat.getColor(fragment.activity, R.color.white));
                return;
            }
        }
    }
}
