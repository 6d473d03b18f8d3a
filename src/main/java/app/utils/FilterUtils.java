package app.utils;

import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/**
 * Colour filters of the background editor: the sticker adjustments and the background's colour
 * and fade bars.
 */
public final class FilterUtils {
    private FilterUtils() {
    }

    /**
     * Contrast gain above 1 for contrast 0..100 (index = contrast): it grows slowly at first and
     * reaches 10 at 100, so 50 gives 1.625 and 90 gives about 7.5.
     */
    public static final double[] contrastDeltas = new double[101];

    static {
        for (int i = 0; i <= 100; i++) {
            double x = i / 100.0;
            contrastDeltas[i] = x + 9 * x * x * x;
        }
    }

    /**
     * Saturation from -100 (grey) through 0 (unchanged) to 100 (twice as saturated).
     */
    public static ColorFilter saturationFilter(int value) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(1.0f + Math.max(-100, Math.min(100, value)) / 100.0f);
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * Hue turned about the grey axis by value * 1.8 degrees, so -100..100 covers -180..180.
     */
    public static ColorFilter hueFilter(int value) {
        double angle = Math.toRadians(Math.max(-100, Math.min(100, value)) * 1.8);
        float cos = (float) Math.cos(angle);
        float sin = (float) Math.sin(angle);
        float lr = 0.213f;
        float lg = 0.715f;
        float lb = 0.072f;
        ColorMatrix matrix = new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * -lr, lg + cos * -lg + sin * -lg, lb + cos * -lb + sin * (1 - lb), 0, 0,
                lr + cos * -lr + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * -lb + sin * -0.283f, 0, 0,
                lr + cos * -lr + sin * -(1 - lr), lg + cos * -lg + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
        return new ColorMatrixColorFilter(matrix);
    }

    /**
     * The colour bar of the background: 0 is no filter, 1..360 lays a see-through colour of that
     * hue (in degrees) over the image.
     */
    public static ColorFilter createEffect(int progress) {
        if (progress <= 0) {
            return null;
        }
        return new PorterDuffColorFilter(Color.HSVToColor(110, new float[]{progress % 360, 1.0f, 1.0f}), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * The fade bar of the background: 0 is no filter, 1..100 fades the image toward white by that
     * many percent.
     */
    public static ColorFilter createFilter(int progress) {
        if (progress <= 0) {
            return null;
        }
        float fade = Math.min(100, progress) / 100.0f;
        float keep = 1.0f - fade;
        float add = 255.0f * fade;
        return new ColorMatrixColorFilter(new ColorMatrix(new float[]{
                keep, 0, 0, 0, add,
                0, keep, 0, 0, add,
                0, 0, keep, 0, add,
                0, 0, 0, 1, 0}));
    }
}
