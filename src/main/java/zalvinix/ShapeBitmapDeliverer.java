/*
 * Holds a capture task and its result bitmap until onComplete runs, then clears the filter
 * fragment's loading state, passes the bitmap to that fragment's blur listener and dismisses the
 * fragment, in that order.
 */
package zalvinix;

import android.graphics.Bitmap;

import listeners.BlurResultListener;
import actions.Action;

/**
 * Ends the loading state, hands the result bitmap to the listener and closes the dialog.
 */
public final class ShapeBitmapDeliverer implements Action {

    public final FilterFragment.CaptureTask owner;
    public final Bitmap bitmap;

    public ShapeBitmapDeliverer(FilterFragment.CaptureTask owner, Bitmap bitmap) {

        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        final FilterFragment.CaptureTask owner = this.owner;
        final Bitmap bitmap = this.bitmap;

        owner.fragment.setLoading(false);
        final BlurResultListener listener = owner.fragment.blurListener;
        // With no listener set, the bitmap is dropped, but the fragment still closes.
        if (listener != null)
            listener.onResult(bitmap);
        owner.fragment.dismissSafely();
    }
}
