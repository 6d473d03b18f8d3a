/*
 * While a finger is down on the attached view, hides the editor's GL surface by setting its alpha
 * to zero, revealing whatever is drawn beneath it. On lift, it restores the surface to full
 * opacity.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

public final class PhotoEditorTouchListener implements View.OnTouchListener {
    public final PhotoEditorActivityNew activity;

    public PhotoEditorTouchListener(PhotoEditorActivityNew activity) {
        this.activity = activity;
    }

    public final boolean onTouch(View view, MotionEvent event) {
        PhotoEditorActivityNew this_ = this.activity;
        boolean result = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this_.photoEditorView.getGLSurfaceView().setAlpha(0.0f);
                return result;
            // Returns false only for ACTION_UP; DOWN and every other action are consumed, so the
            // view keeps receiving the gesture.
            case MotionEvent.ACTION_UP:
                this_.photoEditorView.getGLSurfaceView().setAlpha(1f);
                result = false;
                return result;
            default:
                return result;
        }
    }
}
