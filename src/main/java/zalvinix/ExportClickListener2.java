/*
 * Click handler that drops taps the fragment reports as double clicks and otherwise starts a new
 * MirrorBitmapTask on the fragment.
 */
package zalvinix;

import android.view.View;

public final class ExportClickListener2 implements View.OnClickListener {
    public final MirrorFragment f;

    public ExportClickListener2(MirrorFragment f) {
        this.f = f;
    }

    @Override
    public void onClick(View v) {
        if (f.isDoubleClick()) return;
        f.new MirrorBitmapTask().execute(null);
    }
}
