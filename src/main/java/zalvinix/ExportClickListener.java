/*
 * Handles the export tap of a SplashEffectFragment: after the double-tap guard it schedules an
 * action through DelayedExecutor that passes the drawing view's result bitmap to the presenter
 * when both exist, and dismisses the fragment either way.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.view.View;

import actions.Action;
import app.ads.DelayedExecutor;

public final class ExportClickListener implements View.OnClickListener {

    public final SplashEffectFragment editor;

    public ExportClickListener(SplashEffectFragment editor) {
        this.editor = editor;
    }

    @Override
    public void onClick(View v) {
        // Repeat taps within the double-click window are dropped, so no second delayed action
        // gets scheduled.
        if (editor.isDoubleClick()) return;
        Action action = new Action() {
            @Override
            public final void onComplete() {
                // The bitmap is read when the action runs, not at tap time.
                Bitmap result = editor.drawingView.resultBitmap;
                if (result != null && editor.presenter != null) {
                    editor.presenter.onResult(result);
                    editor.dismissSafely();
                } else {
                    editor.dismissSafely();
                }
            }
        };
        DelayedExecutor.schedule(action, 60000);
    }
}
