package utils;

import android.graphics.Bitmap;

/**
 * Bitmap scaling shared by the editor view and the overlay and filter screens.
 */
public final class BitmapUtils2 {
    private BitmapUtils2() {
    }

    /**
     * Returns the largest copy of the same shape that fits inside maxWidth x maxHeight, scaled up
     * or down. Example: 1000x500 into 1080x1920 gives 1080x540.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxWidth, int maxHeight) {
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
