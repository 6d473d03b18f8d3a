package zalvinix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/** Applies the loaded background bitmap to the image view. */
public final class BitmapLoadTarget extends d4.c_2<Bitmap> {
    public final SkyFragment host;

    /** Builds the target for a background fragment instance. */
    public BitmapLoadTarget(SkyFragment fragment) {
        this.host = fragment;
    }

    /** Shows the loaded bitmap in the image view. */
    @Override
    public final void a(Object obj) {
        // The target only handles bitmaps, so the cast assumes the load produced one.
        Bitmap bitmap = (Bitmap) obj;
        // The loading state is cleared on success and on failure. The cleanup callback leaves it
        // untouched.
        host.setLoading(false);
        host.backgroundImage.setImageBitmap(bitmap);
    }

    /** Clears the loading indicator when the request fails. */
    @Override
    public final void e(Drawable drawable) {
        host.setLoading(false);
    }

    /** Ignores cleanup callbacks. */
    @Override
    public final void h(Drawable drawable) {
    }
}
