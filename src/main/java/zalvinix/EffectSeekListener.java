package zalvinix;

import android.widget.SeekBar;

/**
 * Applies the effect chosen by the seek bar to the background and resets the other seek bar.
 */
public final class EffectSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final BackgroundFragment fragment;

    public EffectSeekListener(BackgroundFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

        final BackgroundFragment owner = this.fragment;

        // Effect and filter exclude each other: picking an effect zeroes the filter bar.
        owner.fadeSeekBar.setProgress(0);

        owner.photoBackgroundView
                .setBgBackgroundFilter(
                        app.utils.FilterUtils.createEffect(seekBar.getProgress()));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
