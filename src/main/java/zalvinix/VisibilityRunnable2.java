/*
 * Shows or hides a loading overlay on a fragment. mode picks the fragment type: 0 casts target to
 * MakeupFragment and any other value casts it to PixlabFragment. Nothing happens once the fragment
 * has no dialog.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.view.View;

public final class VisibilityRunnable2 implements Runnable {
    public final boolean visible;
    public final BaseEditorDialogFragment target;

    /**
     * mode must match the target's class; a mismatch makes the cast in run throw
     * ClassCastException.
     */
    public VisibilityRunnable2(BaseEditorDialogFragment target, boolean visible, int mode) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }

    public final int mode;

    // Blocks touches on the activity window while the loading view is shown.
    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Object fragment = this.target;
                boolean z = this.visible;
                MakeupFragment makeupFragment = (MakeupFragment) fragment;
                int i = MakeupFragment.DEFAULT_MODE;
                if (makeupFragment.getDialog() != null) {
                    if (z) {
                        // Showing sets the touch-block flag and reveals the overlay; hiding clears
                        // the same flag and uses GONE so the overlay takes no layout space.
                        makeupFragment.activity.getWindow().setFlags(16, 16);
                        makeupFragment.loadingLayout.setVisibility(View.VISIBLE);
                        return;
                    }
                    makeupFragment.activity.getWindow().clearFlags(16);
                    makeupFragment.loadingLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            default:
                Object obj = this.target;
                boolean flag = this.visible;
                PixlabFragment pixlabFragment = (PixlabFragment) obj;
                Bitmap bitmap = PixlabFragment.sourceBitmap;
                // Same rule as mode 0: a fragment without a dialog is left as it is.
                if (pixlabFragment.getDialog() != null) {
                    if (flag) {
                        pixlabFragment.activity.getWindow().setFlags(16, 16);
                        pixlabFragment.loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    pixlabFragment.activity.getWindow().clearFlags(16);
                    pixlabFragment.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
        }
    }
}
