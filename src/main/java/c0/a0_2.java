/*
 * Sets a window's display cutout mode to 1, LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES.
 */
package c0;

import android.view.WindowManager;

public final class a0_2 {
    public static void c(WindowManager.LayoutParams layoutParams) {
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
