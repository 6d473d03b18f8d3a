package utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.activity.AppHelper;

/** Asset bitmaps for the Pixlab preview: the same as AppHelper.loadAssetBitmap. */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The bitmap decoded from the asset at path, or null when it is missing or unreadable. */
    public static Bitmap loadBitmap(Context context, String path) {
        return AppHelper.loadAssetBitmap(context, path);
    }
}
