/*
 * Click handler whose only effect is closing the mirror fragment through dismissSafely.
 */
package zalvinix;

import android.view.View;

public final class ResetClickListener2 implements View.OnClickListener {
    public final MirrorFragment f;

    public ResetClickListener2(MirrorFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        f.dismissSafely();
    }
}
