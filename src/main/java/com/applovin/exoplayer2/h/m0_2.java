package com.applovin.exoplayer2.h;

import com.alrotix.zalvinix.photoeditor.R;

import app.rating.DialogCallback;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import listeners.EditSink;
import sticker.Sticker;
import zalvinix.BackgroundFragment;

/**
 * One-argument callback of several screens; the owner's type picks what it does.
 */
public final class m0_2 implements EditSink, DialogCallback, Runnable {
    public final Object owner;

    /**
     * The colour picked in the background editor's picker becomes the background.
     */
    public m0_2(BackgroundFragment fragment) {
        this.owner = fragment;
    }

    /**
     * The editor's exit confirmation: discarding the edits closes the editor.
     */
    public m0_2(PhotoEditorActivityNew activity) {
        this.owner = activity;
    }

    /**
     * The photo picker's camera button, once the camera may be used: a photo is taken for the
     * picker's result.
     */
    public m0_2(com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity.FragmentCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void run() {
        com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity activity = ((com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity.FragmentCallback) owner).activity;
        try {
            // Off while the camera is in front, as on the home screen; the result turns it on again.
            app.ads.InterstitialAdManager.autoShow = false;
            activity.resultLauncher.launch(activity.interstitialHelper.createIntent());
        } catch (java.io.IOException | android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void close() {
        ((PhotoEditorActivityNew) owner).finish();
    }

    @Override
    public final void accept(int value) {
        if (owner instanceof BackgroundFragment) {
            BackgroundFragment fragment = (BackgroundFragment) owner;
            fragment.setTouchable(false);
            fragment.photoBackgroundView.setHandlingSticker((Sticker) null);
            fragment.photoBackgroundView.setImageBackgroundResource(R.color.transparent);
            fragment.photoBackgroundView.setBgBackgroundColor(value);
        }
    }
}
