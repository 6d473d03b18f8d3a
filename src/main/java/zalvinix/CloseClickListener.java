/*
 * Click handler that closes the owning SplashEffectFragment through its dismissSafely method.
 */
package zalvinix;

import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final SplashEffectFragment target;

    public CloseClickListener(SplashEffectFragment target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        target.dismissSafely();
    }
}
