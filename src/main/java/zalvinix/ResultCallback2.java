/*
 * Completion action for a SketchFragment capture task: it clears the loading state, passes the
 * captured bitmap to bannerHelper when one is set, then dismisses the fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

public final class ResultCallback2 implements Action {
    public final Bitmap bitmap;
    public final SketchFragment.ImageCaptureTask holder;

    public ResultCallback2(SketchFragment.ImageCaptureTask holder, Bitmap bitmap) {
        this.holder = holder;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        SketchFragment.ImageCaptureTask holder1 = this.holder;
        holder1.fragment.setLoadingState(false);
        if (holder1.fragment.bannerHelper != null) {
            holder1.fragment.bannerHelper.onResult(bitmap);
        }
        holder1.fragment.dismissSafely();
    }
}
