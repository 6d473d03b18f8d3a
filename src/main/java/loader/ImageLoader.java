/*
 * Loads a picture file as a Bitmap through BackgroundTask's hooks: the callback hears
 * onLoadStarted first, then onBitmapLoaded or onLoadError, or onLoadCancelled instead. The file is
 * read twice, first for its size only, then for pixels at a power-of-two sample size.
 */
package loader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import constants.AppConstants;
import tasks.BackgroundTask;

/**
 * Decodes the picture at a file path off the main thread, halving it while its longer side is
 * above AppConstants.maxImageSize, and reports to the callback on the main thread.
 */
public final class ImageLoader extends BackgroundTask<String, Bitmap> {
    public final Activity activity;
    public final Callback callback;

    public ImageLoader(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        callback.onLoadStarted();
    }

    @Override
    public final Bitmap doInBackground(String path) {
        // A null path gives a null result, which onPostExecute reports as a load error.
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds the decoder fills only outWidth and outHeight and allocates no
        // pixels.
        BitmapFactory.decodeFile(path, bounds);
        int sampleSize = 1;
        // With a limit of 2048, a 5000 px side gives 5000 and then 2500, both above it, and stops
        // at 1250 with a sample size of 4. An unreadable file gives no size above the limit, so
        // this stays 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > AppConstants.maxImageSize) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        // Null comes from a null path or a file the decoder cannot read.
        if (bitmap == null) {
            callback.onLoadError();
        } else {
            callback.onBitmapLoaded(bitmap);
        }
    }

    @Override
    public final void onCancelled() {
        callback.onLoadCancelled();
    }

    public interface Callback {
        void onLoadStarted();

        void onBitmapLoaded(Bitmap bitmap);

        void onLoadError();

        void onLoadCancelled();
    }
}
