package com.applovin.exoplayer2.d;

import android.graphics.Bitmap;

import app.home.PhotoLoadedRunnable;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 5: the photo opens in the frame tool.
 */
public final class a0_2 extends PhotoLoadedRunnable {
    public a0_2(Object owner, int mode, Bitmap bitmap) {
        super(owner, mode, bitmap);
    }

    @Override
    protected void run(PhotoEditorActivityNew activity) {
        activity.editMode = 14;
        zalvinix.FrameStyleFragment fragment = new zalvinix.FrameStyleFragment();
        fragment.bitmap = bitmap;
        fragment.listener = activity.callbackHandler;
        fragment.show(activity.getSupportFragmentManager(), zalvinix.FrameStyleFragment.class.getName());
    }
}
