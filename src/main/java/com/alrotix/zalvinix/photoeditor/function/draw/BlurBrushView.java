package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the blur brush: a circle at the centre whose radius follows the size slider
 * (sizeMode) or whose opacity shows the blur strength.
 */
public class BlurBrushView extends View {
    /** The circle's look; callers set its alpha. */
    public static final class BrushStyle {
        public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public final BrushStyle style = new BrushStyle();
    public boolean sizeMode = true;
    public float radius;

    public BlurBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        style.paint.setColor(Color.WHITE);
        style.paint.setStyle(Paint.Style.FILL);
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
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, style.paint);
    }
}
