package com.applovin.exoplayer2.d;

import android.graphics.Bitmap;

import app.home.ImageLoadCallback;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 6: the photo opens in the neon (spiral) tool.
 */
public final class d0_2 implements Runnable {
    public final Object owner;
    public final int mode;
    public final Bitmap bitmap;

    public d0_2(Object owner, int mode, Bitmap bitmap) {
        this.owner = owner;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityNew activity = ((ImageLoadCallback) owner).activity;
        activity.editMode = 22;
        zalvinix.WingsFragment.newInstance(activity, "Spiral", bitmap, activity.callbackHandler);
    }
}
