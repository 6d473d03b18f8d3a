/*
 * Applies a new threshold to the erase view only when the user releases the seek bar, then starts
 * a background ThresholdTask in threshold mode. Values passed during the drag are ignored.
 */
package app.home;

import android.widget.SeekBar;

import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import erase.EraseView;

public final class EraseThresholdListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseActivity activity;

    public EraseThresholdListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        EraseActivity eraseActivity = this.activity;
        EraseView eraseView = eraseActivity.maskView;
        if (eraseView != null) {
            // The threshold is progress plus 10, so 0 gives 10 and 40 gives 50.
            eraseView.setThreshold(seekBar.getProgress() + 10);
            EraseView eraseView2 = eraseActivity.maskView;
            // The task starts only when a source bitmap is loaded and no task is running. Setting
            // isProcessing first keeps a later release from starting an overlapping task.
            if (eraseView2.sourceBitmap != null && !eraseView2.isProcessing) {
                eraseView2.isProcessing = true;
                eraseView2.new ThresholdTask(EraseView.THRESHOLD_MODE).execute(new Void[0]);
            }
        }
    }
}
