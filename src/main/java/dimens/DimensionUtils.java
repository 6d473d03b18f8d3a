package dimens;

import android.content.Context;

import util.ScreenUtils;

/** The drip screen's name for ScreenUtils. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return ScreenUtils.dpToPx(context, dp);
    }
}
