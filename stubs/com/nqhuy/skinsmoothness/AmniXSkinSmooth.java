// Stand-in for the native skin-smoothing engine com.nqhuy.skinsmoothness.AmniXSkinSmooth (a JNI/GL library that
// cannot run here): it keeps the bitmap and the level it is given and returns the input unchanged.
package com.nqhuy.skinsmoothness;

import android.graphics.Bitmap;

public class AmniXSkinSmooth {
    /** The shared engine instance. */
    public static AmniXSkinSmooth b;

    private Bitmap input;
    private Bitmap output;
    private int level;

    /** Sets the bitmap to smooth. */
    public void d(Bitmap bitmap) {
        this.input = bitmap;
    }

    /** Prepares the engine for the current bitmap. */
    public void b() {
        this.output = null;
    }

    /** Sets the smoothing level. */
    public void c(int level) {
        this.level = level;
    }

    /** Runs the smoothing pass; here the result is the input. */
    public void e() {
        this.output = input;
    }

    /** The result of the last pass. */
    public Bitmap a() {
        return output;
    }
}
