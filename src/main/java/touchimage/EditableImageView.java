/*
 * Draws its bitmap through the product of two matrices. A base matrix, rebuilt whenever the
 * bitmap, its rotation or the view size changes, rotates the image and fits it centred. A user
 * matrix collects pans and zooms from the gesture. Each change recomputes the product and sets it
 * as the image matrix, and fit returns early until both a drawable and a non-zero size exist.
 */
package touchimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import touch.PinchDragGesture;

/**
 * An image view that shows its bitmap fitted and centred, which two fingers zoom (1x to 8x) and
 * one finger pans. The image matrix is the one it is drawn with.
 */
public class EditableImageView extends AppCompatImageView {
    private final Matrix baseMatrix = new Matrix();
    private final Matrix userMatrix = new Matrix();
    private final Matrix shownMatrix = new Matrix();
    private int rotation;
    private final PinchDragGesture gesture = new PinchDragGesture() {
        @Override
        protected void onDrag(float dx, float dy) {
            userMatrix.postTranslate(dx, dy);
        }

        @Override
        protected void onPinch(float factor, MotionEvent event) {
            // Zoom is clamped to 1x–8x: at scale 6, a factor of 1.5 would give 9, so it becomes
            // 8/6.
            float next = getScale() * factor;
            if (next < 1.0f) {
                factor = 1.0f / getScale();
            } else if (next > 8.0f) {
                factor = 8.0f / getScale();
            }
            // Scaling pivots on the midpoint of the first two fingers, so that point stays put on
            // screen.
            userMatrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f);
        }
    };

    public EditableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /** Shows holder's bitmap at its rotation; with reset the zoom and pan start again. */
    public void showImage(BitmapHolder holder, boolean reset) {
        rotation = holder.rotation;
        if (reset) {
            userMatrix.reset();
        }
        super.setImageBitmap(holder.bitmap);
        fit();
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        super.setImageBitmap(bitmap);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Fits the drawable in the view, then applies the zoom and pan. */
    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float width = drawable.getIntrinsicWidth();
        float height = drawable.getIntrinsicHeight();
        boolean sideways = rotation % 180 != 0;
        float shownWidth = sideways ? height : width;
        float shownHeight = sideways ? width : height;
        // The scale fits the rotated image in the view: a 2000x1000 bitmap at 90 degrees in a
        // 1000x1000 view gives min(1000/1000, 1000/2000) = 0.5.
        float scale = Math.min(getWidth() / shownWidth, getHeight() / shownHeight);
        baseMatrix.reset();
        // The image is centred on the origin first, so rotation and scale act about its centre
        // before it moves to the view centre.
        baseMatrix.postTranslate(-width / 2.0f, -height / 2.0f);
        baseMatrix.postRotate(rotation);
        baseMatrix.postScale(scale, scale);
        baseMatrix.postTranslate(getWidth() / 2.0f, getHeight() / 2.0f);
        applyMatrix();
    }

    private void applyMatrix() {
        shownMatrix.set(baseMatrix);
        // The user matrix is applied after the base, so pans and zooms act in view pixels.
        shownMatrix.postConcat(userMatrix);
        setImageMatrix(shownMatrix);
    }

    /** The zoom over the fitted size. */
    public float getScale() {
        float[] values = new float[9];
        userMatrix.getValues(values);
        // The user matrix only receives translations and uniform scales, so MSCALE_X is its zoom.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gesture.onTouchEvent(event)) {
            applyMatrix();
        }
        return true;
    }
}
