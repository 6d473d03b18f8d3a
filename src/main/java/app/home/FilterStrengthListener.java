/*
 * Passes seek bar progress to the editor view as filter intensity on each change.
 */
package app.home;

import android.widget.SeekBar;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

public final class FilterStrengthListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivityNew activity;

    public FilterStrengthListener(PhotoEditorActivityNew photoEditorActivityNew) {
        this.activity = photoEditorActivityNew;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Dividing by 100.0f keeps fractions, so progress 40 gives 0.4 rather than 0.
        this.activity.photoEditorView.setFilterIntensity(i / 100.0f);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
