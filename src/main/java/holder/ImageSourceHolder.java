package holder;

import android.graphics.Bitmap;

/**
 * Holds the bitmap the editor currently shows as its source.
 */
public class ImageSourceHolder {
    public final int id;
    public Bitmap bitmap;

    public ImageSourceHolder(int id) {
        this.id = id;
    }
}
