/*
 * Press-and-hold preview: while a finger is down, the fragment's preview view shows the shared
 * static pressedBitmap, and release or cancel restores the fragment's normalBitmap.
 */
package zalvinix;

import android.view.MotionEvent;
import android.view.View;

public final class PreviewHoldTouchListener implements View.OnTouchListener {
    public final PhotoCanvasFragment fragment;

    public PreviewHoldTouchListener(PhotoCanvasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.previewView.setImageBitmap(PhotoCanvasFragment.pressedBitmap);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                fragment.previewView.setImageBitmap(fragment.normalBitmap);
                return true;
            default:
                // Moves and every other action are consumed too, so the view keeps receiving the
                // gesture until it ends.
                return true;
        }
    }
}
