/*
 * Runnable that shows or hides a fragment's loading overlay, making the whole activity window
 * ignore touches while the overlay is shown.
 */
package zalvinix;

import android.view.View;
import android.view.WindowManager;

/**
 * A kind of 0 treats the target as an AdjustFragment. Every other kind casts it to
 * SplashEffectFragment, so a target of another type throws ClassCastException.
 */
public final class LoadingRunnable implements Runnable {

    public final BaseEditorDialogFragment target;
    public final boolean visible;
    public final int kind;

    public LoadingRunnable(BaseEditorDialogFragment target, boolean visible, int kind) {
        this.kind = kind;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public void run() {
        switch (kind){
            case 0:
                final AdjustFragment fragment = (AdjustFragment) target;
                // Nothing happens once the fragment has no dialog, so a late post after dismissal
                // leaves the window flags untouched.
                if (fragment.getDialog() != null) {
                    if (visible) {
                        // FLAG_NOT_TOUCHABLE blocks input on the entire activity window, not just
                        // the dialog, so every show needs a later run with visible false to clear
                        // it, or the screen stays unresponsive.
                        fragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        fragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        fragment.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // This local deliberately shadows the field, so the other branches read
                // this.visible explicitly.
                final SplashEffectFragment target = (SplashEffectFragment) this.target;
                if (target.getDialog() != null) {
                    if (this.visible) {
                        target.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        target.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        target.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        target.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
