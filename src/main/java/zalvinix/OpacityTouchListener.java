package zalvinix;

import android.view.MotionEvent;
import android.view.View;

/** Drops the filter opacity while pressed and restores it on release. */
public final class OpacityTouchListener implements View.OnTouchListener {
    public final FilterFragment panel;

    /** Builds the touch listener for a panel instance. */
    public OpacityTouchListener(FilterFragment sheet) {
        this.panel = sheet;
    }

    /** Reacts to pointer down and pointer up events. */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // The press hides the filter and the release or cancel restores the seek bar's opacity.
        FilterFragment fragment = panel;
        fragment.getClass();
        int action = event.getAction();
        boolean handled = false;
        // Returning true for the down event keeps the rest of the gesture coming to this listener.
        // Other actions change nothing.
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                fragment.photoView.setOpacityFilterBitmap(fragment.adjustSeekBar.getProgress());
                return handled;
            }
        } else {
            fragment.photoView.setOpacityFilterBitmap(0);
        }
        return true;
    }
}
