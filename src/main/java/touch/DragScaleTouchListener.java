package touch;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.h0_2;

/**
 * Moves the view it is set on with one finger and scales it with two, by the change of the
 * fingers' distance since the second finger came down. Subclasses choose when two fingers start
 * a pinch and what a pinch does.
 */
public abstract class DragScaleTouchListener implements View.OnTouchListener {
    private float lastX;
    private float lastY;
    protected float startDistance;
    private float startScale = 1f;
    private boolean twoFingers;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                twoFingers = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pinchStarts(event)) {
                    startDistance = h0_2.pinchDistance(event);
                    startScale = view.getScaleX();
                    twoFingers = onPinchStart(view, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers && event.getPointerCount() >= 2) {
                    onPinch(view, event);
                } else if (!twoFingers) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                onMoved(view);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                twoFingers = false;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            default:
                break;
        }
        return true;
    }

    /** Whether the finger that came down starts a pinch. */
    protected boolean pinchStarts(MotionEvent event) {
        return event.getPointerCount() >= 2;
    }

    /** A pinch starts (startDistance and startScale are taken); returns whether it goes on as one. */
    protected boolean onPinchStart(View view, MotionEvent event) {
        return startDistance > 0;
    }

    /** Two fingers moved: the view takes the scale they give. */
    protected void onPinch(View view, MotionEvent event) {
        setScale(view, pinchScale(event));
    }

    /** After each move. */
    protected void onMoved(View view) {
    }

    /** The scale at the pinch's start times the change of the fingers' distance. */
    protected final float pinchScale(MotionEvent event) {
        return startScale * h0_2.pinchDistance(event) / startDistance;
    }

    protected static void setScale(View view, float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
