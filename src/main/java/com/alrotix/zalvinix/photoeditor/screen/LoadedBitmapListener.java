/*
 * Handles the Glide result for an image picked in onActivityResult and turns it into a sticker.
 * The picker's source name is passed to l_2.f; a result of 9 adds the bitmap directly as a
 * DrawableSticker, and any other result sends it through segmentImage with a StickerBitmapCallback
 * that adds the returned bitmap. On success or failure the sticker list slides away, and failure
 * also shows the image error toast.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.activity.l_2;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.editor.PhotoEditorView;

import sticker.DrawableSticker;
import sticker.StickerView;

import toast.ToastUtils;

public final class LoadedBitmapListener implements PhotoEditorActivityNew.LoadCallback {
    public final PhotoEditorActivityNew activity;
    public final String sourceName;

    public LoadedBitmapListener(PhotoEditorActivityNew activity, String str) {
        this.activity = activity;
        this.sourceName = str;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        int sourceType = l_2.f(this.sourceName);
        PhotoEditorActivityNew activity = this.activity;
        if (sourceType == 9) {
            PhotoEditorView editorView = activity.photoEditorView;
            DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap));
            StickerView stickerView = editorView.stickerView;
            // Inserting at index getStickerCount appends the new sticker after all existing ones.
            stickerView.addSticker(sticker, stickerView.getStickerCount());
        } else {
            StickerBitmapCallback callback = new StickerBitmapCallback(this);
            int mode = PhotoEditorActivityNew.NO_MODE;
            activity.segmentImage(bitmap, callback, true);
        }
        activity.slideDown(activity.stickerListWrapper);
    }

    @Override
    public final void onFailed() {
        PhotoEditorActivityNew activity = this.activity;
        ToastUtils.show(activity, activity.getString(R.string.edit_str_image_error));
        activity.slideDown(activity.stickerListWrapper);
    }
}
