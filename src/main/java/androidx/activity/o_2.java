package androidx.activity;

import android.content.Context;
import android.graphics.Bitmap;

/** Asset bitmaps for the blur-shape tool: the same as AppHelper.loadAssetBitmap. */
public final class o_2 {
    private o_2() {
    }

    /** The bitmap decoded from the asset at path, or null when it is missing or unreadable. */
    public static Bitmap f(Context context, String path) {
        return AppHelper.loadAssetBitmap(context, path);
    }
}
