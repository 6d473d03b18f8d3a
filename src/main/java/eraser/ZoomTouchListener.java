package eraser;

import android.view.MotionEvent;
import android.view.View;

import touch.DragScaleTouchListener;

/**
 * Zoom and pan for the view it is set on: two fingers scale it by the change of their distance
 * (from 1x to 8x), one finger moves it.
 */
public final class ZoomTouchListener extends DragScaleTouchListener {
    @Override
    protected void onPinch(View view, MotionEvent event) {
        setScale(view, Math.max(1f, Math.min(8f, pinchScale(event))));
    }
}
