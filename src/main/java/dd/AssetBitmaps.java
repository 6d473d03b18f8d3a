package dd;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.activity.AppHelper;

/** Asset bitmaps for the art tool: the same as AppHelper.loadAssetBitmap. */
public final class AssetBitmaps {
    private AssetBitmaps() {
    }

    /** The bitmap decoded from the asset at path, or null when it is missing or unreadable. */
    public static Bitmap load(Context context, String path) {
        return AppHelper.loadAssetBitmap(context, path);
    }
}
