/*
 * Holds a save task and its contour bitmap until onComplete runs, then clears the wings fragment's
 * loading state, passes the bitmap to that fragment's edit callback and dismisses the fragment, in
 * that order.
 */
package zalvinix;

import android.graphics.Bitmap;

import listeners.BlurResultListener;
import actions.Action;

/**
 * Ends the loading state, hands the result bitmap to the listener and closes the dialog.
 */
public final class ContourBitmapDeliverer implements Action {

    public final WingsFragment.SaveWingsTask owner;
    public final Bitmap contourBitmap;

    public ContourBitmapDeliverer(WingsFragment.SaveWingsTask owner, Bitmap bitmap) {
        this.owner = owner;
        this.contourBitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        final WingsFragment.SaveWingsTask owner = this.owner;
        final Bitmap bitmap = this.contourBitmap;

        owner.fragment.setLoading(false);
        final BlurResultListener listener = owner.fragment.editCallback;
        // With no callback set, the bitmap is dropped, but the fragment still closes.
        if (listener != null)
            listener.onResult(bitmap);
        owner.fragment.dismissSafely();
    }
}
