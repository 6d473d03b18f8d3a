package util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Where the editor saves its pictures: Pictures/MobiBeautyPhoto.
 */
public final class FileUtils {

    public static String getPicturesDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/MobiBeautyPhoto";
    }

    /**
     * A new file IMG_<millis>.png in the pictures folder when external storage is mounted, else in
     * the app's files folder; the folder is made if missing.
     */
    public static File createImageFile(Context context, boolean externalMounted) {
        File dir = externalMounted ? new File(getPicturesDirectory()) : new File(context.getFilesDir(), "MobiBeautyPhoto");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".png");
    }
}
