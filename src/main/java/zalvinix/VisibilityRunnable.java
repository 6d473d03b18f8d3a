/*
 * Shows or hides a fragment's loading view, with mode choosing the fragment class: 0 for
 * BlurFragment, 1 for DripFragment and any other value for WhitenFragment. Showing sets
 * FLAG_NOT_TOUCHABLE on the activity window so touches are not delivered while loading. Hiding
 * clears that flag and sets the view to GONE.
 */
package zalvinix;

import android.view.View;
import android.view.WindowManager;

public final class VisibilityRunnable implements Runnable {
    /**
     * target must be of the class that mode selects, or run throws ClassCastException.
     */
    public final int mode;
    public final BaseEditorDialogFragment target;
    public final boolean visible;

    public VisibilityRunnable(BaseEditorDialogFragment target, boolean visible, int mode) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                BlurFragment blurFragment = (BlurFragment) target;
                // When the fragment has no dialog nothing happens, so neither the window flag nor
                // the view changes.
                if (blurFragment.getDialog() != null) {
                    if (visible) {
                        // The flag is set on the activity's window, not the dialog's, and stays
                        // until a later run with visible false clears it.
                        blurFragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        blurFragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        blurFragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        blurFragment.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                DripFragment dripFragment = (DripFragment) target;
                if (dripFragment.getDialog() != null) {
                    if (visible) {
                        dripFragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        dripFragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        dripFragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        dripFragment.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                // Every mode other than 0 and 1 reaches this branch.
                WhitenFragment whitenFragment = (WhitenFragment) target;
                if (whitenFragment.getDialog() != null) {
                    if (visible) {
                        whitenFragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                                , WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        whitenFragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        whitenFragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        whitenFragment.loadingView.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }
}
