/*
 * Delivers SkinSmoothFragment's output to its result listener and then dismisses it. The smoothed
 * bitmap is preferred, and the unsmoothed working copy is sent when no smoothing run has returned
 * a bitmap yet.
 */
package zalvinix;

import actions.Action;
import listeners.BlurResultListener;

public final class SkinSaveCallback implements Action {

    public final SkinSmoothFragment fragment;

    public SkinSaveCallback(SkinSmoothFragment smoothFragment) {
        this.fragment = smoothFragment;
    }

    @Override
    public void onComplete() {
        SkinSmoothFragment skinFragment = fragment;

        if (skinFragment.smoothedBitmap != null) {
            BlurResultListener listener = skinFragment.resultListener;

            if (listener != null) {
                listener.onResult(skinFragment.smoothedBitmap);
            }

        } else {
            BlurResultListener listener = skinFragment.resultListener;

            if (listener != null) {
                listener.onResult(fragment.workingBitmap);
            }
        }

        // Dismissal runs whether or not a listener was set.
        skinFragment.dismissSafely();
    }
}
