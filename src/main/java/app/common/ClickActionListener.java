package app.common;

import android.view.View;

import zalvinix.SplashEffectFragment;

/** Click handlers of several screens; mode picks the handler and the type target is cast to. */
public final class ClickActionListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ClickActionListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 6: {
                // Colour splash reset: back to the all-grey photo.
                SplashEffectFragment fragment = (SplashEffectFragment) this.target;
                fragment.drawingView.init();
                return;
            }
            default:
                return;
        }
    }
}
