package zalvinix;

import android.widget.SeekBar;

/**
 * Applies the filter chosen by the seek bar to the background and resets the other seek bar.
 */
public final class FilterSeekListener implements SeekBar.OnSeekBarChangeListener {

   public final BackgroundFragment fragment;

   public FilterSeekListener(BackgroundFragment fragment) {

      this.fragment = fragment;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

      final BackgroundFragment owner = this.fragment;

      // Filter and color exclude each other: choosing a filter zeroes the color bar.
      owner.colorSeekBar.setProgress(0);

      owner.photoBackgroundView
          .setBgBackgroundFilter(
              app.utils.FilterUtils.createFilter(seekBar.getProgress()));
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
   }
}
