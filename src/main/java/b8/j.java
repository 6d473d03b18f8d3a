package b8;

import android.view.MotionEvent;
import android.view.View;

import zalvinix.OverlayFragment;

/**
 * Compare touch handler; mode picks the screen and owner must be of the type that mode expects.
 */
public final class j implements View.OnTouchListener {
    public final Object owner;
    public final int mode;

    public j(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (mode) {
            case 2: {
                // Overlay: while pressed only the photo shows; release brings the overlay back at
                // the seek bar's opacity.
                OverlayFragment fragment = (OverlayFragment) owner;
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    fragment.photoView.setOpacityFilterBitmap(0);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    fragment.photoView.setOpacityFilterBitmap(fragment.opacitySeekBar.getProgress());
                }
                return true;
            }
        }
        return false;
    }
}
