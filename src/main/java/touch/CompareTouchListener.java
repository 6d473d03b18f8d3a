/*
 * Shows the unfiltered photo while the compare button is held. On press, a plain GPUImageFilter
 * replaces the adjust screen's filter, and its current filter is put back on release or cancel.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import zalvinix.AdjustFragment;

/** Compare button: while pressed the unfiltered photo shows; mode picks the type target is cast to. */
public final class CompareTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int mode;

    public CompareTouchListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 1: {
                AdjustFragment fragment = (AdjustFragment) this.target;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    fragment.imageView.setFilter(new GPUImageFilter());
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    fragment.imageView.setFilter(fragment.currentFilter);
                }
                // All events in this mode are consumed, so the button keeps receiving the gesture
                // until it is released.
                return true;
            }
            default:
                // Other modes leave the event unhandled.
                return false;
        }
    }
}
