package com.alrotix.zalvinix.photoeditor.screen;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * Bridges the image load to LoadCallback: a sends the bitmap to onLoaded, e calls onFailed, and h
 * does nothing.
 */
public final class GlideBitmapTarget extends d4.c_2<Bitmap> {
    public final PhotoEditorActivityNew.LoadCallback callback;

    public GlideBitmapTarget(PhotoEditorActivityNew.LoadCallback bitmapLoadCallback) {
        super();
        this.callback = bitmapLoadCallback;
    }

    @Override
    public final void a(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        callback.onLoaded(bitmap);
    }

    @Override
    public final void e(Drawable drawable) {
        callback.onFailed();
    }

    @Override
    public final void h(Drawable placeholder) {
    }
}
