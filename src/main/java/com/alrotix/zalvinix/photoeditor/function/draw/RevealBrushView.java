package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.h0_2;

/**
 * Shows resultBitmap fitted in the view. In mode 0 a finger paints on resultBitmap with the
 * brush paint (whose shader is a layer of the same size, so the stroke reveals that layer); in
 * mode 1 one finger pans and two fingers zoom. Base of the blur and colour-splash views.
 */
public abstract class RevealBrushView extends View {
    public Bitmap resultBitmap;
    /** Maps resultBitmap onto the view. */
    public final Matrix matrix = new Matrix();
    public final float[] matrixValues = new float[9];
    /** Zoom over the fitted size, 1 or more. */
    public float scale = 1.0f;
    /** 0 paints, 1 zooms and pans. */
    public int mode;
    /** Brush radius in view pixels at zoom 1. */
    public float brushSize = 30.0f;

    protected final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix inverse = new Matrix();
    private Canvas resultCanvas;
    private float fitScale = 1.0f;
    private float panX;
    private float panY;
    private float lastX;
    private float lastY;
    private float startDistance;
    private float startScale;
    private boolean painting;

    public RevealBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The paint a stroke is drawn with; its stroke width is in view pixels. */
    protected abstract Paint brushPaint();

    /** Makes bitmap the picture shown and painted on. */
    protected void setResult(Bitmap bitmap) {
        resultBitmap = bitmap;
        resultCanvas = bitmap == null ? null : new Canvas(bitmap);
        updateMatrix();
    }

    protected Canvas resultCanvas() {
        return resultCanvas;
    }

    /** Fits resultBitmap in the view, then applies the zoom and the pan. */
    protected void updateMatrix() {
        matrix.reset();
        if (resultBitmap != null && getWidth() > 0 && getHeight() > 0) {
            fitScale = Math.min((float) getWidth() / resultBitmap.getWidth(), (float) getHeight() / resultBitmap.getHeight());
            float shown = fitScale * scale;
            matrix.postScale(shown, shown);
            matrix.postTranslate((getWidth() - resultBitmap.getWidth() * shown) / 2.0f + panX,
                    (getHeight() - resultBitmap.getHeight() * shown) / 2.0f + panY);
        }
        matrix.getValues(matrixValues);
        invalidate();
    }

    /** Back to the fitted, unpanned picture at the current zoom. */
    protected void clearPan() {
        panX = 0.0f;
        panY = 0.0f;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            canvas.drawBitmap(resultBitmap, matrix, bitmapPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (resultBitmap == null) {
            return false;
        }
        if (mode == 1) {
            zoomOrPan(event);
            return true;
        }
        float[] point = {event.getX(), event.getY()};
        matrix.invert(inverse);
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                painting = true;
                lastX = point[0];
                lastY = point[1];
                drawStroke(lastX, lastY, point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (painting) {
                    drawStroke(lastX, lastY, point[0], point[1]);
                    lastX = point[0];
                    lastY = point[1];
                }
                break;
            default:
                painting = false;
                break;
        }
        return true;
    }

    /** Draws one stroke segment, in bitmap coordinates, with the brush paint. */
    private void drawStroke(float fromX, float fromY, float toX, float toY) {
        Paint paint = brushPaint();
        if (resultCanvas == null || paint == null) {
            return;
        }
        float width = paint.getStrokeWidth();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(width / fitScale);
        resultCanvas.drawLine(fromX, fromY, toX, toY, paint);
        paint.setStrokeWidth(width);
        invalidate();
    }

    private void zoomOrPan(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startDistance = h0_2.pinchDistance(event);
                    startScale = scale;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && startDistance > 0) {
                    scale = Math.max(1.0f, Math.min(8.0f, startScale * h0_2.pinchDistance(event) / startDistance));
                } else if (event.getPointerCount() == 1) {
                    panX += event.getX() - lastX;
                    panY += event.getY() - lastY;
                    lastX = event.getX();
                    lastY = event.getY();
                }
                updateMatrix();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startDistance = 0;
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
    }
}
