package app.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import targets.BitmapTarget;

/**
 * Passes each loaded bitmap to the listener. onLoadCleared does nothing, so a bitmap already
 * delivered stays with its receiver.
 */
public final class OverlayBitmapTarget extends BitmapTarget<Bitmap> {
    public final OverlayAdapter.BitmapListener listener;

    public OverlayBitmapTarget(com.applovin.exoplayer2.a.e_2 callback) {
        this.listener = callback;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Object obj) {
        this.listener.onBitmapReady((Bitmap) obj);
    }
}
