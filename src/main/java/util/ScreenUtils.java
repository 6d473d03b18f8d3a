package util;

import android.content.Context;

import androidx.lifecycle.h0_2;

/**
 * Density conversions for layout sizes.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** dp to whole pixels on this screen (h0_2.dpToPx), e.g. 3 dp at density 2.0 gives 6 px. */
    public static int dpToPx(Context context, int dp) {
        return h0_2.dpToPx(context, dp);
    }
}
