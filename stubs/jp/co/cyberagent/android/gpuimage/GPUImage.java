// Stand-in for GPUImage (jp.co.cyberagent.android:gpuimage): the real class renders through OpenGL ES, which the
// host here (Robolectric) does not have. This one keeps the image and the filter it is given and renders nothing:
// the "filtered" bitmap is a copy of the input.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {

    public enum ScaleType { CENTER_INSIDE, CENTER_CROP }

    private final Context context;
    private GPUImageFilter filter;
    private Bitmap currentBitmap;
    private ScaleType scaleType = ScaleType.CENTER_CROP;

    public GPUImage(Context context) {
        this.context = context;
        filter = new GPUImageFilter();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    /** The filter last set, kept so that what the app handed over can be read back. */
    public GPUImageFilter getFilter() {
        return filter;
    }

    public void setImage(Bitmap bitmap) {
        currentBitmap = bitmap;
        requestRender();
    }

    public void setScaleType(ScaleType scaleType) {
        this.scaleType = scaleType;
    }

    /** There is no surface to draw on: nothing to do. */
    public void requestRender() {
    }

    public Bitmap getBitmapWithFilterApplied() {
        return getBitmapWithFilterApplied(currentBitmap);
    }

    /** Runs the filter's life cycle without drawing, and hands back a copy of the input. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        filter.ifNeedInit();
        filter.onOutputSizeChanged(bitmap.getWidth(), bitmap.getHeight());
        filter.runPendingOnDrawTasks();
        Bitmap.Config config = bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
        return bitmap.copy(config, true);
    }
}
