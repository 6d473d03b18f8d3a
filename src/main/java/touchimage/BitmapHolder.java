package touchimage;

import android.graphics.Bitmap;

/** A bitmap with the rotation, in degrees, it is shown at. */
public final class BitmapHolder {
    public final Bitmap bitmap;
    public final int rotation;

    public BitmapHolder(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.rotation = rotation;
    }
}
