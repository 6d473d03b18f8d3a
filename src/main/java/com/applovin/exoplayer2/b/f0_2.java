package com.applovin.exoplayer2.b;

import android.graphics.Bitmap;

import app.home.ImageLoadCallback;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 6: the photo becomes the editor's image, a moment after its tool has opened.
 */
public final class f0_2 implements Runnable {
    public final Object owner;
    public final int mode;
    public final Bitmap bitmap;

    public f0_2(Object owner, int mode, Bitmap bitmap) {
        this.owner = owner;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityNew activity = ((ImageLoadCallback) owner).activity;
        activity.photoEditorView.setImageSource(bitmap);
        activity.refreshEditor();
    }
}
