// Stand-in for GPUImageTwoInputFilter (jp.co.cyberagent.android:gpuimage): a filter whose second input is a bitmap.
// The host here has no OpenGL ES, so the second bitmap is only kept, readable with getBitmap().
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {

    private Bitmap bitmap;

    public GPUImageTwoInputFilter() {
        super();
    }

    public void setBitmap(Bitmap bitmap) {
        if (bitmap != null && bitmap.isRecycled()) {
            return;
        }
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
