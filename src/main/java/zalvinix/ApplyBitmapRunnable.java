/*
 * Delivers a finished bitmap from a BackgroundFragment snapshot task. It clears the loading state,
 * hands the bitmap to segmentTask when one is set, and then dismisses the fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

public final class ApplyBitmapRunnable implements Action {
    public final BackgroundFragment.ViewSnapshotTask owner;
    public final Bitmap bitmap;

    public ApplyBitmapRunnable(BackgroundFragment.ViewSnapshotTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        BackgroundFragment fragment = owner.owner;
        fragment.setLoading(false);
        if (fragment.segmentTask != null) {
            fragment.segmentTask.onResult(bitmap);
        }
        fragment.dismissSafely();
    }
}
