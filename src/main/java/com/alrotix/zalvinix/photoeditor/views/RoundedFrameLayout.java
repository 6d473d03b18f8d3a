/*
 * Each drawing pass rebuilds the rounded path from the view's current size, draws the children
 * clipped to it, and then strokes the border on top with no clip. setBorderColor only swaps the
 * paint colour and asks for a redraw, so the shape follows any later resize without extra calls.
 */
package com.alrotix.zalvinix.photoeditor.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame whose children are clipped to a rounded rectangle, with a border drawn around it in
 * the border colour (transparent draws none).
 */
public class RoundedFrameLayout extends FrameLayout {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private final float radius;

    public RoundedFrameLayout(Context context) {
        this(context, null);
    }

    public RoundedFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Radius and stroke are set in dp. For example, density 2 gives a 16 px radius and a 6 px
        // stroke.
        radius = 8 * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * density);
        borderPaint.setColor(Color.TRANSPARENT);
        setWillNotDraw(false);
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // A stroke is centred on its path, so moving the bounds in by half its width keeps the
        // whole border inside the view. With a 6 px stroke the inset is 3, so a 200 px wide view
        // gets bounds from 3 to 197.
        float inset = borderPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        // The clip is removed before the border is drawn, so the stroke is not cut by it and lies
        // over the children's edges.
        canvas.restoreToCount(save);
        canvas.drawRoundRect(bounds, radius, radius, borderPaint);
    }
}
