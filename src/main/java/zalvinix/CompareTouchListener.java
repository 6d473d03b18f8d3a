/*
 * Press-and-hold comparison for SketchFragment: a touch-down hides its mainImage, and a lift or
 * cancel shows it again. No other state is kept.
 */
package zalvinix;

import android.view.MotionEvent;
import android.view.View;

/**
 * While pressed, hides the sketch so the original below shows; release or cancel shows it again.
 */
public final class CompareTouchListener implements View.OnTouchListener {

    public final SketchFragment fragment;

    public CompareTouchListener(SketchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent touchEvent) {
        int action = touchEvent.getAction();
        SketchFragment fragment = this.fragment;

        if (action == MotionEvent.ACTION_DOWN) {
            fragment.mainImage.setVisibility(View.INVISIBLE);
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            fragment.mainImage.setVisibility(View.VISIBLE);
        }

        // Returning true for every action, moves included, keeps this view receiving the rest of
        // the gesture, so the later up or cancel arrives.
        return true;
    }
}
