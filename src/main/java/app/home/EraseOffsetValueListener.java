/*
 * Updates the erase view's offset from a seek bar and writes the raw progress into the extract
 * offset label. It is a no-op while the mask view is null, and touch start and stop do nothing.
 */
package app.home;

import android.widget.SeekBar;
import android.widget.TextView;

import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import erase.EraseView;

public final class EraseOffsetValueListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseOffsetValueListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        EraseActivity eraseActivity = this.activity;
        EraseView eraseView = eraseActivity.maskView;
        if (eraseView != null) {
            // 150 is the zero point: progress 120 gives offset -30 and 170 gives 20. The label
            // shows 120 or 170, not the offset.
            eraseView.setOffset(i - 150);
            eraseActivity.maskView.invalidate();
            TextView textView = eraseActivity.extractOffsetText;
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
