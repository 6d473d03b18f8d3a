package zalvinix;

import android.view.View;

/**
 * Shows or hides ToolEditFragment's loading overlay, setting the window flag while shown and clearing
 * it when hidden.
 */
public final class OverlayVisibilityRunnable implements Runnable {
    public final ToolEditFragment fragment;
    public final boolean visible;

    public OverlayVisibilityRunnable(ToolEditFragment fragment, boolean visible) {
        this.fragment = fragment;
        this.visible = visible;
    }

    @Override
    public void run() {
        // Does nothing once the dialog is gone.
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
