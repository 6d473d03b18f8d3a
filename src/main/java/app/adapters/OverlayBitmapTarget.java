/*
 * Glide target that forwards each loaded bitmap to an OverlayAdapter.BitmapListener; the e_2
 * callback passed in is stored as that listener.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class OverlayBitmapTarget extends CustomTarget<Bitmap> {
    public final OverlayAdapter.BitmapListener listener;

    public OverlayBitmapTarget(com.applovin.exoplayer2.a.e_2 callback) {
        this.listener = callback;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap obj, Transition transition) {
        this.listener.onBitmapReady((Bitmap) obj);
    }
}
