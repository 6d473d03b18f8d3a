/*
 * Posted to switch a loading view on or off. Mode 1 casts target to HairFragment and mode 2 to
 * SketchFragment, and each passes that fragment's own loadingView and visible to showLoadingView;
 * other modes do nothing.
 */
package runnables;

import zalvinix.HairFragment;
import zalvinix.SketchFragment;

/** Shows or hides a screen's loading view; mode picks the type target is cast to. */
public class UiStateRunnable implements Runnable {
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
        // The mode must match the target's type, or the cast throws ClassCastException.
        switch (this.mode) {
            case 1: {
                HairFragment fragment = (HairFragment) this.target;
                fragment.showLoadingView(fragment.loadingView, this.visible);
                return;
            }
            case 2: {
                SketchFragment fragment = (SketchFragment) this.target;
                fragment.showLoadingView(fragment.loadingView, this.visible);
                return;
            }
            default:
                return;
        }
    }
}
