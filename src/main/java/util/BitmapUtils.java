package util;

import android.graphics.Bitmap;

/**
 * Bitmap scaling for EffectPhotoView, which gives the box height first.
 */
public final class BitmapUtils {

    /** The largest same-shape copy that fits inside maxWidth x maxHeight (utils.BitmapUtils2). */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxHeight, int maxWidth) {
        return utils.BitmapUtils2.scaleBitmap(bitmap, maxWidth, maxHeight);
    }
}
