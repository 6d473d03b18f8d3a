package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Preview of the splash brush: a circle at the centre showing the brush size and opacity. */
public class SplashBrushView extends View {
    /** The circle's look; callers set its alpha. */
    public static final class BrushShape {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final BrushShape shape = new BrushShape();
    /** True while the preview stands for the eraser (drawn as an outline). */
    public boolean isErase;
    public float radius;

    public SplashBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shape.paint.setColor(Color.WHITE);
    }

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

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
        shape.paint.setStyle(isErase ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, shape.paint);
    }
}
