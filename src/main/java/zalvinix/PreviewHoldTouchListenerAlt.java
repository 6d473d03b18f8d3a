/*
 * Shows the static pressedBitmap in the fragment's preview view while it is touched, and switches
 * back to normalBitmap when the finger lifts or the gesture is cancelled.
 */
package zalvinix;

import android.view.MotionEvent;
import android.view.View;

public final class PreviewHoldTouchListenerAlt implements View.OnTouchListener {
    public final PhotoCanvasFragment fragment;

    public PreviewHoldTouchListenerAlt(PhotoCanvasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Handling CANCEL as well as UP keeps the preview from staying on the pressed image when
        // the gesture is taken away before a normal release.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.previewView.setImageBitmap(PhotoCanvasFragment.pressedBitmap);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.previewView.setImageBitmap(fragment.normalBitmap);
                return true;
            default:
                return true;
        }
    }
}
