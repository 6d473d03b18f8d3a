package capture;

import android.graphics.Bitmap;

/**
 * Holds the one-element array that a rendered bitmap is handed back in.
 */
public class BitmapResultHolder {
    public final Bitmap[] bitmaps;

    public BitmapResultHolder(Bitmap[] bitmaps) {
        this.bitmaps = bitmaps;
    }
}
