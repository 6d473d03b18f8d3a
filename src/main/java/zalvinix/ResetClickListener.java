/*
 * Click handler that returns the owning SplashEffectFragment to its color mode by calling
 * selectColorMode.
 */
package zalvinix;

import android.view.View;

public final class ResetClickListener implements View.OnClickListener {
    public final SplashEffectFragment owner;

    public ResetClickListener(SplashEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.selectColorMode();
    }
}
