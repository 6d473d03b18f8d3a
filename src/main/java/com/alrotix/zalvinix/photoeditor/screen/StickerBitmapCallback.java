/*
 * Adds the bitmap delivered after segmentImage for a picked image to the editor as a
 * DrawableSticker. It reaches the activity through the LoadedBitmapListener that created it and
 * wraps the bitmap in a BitmapDrawable using the activity's resources. It then inserts the sticker
 * at index getStickerCount, the end of the sticker list.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.alrotix.zalvinix.photoeditor.function.editor.PhotoEditorView;

import sticker.DrawableSticker;
import sticker.StickerView;

public final class StickerBitmapCallback implements PhotoEditorActivityNew.BitmapCallback {
    public final LoadedBitmapListener owner;

    public StickerBitmapCallback(LoadedBitmapListener loadedBitmapListener) {
        this.owner = loadedBitmapListener;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        LoadedBitmapListener listener = this.owner;
        PhotoEditorView editorView = listener.activity.photoEditorView;
        DrawableSticker sticker = new DrawableSticker(new BitmapDrawable(listener.activity.getResources(), bitmap));
        StickerView stickerView = editorView.stickerView;
        stickerView.addSticker(sticker, stickerView.getStickerCount());
    }
}
