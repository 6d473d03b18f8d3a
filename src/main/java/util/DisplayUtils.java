package util;

import android.content.Context;

/**
 * The crop colour list's name for the dp conversion of ScreenUtils.
 */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return ScreenUtils.dpToPx(context, dp);
    }
}
