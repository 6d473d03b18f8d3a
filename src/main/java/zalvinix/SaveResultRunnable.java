/*
 * Delivers a Pixlab save result. It clears the fragment's loading state, passes the bitmap to
 * resultListener when one is set, and always dismisses the fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

public final class SaveResultRunnable implements Action {
    public final PixlabFragment.PixlabSaveTask owner;
    public final Bitmap bitmap;

    public SaveResultRunnable(PixlabFragment.PixlabSaveTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        PixlabFragment fragment = owner.owner;
        fragment.setLoading(false);
        if (fragment.resultListener != null) {
            fragment.resultListener.onResult(bitmap);
        }
        fragment.dismissSafely();
    }
}
