/*
 * Action run when a frame-save task finishes: it clears the outer fragment's loading state, passes
 * the bitmap to its listener if one is set, then dismisses that fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

public final class BitmapResultCallback implements Action {
    public final FrameStyleFragment.SaveFrameTask fragment;
    public final Bitmap bitmap;

    public BitmapResultCallback(FrameStyleFragment.SaveFrameTask fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        fragment.outer.setLoading(false);
        if (fragment.outer.listener != null) {
            fragment.outer.listener.onResult(bitmap);
        }
        fragment.outer.dismissSafely();
    }
}
