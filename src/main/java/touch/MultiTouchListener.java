package touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.h0_2;

/**
 * Moves the touched view with one finger and, when scaling is on, scales and rotates it with two.
 * linkedView, when set, is given the same position, scale and rotation, so the two stay together.
 */
public final class MultiTouchListener extends DragScaleTouchListener {
    public final Context context;
    public final boolean scaleEnabled;
    public View linkedView;

    private float startAngle;
    private float startRotation;

    public MultiTouchListener(Context context, Boolean scaleEnabled) {
        this.context = context;
        this.scaleEnabled = scaleEnabled != null && scaleEnabled;
    }

    @Override
    protected boolean pinchStarts(MotionEvent event) {
        return scaleEnabled && event.getPointerCount() == 2;
    }

    @Override
    protected boolean onPinchStart(View view, MotionEvent event) {
        startAngle = h0_2.rotationAngle(event);
        startRotation = view.getRotation();
        return true;
    }

    @Override
    protected void onPinch(View view, MotionEvent event) {
        if (startDistance > 0) {
            super.onPinch(view, event);
        }
        view.setRotation(startRotation + h0_2.rotationAngle(event) - startAngle);
    }

    @Override
    protected void onMoved(View view) {
        if (linkedView != null) {
            linkedView.setTranslationX(view.getTranslationX());
            linkedView.setTranslationY(view.getTranslationY());
            linkedView.setScaleX(view.getScaleX());
            linkedView.setScaleY(view.getScaleY());
            linkedView.setRotation(view.getRotation());
        }
    }
}
