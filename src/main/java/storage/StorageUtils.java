package storage;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its working files.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The app's folder for temporary images, inside its cache. */
    public static String getTempDirPath(Context context) {
        return new File(context.getCacheDir(), "temp").getAbsolutePath();
    }
}
