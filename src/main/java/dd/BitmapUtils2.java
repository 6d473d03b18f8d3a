package dd;

import android.graphics.Bitmap;

/** The overlay and filter screens' name for utils.BitmapUtils2. */
public final class BitmapUtils2 {
    private BitmapUtils2() {
    }

    /** The largest copy of the same shape that fits inside width x height. */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        return utils.BitmapUtils2.scaleBitmap(bitmap, width, height);
    }
}
