package com.applovin.exoplayer2.d;

import android.graphics.Bitmap;

import app.home.ImageLoadCallback;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 5: the photo opens in the frame tool.
 */
public final class a0_2 implements Runnable {
    public final Object owner;
    public final int mode;
    public final Bitmap bitmap;

    public a0_2(Object owner, int mode, Bitmap bitmap) {
        this.owner = owner;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityNew activity = ((ImageLoadCallback) owner).activity;
        activity.editMode = 14;
        zalvinix.FrameStyleFragment fragment = new zalvinix.FrameStyleFragment();
        fragment.bitmap = bitmap;
        fragment.listener = activity.callbackHandler;
        fragment.show(activity.getSupportFragmentManager(), zalvinix.FrameStyleFragment.class.getName());
    }
}
