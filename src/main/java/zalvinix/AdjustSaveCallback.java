/*
 * Finishes a save started from AdjustFragment. When the action completes, it passes the bitmap, if
 * there is one, to the fragment's listener and then dismisses the fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

public final class AdjustSaveCallback implements Action {
    public final AdjustFragment fragment;
    public final Bitmap bitmap;

    public AdjustSaveCallback(AdjustFragment adjustFragment, Bitmap bitmap) {
        this.fragment = adjustFragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        AdjustFragment adjustFragment = fragment;
        Bitmap bitmap = this.bitmap;
        if (bitmap != null) {
            adjustFragment.listener.onResult(bitmap);
        }
        adjustFragment.dismissSafely();
    }
}
