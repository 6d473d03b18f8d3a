/*
 * Blurs a bitmap by running a horizontal and then a vertical running-sum box average, three times
 * over. The two int arrays take turns: each pass reads the array the previous pass wrote. clamp
 * repeats the edge pixel for positions outside a row or column, so every window always averages
 * exactly 2r+1 samples and the image edges do not darken.
 */
package com.google.android.gms.internal.ads;

import android.graphics.Bitmap;

/**
 * The editor's blur: three box-blur passes (close to a Gaussian) of the given radius, in pixels,
 * over a copy of the bitmap. A radius under 1 returns an unblurred copy; a null or recycled input
 * gives null.
 */
public final class a3_2 {
    private a3_2() {
    }

    public static Bitmap k(Bitmap source, float radius) {
        if (source == null || source.isRecycled()) {
            return null;
        }
        // The copy is mutable ARGB_8888, so setPixels can write into it and the caller's bitmap is
        // left unchanged.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.round(radius);
        if (r < 1) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        // The horizontal pass writes buffer and the vertical pass writes back to pixels, so after
        // each pair the current result is in pixels, which is what gets written back.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, r, true);
            boxBlur(buffer, pixels, width, height, r, false);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One box pass along rows (horizontal) or columns, reading in and writing out. */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            long a = 0, red = 0, green = 0, blue = 0;
            // Fills the window for position 0 with indices -r..r. With r = 2 these clamp to 0, 0,
            // 0, 1, 2.
            for (int k = -r; k <= r; k++) {
                int c = in[start + clamp(k, length) * step];
                a += c >>> 24;
                red += (c >> 16) & 0xFF;
                green += (c >> 8) & 0xFF;
                blue += c & 0xFF;
            }
            // After writing position p, the window slides by one: p-r leaves and p+r+1 enters.
            // Each output therefore costs constant work whatever the radius.
            for (int p = 0; p < length; p++) {
                // Integer division truncates each channel. For example, red sums of 10+10+10+20+30
                // = 80 over a window of 5 give 16.
                out[start + p * step] = (int) (a / window) << 24 | (int) (red / window) << 16
                        | (int) (green / window) << 8 | (int) (blue / window);
                int leaving = in[start + clamp(p - r, length) * step];
                int entering = in[start + clamp(p + r + 1, length) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                red += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                green += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                blue += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int index, int length) {
        return index < 0 ? 0 : (index >= length ? length - 1 : index);
    }
}
