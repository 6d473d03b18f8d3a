/*
 * Swaps the preview image for as long as the view is held: ACTION_DOWN shows
 * PhotoCanvasFragment.pressedBitmap, and ACTION_UP or ACTION_CANCEL puts back the fragment's
 * normalBitmap.
 */
package zalvinix;

import android.view.MotionEvent;
import android.view.View;

public final class PreviewHoldTouchListenerBeta implements View.OnTouchListener {
    public final PhotoCanvasFragment fragment;

    public PreviewHoldTouchListenerBeta(PhotoCanvasFragment fragment) {
        this.fragment = fragment; // tham chiếu ngoài
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // getAction is compared whole, so pointer-down and pointer-up events from extra fingers
        // fall to the default branch and are consumed without changing the image.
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
