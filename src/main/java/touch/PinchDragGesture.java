package touch;

import android.view.MotionEvent;

import androidx.lifecycle.h0_2;

/**
 * Follows a touch step by step in view coordinates: one finger drags, two fingers pinch. Each
 * step is handed on as a move by dx, dy or as a scale by the change of the fingers' distance
 * since the step before.
 */
public abstract class PinchDragGesture {
    private float lastX;
    private float lastY;
    private float lastDistance;

    /** One finger moved by dx, dy. */
    protected abstract void onDrag(float dx, float dy);

    /** Two fingers moved; their distance changed by factor. */
    protected abstract void onPinch(float factor, MotionEvent event);

    /** Takes one touch event; returns true for a move, after which the owner shows the change. */
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return false;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastDistance = h0_2.pinchDistance(event);
                return false;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2 && lastDistance > 0) {
                    float distance = h0_2.pinchDistance(event);
                    onPinch(distance / lastDistance, event);
                    lastDistance = distance;
                } else if (event.getPointerCount() == 1) {
                    onDrag(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                lastDistance = 0;
                // The finger that stays goes on dragging from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(stay);
                lastY = event.getY(stay);
                return false;
            default:
                return false;
        }
    }
}
