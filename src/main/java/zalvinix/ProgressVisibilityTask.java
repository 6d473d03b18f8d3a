/*
 * Toggles the loading state of one of four editor dialogs, chosen by mode: AdjustFragment,
 * FrameStyleFragment, OverlayFragment, or SkyFragment for any other mode. Every branch does the
 * same two things together. It sets or clears window flag 16 on the host activity and shows or
 * hides that dialog's loadingView, so input to the activity is blocked exactly while the spinner
 * shows.
 */
package zalvinix;

import android.view.View;

/** Shows or hides the loading spinner of an editor dialog. */
public final class ProgressVisibilityTask implements Runnable {
    public final int mode;
    public final BaseEditorDialogFragment target;
    public final boolean visible;

    /** Stores the dialog and the target visibility. */
    public ProgressVisibilityTask(BaseEditorDialogFragment baseDialogFragment, boolean visible2, int i) {
        this.mode = i;
        this.target = baseDialogFragment;
        this.visible = visible2;
    }

    /** Updates the loading spinner and blocks touches while it is shown. */
    @Override
    public final void run() {
        int i = mode;
        boolean z = visible;
        BaseEditorDialogFragment baseDialogFragment = target;
        switch (i) {
            case 0:
                AdjustFragment adjustFragment = (AdjustFragment) baseDialogFragment;
                int i2 = AdjustFragment.initialValue;
                // Once the dialog is gone and getDialog() returns null, the task does nothing, so
                // a late run after dismissal neither touches the views nor changes the window
                // flags.
                if (adjustFragment.getDialog() != null) {
                    if (z) {
                        // Flag 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE. It stays on
                        // the activity window until a run with visible set to false clears it, so
                        // every show must be paired with a hide.
                        adjustFragment.activity.getWindow().setFlags(16, 16);
                        adjustFragment.loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    // Hiding uses GONE rather than INVISIBLE, so the spinner takes no layout
                    // space.
                    adjustFragment.activity.getWindow().clearFlags(16);
                    adjustFragment.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 1:
                FrameStyleFragment frameStyleFragment = (FrameStyleFragment) baseDialogFragment;
                int i3 = FrameStyleFragment.DEFAULT_MODE;
                if (frameStyleFragment.getDialog() != null) {
                    if (z) {
                        frameStyleFragment.activity.getWindow().setFlags(16, 16);
                        frameStyleFragment.loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    frameStyleFragment.activity.getWindow().clearFlags(16);
                    frameStyleFragment.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
            case 2:
                OverlayFragment overlayFragment = (OverlayFragment) baseDialogFragment;
                int i4 = OverlayFragment.DEFAULT_INDEX;
                if (overlayFragment.getDialog() != null) {
                    if (z) {
                        overlayFragment.activity.getWindow().setFlags(16, 16);
                        overlayFragment.loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    overlayFragment.activity.getWindow().clearFlags(16);
                    overlayFragment.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                // Modes 3 and above, and negative modes, all reach this branch.
                SkyFragment skyFragment = (SkyFragment) baseDialogFragment;
                int i5 = SkyFragment.DEFAULT_VALUE;
                if (skyFragment.getDialog() != null) {
                    if (z) {
                        skyFragment.activity.getWindow().setFlags(16, 16);
                        skyFragment.loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    skyFragment.activity.getWindow().clearFlags(16);
                    skyFragment.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
