package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of a brush: a circle at the centre, drawn with the subclass's paint, shown for a moment
 * each time its radius is set.
 */
public abstract class BrushPreviewView extends View {
    /** The circle's look; callers set its alpha. */
    public static final class Brush {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public float radius;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    protected BrushPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The circle's paint. */
    protected abstract Paint circlePaint();

    /** Sets the preview radius in pixels and shows the preview for a moment. */
    public void setShapeRadiusRatio(float radius) {
        this.radius = radius;
        setVisibility(VISIBLE);
        invalidate();
        removeCallbacks(hide);
        postDelayed(hide, 800);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, circlePaint());
    }
}
