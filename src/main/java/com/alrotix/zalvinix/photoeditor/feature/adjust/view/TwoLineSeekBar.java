/*
 * Draws and drives a horizontal slider whose whole state is one integer index. setValue rounds a
 * value to the nearest index and clamps it, and getValue maps the index back. Touches set the
 * index from the finger's x position and notify the listener only when the index really changes.
 * Drawing and touch use the same geometry, inset by half the view height at each end, so the index
 * under the finger is the one drawn there.
 */
package com.alrotix.zalvinix.photoeditor.feature.adjust.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider of the adjust panel: a grey track, a coloured line from the default point to the thumb,
 * and the thumb. Positions are indexes 0 to maxIndex; the value at index i is
 * minIndex + i * step, and defaultIndex marks the default point.
 */
public class TwoLineSeekBar extends View {
    public interface OnSeekChangeListener {
        void onValueChanged(float value);
    }

    public int defaultIndex;
    public int maxIndex = 100;
    public int minIndex;
    public float step = 1.0f;
    private int index;
    private OnSeekChangeListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TwoLineSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4.0f);
        linePaint.setColor(0xFFFF4F7D);
        linePaint.setStrokeWidth(6.0f);
        thumbPaint.setColor(0xFFFF4F7D);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    /** Moves the thumb to value without telling the listener. */
    public void setValue(float value) {
        // Example: minIndex -50, step 0.5, value 10 gives (10 + 50) / 0.5 = 120, which is clamped
        // to maxIndex 100.
        index = clamp(Math.round((value - minIndex) / step));
        invalidate();
    }

    public float getValue() {
        // Only whole indexes are stored, so setValue(10.3) with minIndex 0 and step 1 reads back
        // as 10.0.
        return minIndex + index * step;
    }

    private int clamp(int i) {
        return Math.max(0, Math.min(i, maxIndex));
    }

    private float xOf(int i) {
        float radius = getHeight() / 2.0f;
        // Example: width 300 and height 40 give a radius of 20, so index 25 of 100 lands at 20 +
        // 260 * 0.25 = 85. When maxIndex is 0, every index sits at the left end instead of
        // dividing by zero.
        return radius + (getWidth() - 2 * radius) * (maxIndex == 0 ? 0 : (float) i / maxIndex);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2.0f;
        canvas.drawLine(xOf(0), y, xOf(maxIndex), y, trackPaint);
        // defaultIndex is clamped only for drawing. The coloured line runs from it to the thumb on
        // either side, showing the distance from the default.
        canvas.drawLine(xOf(clamp(defaultIndex)), y, xOf(index), y, linePaint);
        canvas.drawCircle(xOf(index), y, getHeight() / 3.0f, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Stops a scrolling parent from taking over a drag that started on this slider.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float radius = getHeight() / 2.0f;
            float usable = getWidth() - 2 * radius;
            // The inverse of xOf, rounded: with the numbers above, a touch at x 85 gives (85 - 20)
            // / 260 * 100 = 25. With no usable width, any touch gives index 0.
            int newIndex = usable <= 0 ? 0 : clamp(Math.round((event.getX() - radius) / usable * maxIndex));
            // Move events that stay on the same index neither redraw nor call the listener.
            if (newIndex != index) {
                index = newIndex;
                invalidate();
                if (listener != null) {
                    listener.onValueChanged(getValue());
                }
            }
        }
        // Claiming every event, cancel included, keeps the whole gesture on this view.
        return true;
    }
}
