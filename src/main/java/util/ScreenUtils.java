package util;

import android.content.Context;

/**
 * Density conversions for layout sizes.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp to whole pixels on this screen, e.g. 3 dp at density 2.0 gives 6 px. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
