package actions;

import android.view.View;

import zalvinix.SkyFragment;

/** Click handlers of several screens; mode picks the handler and the type target is cast to. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ActionClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 5: {
                // Sky save: capture the layered picture and hand it back.
                SkyFragment fragment = (SkyFragment) this.target;
                if (fragment.isDoubleClick()) {
                    return;
                }
                fragment.new BackgroundCaptureTask().execute(null);
                return;
            }
            default:
                return;
        }
    }
}
