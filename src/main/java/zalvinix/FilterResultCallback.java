package zalvinix;

import android.graphics.Bitmap;

import action.Action;
import result.BlurResultListener;

/**
 * Clears loading, delivers the bitmap to the fragment's callback if one is set, and always
 * dismisses.
 */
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
            listener.a(resultBitmap);
        }

        saveTask.fragment.dismissSafely();
    }
}
