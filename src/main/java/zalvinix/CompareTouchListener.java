package zalvinix;

import android.view.MotionEvent;
import android.view.View;

/**
 * While pressed, shows the static original bitmap; release or cancel restores the edited one.
 */
public final class CompareTouchListener implements View.OnTouchListener {

    public final PhotoCanvasFragment fragment;

    public CompareTouchListener(PhotoCanvasFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent touchEvent) {
        int action = touchEvent.getAction();
        PhotoCanvasFragment fragment = this.fragment;

        if (action == MotionEvent.ACTION_DOWN) {
            fragment.imageView.setImageBitmap(PhotoCanvasFragment.originalBitmap);
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            fragment.imageView.setImageBitmap(fragment.editedBitmap);
        }

        // Always consumes the event so UP and CANCEL arrive after DOWN.
        return true;
    }
}
