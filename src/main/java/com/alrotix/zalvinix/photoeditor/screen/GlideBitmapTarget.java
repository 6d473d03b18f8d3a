package com.alrotix.zalvinix.photoeditor.screen;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Bridges the image load to LoadCallback: onResourceReady sends the bitmap to onLoaded, onLoadFailed
 * calls onFailed, and onLoadCleared does nothing.
 */
public final class GlideBitmapTarget extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final PhotoEditorActivityNew.LoadCallback callback;

    public GlideBitmapTarget(PhotoEditorActivityNew.LoadCallback bitmapLoadCallback) {
        super();
        this.callback = bitmapLoadCallback;
    }

    @Override
    public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        callback.onLoaded(bitmap);
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        callback.onFailed();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
