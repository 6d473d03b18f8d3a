package paint;

import android.graphics.Bitmap;

import capture.BitmapResultHolder;

import com.nqhuy.gpuimage.view.ImageGLSurfaceView;

/**
 * Receives the filtered bitmap of the editor's GL view and puts it into the holder's array.
 */
public class ResultBitmapCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final BitmapResultHolder holder;

    public ResultBitmapCallback(BitmapResultHolder holder) {
        this.holder = holder;
    }

    @Override
    public void get(Bitmap bitmap) {
        holder.bitmaps[0] = bitmap;
    }
}
