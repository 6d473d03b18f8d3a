package touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Moves the touched view with one finger and, when scaling is on, scales and rotates it with two.
 * linkedView, when set, is given the same position, scale and rotation, so the two stay together.
 */
public final class MultiTouchListener implements View.OnTouchListener {
    public final Context context;
    public final boolean scaleEnabled;
    public View linkedView;

    private float lastX;
    private float lastY;
    private float startDistance;
    private float startAngle;
    private float startScale;
    private float startRotation;
    private boolean twoFingers;

    public MultiTouchListener(Context context, Boolean scaleEnabled) {
        this.context = context;
        this.scaleEnabled = scaleEnabled != null && scaleEnabled;
    }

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
                if (scaleEnabled && event.getPointerCount() == 2) {
                    twoFingers = true;
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (twoFingers && event.getPointerCount() >= 2) {
                    if (startDistance > 0) {
                        float scale = startScale * distance(event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                    view.setRotation(startRotation + angle(event) - startAngle);
                } else if (!twoFingers) {
                    float x = event.getRawX();
                    float y = event.getRawY();
                    view.setTranslationX(view.getTranslationX() + x - lastX);
                    view.setTranslationY(view.getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                follow(view);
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

    private void follow(View view) {
        if (linkedView != null) {
            linkedView.setTranslationX(view.getTranslationX());
            linkedView.setTranslationY(view.getTranslationY());
            linkedView.setScaleX(view.getScaleX());
            linkedView.setScaleY(view.getScaleY());
            linkedView.setRotation(view.getRotation());
        }
    }

    private static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private static float angle(MotionEvent event) {
        double dx = event.getX(1) - event.getX(0);
        double dy = event.getY(1) - event.getY(0);
        return (float) Math.toDegrees(Math.atan2(dy, dx));
    }
}
