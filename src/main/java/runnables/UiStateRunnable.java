package runnables;

import android.view.View;
import android.view.WindowManager;

import zalvinix.HairFragment;

/** Shows or hides a screen's loading view; mode picks the type target is cast to. */
public final class UiStateRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final boolean visible;

    public UiStateRunnable(int mode, Object target, boolean visible) {
        this.mode = mode;
        this.target = target;
        this.visible = visible;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1: {
                HairFragment fragment = (HairFragment) this.target;
                // Does nothing once the dialog is gone; touches are blocked while loading shows.
                if (fragment.getDialog() != null) {
                    if (this.visible) {
                        fragment.activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        fragment.loadingView.setVisibility(View.VISIBLE);
                    } else {
                        fragment.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                        fragment.loadingView.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
