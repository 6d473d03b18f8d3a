/*
 * Finishes a DripFragment capture: it clears loading, passes resultBitmap to the fragment's
 * callback when one is set, then dismisses the fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;
import listeners.BlurResultListener;

public final class FilterResultCallback implements Action {
    public final DripFragment.CaptureTask saveTask;
    public final Bitmap resultBitmap;

    public FilterResultCallback(DripFragment.CaptureTask captureTask, Bitmap bitmap) {
        saveTask = captureTask;
        resultBitmap = bitmap;
    }

    @Override
    public void onComplete() {
        saveTask.fragment.setLoading(false);

        BlurResultListener listener = saveTask.fragment.callback;

        if (listener != null) {
            listener.onResult(resultBitmap);
        }

        // Dismissal runs even when no callback is set, and the bitmap is then dropped.
        saveTask.fragment.dismissSafely();
    }
}
