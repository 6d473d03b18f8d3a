package com.alrotix.zalvinix.photoeditor.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

import paint.BrushDrawingView;
import sticker.MaskFramePair;
import sticker.MaskSticker;
import sticker.Sticker;
import touch.PinchDragGesture;

/**
 * The blur-shape view: draws overlayBitmap (the blurred photo) over the whole view, which keeps
 * the photo's shape, with the shape sticker cutting a sharp window in it. In splash mode 0 one
 * finger drags the shape and two fingers scale it; in other modes finger strokes (linePaths)
 * cut the window instead.
 */
public class SquareView extends AppCompatImageView {
    public Bitmap overlayBitmap;
    public int splashMode;
    public Sticker sticker;
    public final ArrayList<BrushDrawingView.PathPaint> linePaths = new ArrayList<>();
    private final PinchDragGesture gesture = new PinchDragGesture() {
        @Override
        protected void onDrag(float dx, float dy) {
            sticker.matrix.postTranslate(dx, dy);
        }

        @Override
        protected void onPinch(float factor, MotionEvent event) {
            PointF center = sticker.getMappedCenterPoint();
            sticker.matrix.postScale(factor, factor, center.x, center.y);
        }
    };

    public SquareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        overlayBitmap = bitmap;
        requestLayout();
        invalidate();
    }

    public Sticker getSticker() {
        return sticker;
    }

    public void setCurrentSplashMode(int mode) {
        splashMode = mode;
        invalidate();
    }

    /**
     * Uses pair as the shape. With fit 1 the shape is put at the centre at two thirds of the
     * view's shorter side; otherwise it keeps the place of the shape before it.
     */
    /** The mask list's name for applyMask. */
    public void applyMaskFrame(MaskFramePair pair, int fit) {
        applyMask(pair, fit);
    }

    public void applyMask(MaskFramePair pair, int fit) {
        MaskSticker next = new MaskSticker(pair);
        if (fit == 1 || sticker == null) {
            float size = Math.min(getWidth(), getHeight()) * 2.0f / 3.0f;
            float scale = next.getWidth() == 0 ? 1.0f : size / Math.max(next.getWidth(), next.getHeight());
            next.matrix.postScale(scale, scale);
            next.matrix.postTranslate((getWidth() - next.getWidth() * scale) / 2.0f, (getHeight() - next.getHeight() * scale) / 2.0f);
        } else {
            next.setMatrix(sticker.getMatrix());
        }
        sticker = next;
        splashMode = 0;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (overlayBitmap != null && width > 0 && height > 0) {
            float scale = Math.min((float) width / overlayBitmap.getWidth(), (float) height / overlayBitmap.getHeight());
            width = Math.round(overlayBitmap.getWidth() * scale);
            height = Math.round(overlayBitmap.getHeight() * scale);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (overlayBitmap == null || overlayBitmap.isRecycled()) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawBitmap(overlayBitmap, null, new RectF(0, 0, getWidth(), getHeight()), null);
        if (splashMode == 0) {
            if (sticker != null && sticker.visible) {
                sticker.draw(canvas);
            }
        } else {
            for (BrushDrawingView.PathPaint linePath : linePaths) {
                canvas.drawPath(linePath.path, linePath.paint);
            }
        }
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (splashMode != 0 || sticker == null) {
            return false;
        }
        if (gesture.onTouchEvent(event)) {
            invalidate();
        }
        return true;
    }
}
