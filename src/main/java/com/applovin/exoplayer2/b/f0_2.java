package com.applovin.exoplayer2.b;

import android.graphics.Bitmap;

import app.home.PhotoLoadedRunnable;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 6: the photo becomes the editor's image, a moment after its tool has opened.
 */
public final class f0_2 extends PhotoLoadedRunnable {
    public f0_2(Object owner, int mode, Bitmap bitmap) {
        super(owner, mode, bitmap);
    }

    @Override
    protected void run(PhotoEditorActivityNew activity) {
        activity.photoEditorView.setImageSource(bitmap);
        activity.refreshEditor();
    }
}
