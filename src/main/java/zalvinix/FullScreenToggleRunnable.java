package zalvinix;

import android.view.View;

import rendering.Renderer;

/**
 * Restores touch input and hides the loading view. Nothing happens when the dialog is null.
 */
public final class FullScreenToggleRunnable implements Runnable {
   public final GlitchFragment fragment;
   public final boolean fullScreen;

   /**
    * fullScreen is final and always false, so run() always takes the branch that clears the flag.
    */
   public FullScreenToggleRunnable(GlitchFragment fragment) {
      this.fragment = fragment;
      this.fullScreen = false;
   }

   @Override
   public final void run() {
      Renderer renderer = GlitchFragment.glitchRenderer;
      if (this.fragment.getDialog() != null) {
         if (this.fullScreen) {
            // 16 is FLAG_NOT_TOUCHABLE: input is blocked while the loading view is shown
            this.fragment.activity.getWindow().setFlags(16, 16);
            this.fragment.loadingView.setVisibility(View.VISIBLE);
         } else {
            this.fragment.activity.getWindow().clearFlags(16);
            this.fragment.loadingView.setVisibility(View.GONE);
         }
      }

   }
}
