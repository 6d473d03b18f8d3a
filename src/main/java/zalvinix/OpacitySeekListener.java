package zalvinix;

import android.graphics.Bitmap;
import android.widget.SeekBar;

/**
 * Reprocesses the background bitmap once the user releases the seek bar.
 */
public final class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {

   public final BackgroundFragment fragment;

   public OpacitySeekListener(BackgroundFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onProgressChanged(SeekBar seekBar, int i, boolean b) {
   }

   @Override
   public final void onStartTrackingTouch(SeekBar seekBar) {
   }

   /**
    * This runs only on release, so one drag starts one adjustment rather than one per progress
    * step.
    */
   @Override
   public final void onStopTrackingTouch(SeekBar seekBar) {
      final int progress = seekBar.getProgress();

      BackgroundFragment owner = this.fragment;
      final Bitmap bitmap = owner.backgroundBitmap;
      // Null is checked first, so the recycled and size checks never dereference null.
      final boolean isRecycled = bitmap != null && bitmap.isRecycled();

      // Only a usable bitmap can be processed
      boolean shouldReturn = (bitmap == null)
              || isRecycled
              || !(owner.backgroundBitmap.getWidth() > 0 && owner.backgroundBitmap.getHeight() > 0);

      if (!shouldReturn) {
         if (progress != 0) {
            // Each nonzero release starts a new AdjustTask, and earlier tasks are not cancelled
            // here.
            owner.new BlurTask(progress).execute(null);
         } else {
            // Zero means no adjustment: show the unchanged bitmap
            owner.photoBackgroundView.setBgBackgroundBitmap(owner.backgroundBitmap);
         }
      }
   }
}
