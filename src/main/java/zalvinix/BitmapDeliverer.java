/*
 * Holds a callback and its result bitmap until onComplete runs, then clears the edit fragment's
 * loading state, passes the bitmap to that fragment's result listener and dismisses the fragment,
 * in that order.
 */
package zalvinix;

import android.graphics.Bitmap;

import listeners.BlurResultListener;
import actions.Action;

/**
 * Ends the loading state, hands the result bitmap to the listener and closes the dialog.
 */
public final class BitmapDeliverer implements Action {

   public final EditFragment.ApplyCallback owner;
   public final Bitmap backgroundBitmap;

   public BitmapDeliverer(EditFragment.ApplyCallback owner, Bitmap bitmap) {
      this.owner = owner;
      this.backgroundBitmap = bitmap;
   }

   @Override
   public final void onComplete() {
      final EditFragment.ApplyCallback owner = this.owner;
      final Bitmap bitmap = this.backgroundBitmap;

      owner.fragment.setLoading(false);
      final BlurResultListener listener = owner.fragment.resultListener;
      // With no listener set, the bitmap is dropped, but the fragment still closes.
      if (listener != null)
         listener.onResult(bitmap);
      owner.fragment.dismissSafely();
   }
}
