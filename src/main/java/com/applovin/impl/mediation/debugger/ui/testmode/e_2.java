package com.applovin.impl.mediation.debugger.ui.testmode;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.R;
import app.home.SegmentationFailureListener;
import android.view.View;

import zalvinix.BackgroundFragment;
import zalvinix.OverlayFragment;

/**
 * Click handler of several screens; mode picks the action and owner must be of the type that mode
 * expects.
 */
public final class e_2 implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public e_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 1: {
                // Background adjust: the exposure bar takes over the sticker slider.
                BackgroundFragment fragment = (BackgroundFragment) owner;
                fragment.showAdjustment(fragment.exposureIndicator, view);
                return;
            }
            case 2: {
                // Overlay save button: a quick repeated tap is ignored, so only one capture starts.
                OverlayFragment fragment = (OverlayFragment) owner;
                if (fragment.isDoubleClick()) {
                    return;
                }
                fragment.new ScreenshotTask().execute(null);
                return;
            }
            case 4: {
                // Editor sticker panel: the person is cut out and drawn in front of the stickers; a
                // second tap takes the cut-out away.
                PhotoEditorActivityNew activity = (PhotoEditorActivityNew) owner;
                if (activity.photoEditorView.getCutBitmap() != null) {
                    activity.photoEditorView.setCutBitmap(null);
                    activity.photoEditorView.setBodyVisibility(View.GONE);
                    activity.detectPerson.setBackgroundResource(R.drawable.background_unselected);
                    return;
                }
                activity.segmentImage(activity.photoEditorView.getCurrentBitmap(), new SegmentationFailureListener(activity), false);
                return;
            }
        }
    }
}
