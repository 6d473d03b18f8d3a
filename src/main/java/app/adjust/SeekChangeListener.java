/*
 * Turns one row's seek movement into an adjustment update. The adjustment maps and applies the
 * value, the row label shows it as an integer, and the host is told to apply the adjustment.
 */
package app.adjust;

import android.widget.TextView;

import com.alrotix.zalvinix.photoeditor.feature.adjust.view.TwoLineSeekBar;

import zalvinix.SeekListener;

public final class SeekChangeListener implements TwoLineSeekBar.OnSeekChangeListener {
    public final AdjustFragment fragment;
    public final int index;

    public SeekChangeListener(AdjustFragment adjustFragment, int index) {
        this.fragment = adjustFragment;
        this.index = index;
    }

    @Override
    public final void onValueChanged(float value) {
        // Runs first, so the curve and filter already hold the new value when the host is
        // notified.
        this.fragment.adjustment.applyValue(value, this.index);

        AdjustFragment.SeekRow seekRow = this.fragment.seekRows.get(this.index);
        TextView textView = seekRow.valueView;
        // The cast truncates toward zero: 42.7 shows as 42 and -3.9 as -3.
        int intValue = (int) value;
        textView.setText("" + intValue);
        ((SeekListener) this.fragment.listener).fragment.applyAdjustment(this.fragment.adjustment);
    }
}
