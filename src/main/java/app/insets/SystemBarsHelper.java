/*
 * Turns on light navigation bar appearance; using the flag as value and mask leaves other
 * appearance flags untouched.
 */
package app.insets;

import android.view.WindowInsetsController;

public final class SystemBarsHelper {
    public static void setLightNavigationBars(WindowInsetsController controller) {
        controller.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
