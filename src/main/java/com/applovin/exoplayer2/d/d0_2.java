package com.applovin.exoplayer2.d;

import android.graphics.Bitmap;

import app.home.PhotoLoadedRunnable;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 6: the photo opens in the neon (spiral) tool.
 */
public final class d0_2 extends PhotoLoadedRunnable {
    public d0_2(Object owner, int mode, Bitmap bitmap) {
        super(owner, mode, bitmap);
    }

    @Override
    protected void run(PhotoEditorActivityNew activity) {
        activity.editMode = 22;
        zalvinix.WingsFragment.newInstance(activity, "Spiral", bitmap, activity.callbackHandler);
    }
}
