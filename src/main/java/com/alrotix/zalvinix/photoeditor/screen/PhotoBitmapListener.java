/*
 * Receives the result of a bitmap load for the photo editor. A loaded bitmap is wrapped in a
 * BitmapDrawable built from the activity's resources and added to the editor view as a sticker.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import sticker.DrawableSticker;

public final class PhotoBitmapListener implements PhotoEditorActivityNew.LoadCallback {
    public final PhotoEditorActivityNew activity;

    public PhotoBitmapListener(PhotoEditorActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
        activity.photoEditorView.addSticker(new DrawableSticker(drawable));
        // Both outcomes slide the sticker list panel down, so the panel closes whether or not the
        // load succeeded.
        activity.slideDown(activity.stickerListWrapper);
    }

    @Override
    public final void onFailed() {
        activity.slideDown(activity.stickerListWrapper);
    }
}
