/*
 * Action run with a finished glitch bitmap: it passes the bitmap to the fragment's result listener
 * if one is set, then dismisses the fragment in either case.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

public final class GlitchResultCallback implements Action {
    public final GlitchFragment fragment;
    public final Bitmap bitmap;

    public GlitchResultCallback(GlitchFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        if (fragment.resultListener != null) {
            fragment.resultListener.onResult(bitmap);
        }
        fragment.dismissSafely();
    }
}
