package utils;

import constants.AppConstants;

/** Sizes that depend on the screen. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    /** The side a picked photo is loaded at: the screen's longer side, or the editor's maximum before it is known. */
    public static int getImageSize() {
        int side = Math.max(androidx.lifecycle.j0_2.b, androidx.lifecycle.j0_2.c);
        return side > 0 ? side : AppConstants.maxImageSize;
    }
}
