/*
 * Click handler that calls showBlurMode on its blur fragment; the clicked view is ignored.
 */
package zalvinix;

import android.view.View;

public final class ReturnToMainClickListener implements View.OnClickListener {
   public final BlurFragment fragment;

   public ReturnToMainClickListener(BlurFragment blurFragment) {
      this.fragment = blurFragment;
   }

   @Override
   public void onClick(View view) {
      int defaultState = BlurFragment.DEFAULT_STATE;
      this.fragment.showBlurMode();
   }
}
