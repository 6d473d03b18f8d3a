// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package glview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import pipeline.RenderPipeline;

/** Stands in for the GLSurfaceView the pipeline renders into: draws the pipeline's output bitmap. */
public class GLRenderView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private RenderPipeline renderer;

    public GLRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDebugFlags(int debugFlags) {
    }

    public void setEGLContextClientVersion(int version) {
    }

    public void setRenderer(RenderPipeline renderer) {
        this.renderer = renderer;
    }

    public void setRenderMode(int renderMode) {
        requestRender();
    }

    public void requestRender() {
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap frame = renderer == null ? null : renderer.render();
        if (frame != null && !frame.isRecycled()) {
            canvas.drawBitmap(frame, null, new RectF(0, 0, getWidth(), getHeight()), paint);
        }
    }
}
