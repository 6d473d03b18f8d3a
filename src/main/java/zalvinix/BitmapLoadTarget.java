package zalvinix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/** Applies the loaded background bitmap to the image view. */
public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final SkyFragment host;

    /** Builds the target for a background fragment instance. */
    public BitmapLoadTarget(SkyFragment fragment) {
        this.host = fragment;
    }

    /** Shows the loaded bitmap in the image view. */
    @Override
    public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
        // The target only handles bitmaps, so the cast assumes the load produced one.
        Bitmap bitmap = (Bitmap) obj;
        // The loading state is cleared on success and on failure. The cleanup callback leaves it
        // untouched.
        host.setLoading(false);
        host.backgroundImage.setImageBitmap(bitmap);
    }

    /** Clears the loading indicator when the request fails. */
    @Override
    public final void onLoadFailed(Drawable drawable) {
        host.setLoading(false);
    }

    /** Ignores cleanup callbacks. */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
