/*
 * Sets a window's display cutout mode to the value passed in.
 */
package c0;

import android.view.WindowManager;

public final class d0_2 {
    public static void e(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
