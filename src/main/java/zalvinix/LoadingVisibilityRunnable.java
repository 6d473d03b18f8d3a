/*
 * Toggles SkinSmoothFragment's loading overlay, setting window flag bit 16 while the overlay is
 * visible and clearing that bit when it is hidden.
 */
package zalvinix;

import android.view.View;

public final class LoadingVisibilityRunnable implements Runnable {
    public final SkinSmoothFragment fragment;
    public final boolean visible;

    public LoadingVisibilityRunnable(SkinSmoothFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        // When the fragment has no dialog, neither the flag nor the overlay changes.
        if (fragment.getDialog() == null) {
            return;
        }
        if (visible) {
            fragment.activity.getWindow().setFlags(16, 16);
            fragment.loadingView.setVisibility(View.VISIBLE);
        } else {
            fragment.activity.getWindow().clearFlags(16);
            fragment.loadingView.setVisibility(View.GONE);
        }
    }
}
