// Stand-in for the native/OpenGL ES renderer com.nqhuy.gpuimage (ImageGLSurfaceView, a GLSurfaceView that
// shows a bitmap through a GL filter), which cannot run here: Robolectric has no OpenGL ES. It draws the
// input bitmap as it is (no filter is rendered), placed by the display mode, and returns a copy of it as
// the result. The image handler exists from the start, so there is no surface to wait for.
package com.nqhuy.gpuimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

import com.nqhuy.gpuimage.nativePort.CGEImageHandler;

public class ImageGLSurfaceView extends SurfaceView {

    public enum DisplayMode {
        DISPLAY_ASPECT_FILL
    }

    public interface OnSurfaceCreatedCallback {
        void surfaceCreated();
    }

    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    public static class Viewport {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    private final CGEImageHandler imageHandler = new CGEImageHandler();
    private Bitmap bitmap;
    private DisplayMode displayMode = DisplayMode.DISPLAY_ASPECT_FILL;

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public CGEImageHandler getImageHandler() {
        return imageHandler;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void setSurfaceCreatedCallback(OnSurfaceCreatedCallback callback) {
        if (callback != null) {
            callback.surfaceCreated();
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageHandler.initWithBitmap(bitmap);
        invalidate();
    }

    public void setFilterWithConfig(String config) {
        imageHandler.setFilterWithConfig(config);
        invalidate();
    }

    public void setFilterIntensity(float intensity) {
        imageHandler.setFilterIntensity(intensity);
        invalidate();
    }

    /** Where the image is drawn in the view: scaled to cover it (aspect fill), centred. */
    public Viewport getRenderViewport() {
        Viewport viewport = new Viewport();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (bitmap == null) {
            viewport.width = viewWidth;
            viewport.height = viewHeight;
            return viewport;
        }
        if (viewWidth == 0 || viewHeight == 0) {
            viewport.width = bitmap.getWidth();
            viewport.height = bitmap.getHeight();
            return viewport;
        }
        float scale = Math.max(viewWidth / (float) bitmap.getWidth(), viewHeight / (float) bitmap.getHeight());
        viewport.width = Math.round(bitmap.getWidth() * scale);
        viewport.height = Math.round(bitmap.getHeight() * scale);
        viewport.x = (viewWidth - viewport.width) / 2;
        viewport.y = (viewHeight - viewport.height) / 2;
        return viewport;
    }

    public void getResultBitmap(QueryResultBitmapCallback callback) {
        callback.get(imageHandler.getResultBitmap());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Viewport viewport = getRenderViewport();
        canvas.drawBitmap(bitmap, null, new Rect(viewport.x, viewport.y, viewport.x + viewport.width, viewport.y + viewport.height), null);
    }
}
