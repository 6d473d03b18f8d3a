/*
 * A slider holding a long value between minValue and maxValue. setProgress clamps the value and
 * redraws without telling the listener. Touches map x to a value using the same inset geometry as
 * drawing. The listener hears when a drag starts and ends, and hears each changed value through
 * onRadiusChanged. The coloured line starts at 0 clamped into the range, so with a range of 20 to
 * 80 it starts at 20.
 */
package com.alrotix.zalvinix.photoeditor.function.body.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Slider whose line starts at the zero point in the middle: values run from minValue to maxValue
 * and the coloured line goes from 0 to the thumb. The listener hears when a drag starts and ends
 * and each new value.
 */
public class StartPointSeekBar extends View {
    public interface SeekPointListener {
        void onTouchStart();

        void onTouchEnd();

        void onRadiusChanged(long value);
    }

    public long minValue = -100;
    public long maxValue = 100;
    private long value;
    private SeekPointListener listener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StartPointSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4.0f);
        linePaint.setColor(0xFFFF4F7D);
        linePaint.setStrokeWidth(6.0f);
    }

    public void setOnSeekPointListener(SeekPointListener listener) {
        this.listener = listener;
    }

    public void setProgress(long value) {
        this.value = Math.max(minValue, Math.min(value, maxValue));
        invalidate();
    }

    private float xOf(long v) {
        float radius = getHeight() / 2.0f;
        // Example: width 300, height 40, range -100 to 100: value 0 lands at 20 + 260 * 100 / 200
        // = 150, the centre.
        return radius + (getWidth() - 2 * radius) * (v - minValue) / (float) (maxValue - minValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getHeight() / 2.0f;
        canvas.drawLine(xOf(minValue), y, xOf(maxValue), y, trackPaint);
        canvas.drawLine(xOf(Math.max(minValue, Math.min(0, maxValue))), y, xOf(value), y, linePaint);
        canvas.drawCircle(xOf(value), y, getHeight() / 3.0f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float radius = getHeight() / 2.0f;
        float usable = getWidth() - 2 * radius;
        // Worked out before the switch so that down and move share it. With the numbers above, a
        // touch at x 85 gives -100 + round(65 / 260 * 200) = -50. With no usable width, the
        // current value is kept.
        long touched = usable <= 0 ? value : minValue + Math.round((event.getX() - radius) / usable * (maxValue - minValue));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // After reporting the start, a down event goes on to the update below, so a tap
                // alone moves the thumb.
                if (listener != null) listener.onTouchStart();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onTouchEnd();
                // Up and cancel only end the drag: the value stays at the last down or move
                // position.
                return true;
            default:
                // Other actions, such as a second finger, change nothing.
                return true;
        }
        long clamped = Math.max(minValue, Math.min(touched, maxValue));
        // Clamped repeats of the same value, for example a finger past either end, neither redraw
        // nor reach the listener.
        if (clamped != value) {
            value = clamped;
            invalidate();
            if (listener != null) listener.onRadiusChanged(value);
        }
        return true;
    }
}
