/*
 * Turns a successful Glide load into a Bitmap for a callback and lets failures pass straight
 * through. A BitmapDrawable's bitmap is reused, and any other drawable is drawn onto a new bitmap
 * at its intrinsic size.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Watches the thumbnail load of one overlay cell and hands the loaded thumbnail, as a bitmap, to
 * the cell's listener. Glide still shows the image in the cell either way.
 */
public final class OverlayLoadListener implements RequestListener<Drawable> {
    public final OverlayAdapter.OverlayViewHolder holder;
    public final OverlayAdapter.BitmapListener listener;

    public OverlayLoadListener(OverlayAdapter.OverlayViewHolder holder, OverlayAdapter.BitmapListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure itself. The listener is not called, so it
        // gets no bitmap when a load fails.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap bitmap;
        // A BitmapDrawable already holds a bitmap, so it is handed over without drawing.
        if (resource instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) resource).getBitmap();
        } else {
            // Drawables that report no intrinsic size (-1) or zero are clamped to 1 by Math.max,
            // because createBitmap rejects sizes of zero or less; such a drawable yields a 1x1
            // bitmap.
            bitmap = Bitmap.createBitmap(Math.max(1, resource.getIntrinsicWidth()), Math.max(1, resource.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            resource.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            resource.draw(canvas);
        }
        // The listener receives the bitmap before this method returns false, so it runs before
        // Glide sets the drawable on its target.
        listener.onBitmapReady(bitmap);
        return false;
    }
}
