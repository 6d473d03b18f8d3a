/*
 * Finishes an OverlayFragment screenshot: hides loading, gives the bitmap to the fragment's
 * processor when one is set, and dismisses the fragment in every case.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;
import listeners.BlurResultListener;
import zalvinix.OverlayFragment.ScreenshotTask;

public final class SaveBitmapAction implements Action {
    public final ScreenshotTask owner;
    public final Bitmap bitmap;

    public SaveBitmapAction(ScreenshotTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        owner.fragment.setLoading(false);
        BlurResultListener listener = owner.fragment.processor;
        if (listener != null) {
            listener.onResult(bitmap);
        }
        owner.fragment.dismissSafely();
    }
}
