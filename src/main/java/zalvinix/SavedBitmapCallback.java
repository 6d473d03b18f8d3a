package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

/** Sends a captured bitmap to the listener and closes the background panel. */
public final class SavedBitmapCallback implements Action {
    public final SkyFragment.BackgroundCaptureTask owner;
    public final Bitmap bitmap;

    /** Stores the exported background bitmap until the action runs. */
    public SavedBitmapCallback(SkyFragment.BackgroundCaptureTask backgroundCaptureTask, Bitmap bitmap2) {
        this.owner = backgroundCaptureTask;
        this.bitmap = bitmap2;
    }

    /** Delivers the saved bitmap back to the caller and dismisses the panel. */
    @Override
    public final void onComplete() {
        SkyFragment fragment = owner.fragment;
        // Loading is cleared first. The bitmap is delivered only when blurResultListener is set, and
        // the panel always closes.
        fragment.setLoading(false);
        if (fragment.blurResultListener != null) {
            fragment.blurResultListener.onResult(bitmap);
        }
        fragment.dismissSafely();
    }
}
