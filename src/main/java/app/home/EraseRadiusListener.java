/*
 * Sets the erase brush radius from a seek bar, redraws the erase view and shows the raw progress
 * in the brush size label. It does nothing while the mask view is null.
 */
package app.home;

import android.widget.SeekBar;
import android.widget.TextView;

import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import erase.EraseView;

public final class EraseRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseRadiusListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        EraseActivity eraseActivity = this.activity;
        EraseView eraseView = eraseActivity.maskView;
        if (eraseView != null) {
            // The radius is progress plus 2, so progress 0 still gives radius 2 and progress 20
            // gives 22.
            eraseView.setRadius(i + 2);
            eraseActivity.maskView.invalidate();
            TextView textView = eraseActivity.brushSizeText;
            textView.setText(String.valueOf(i));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
