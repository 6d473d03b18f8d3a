/*
 * Click handler on the splash fragment that marks the zoom button as selected with the selected
 * background and main-colour tint. It resets the person, colour and gray buttons to the unselected
 * look and sets the drawing view's mode to 1.
 */
package zalvinix;

import android.view.View;

import com.alrotix.zalvinix.photoeditor.R;

import compat.ColorResources;

public final class ColorTabClickListener implements View.OnClickListener {
   public final SplashEffectFragment fragment;

   public ColorTabClickListener(SplashEffectFragment splashEffectFragment) {
      this.fragment = splashEffectFragment;
   }

   @Override
   public void onClick(View view) {
      // Background and tint are set separately for each of the four buttons, so a button added to
      // this bar needs both calls here.
      this.fragment.zoomButton.setBackgroundResource(R.drawable.background_selected_color);
      this.fragment.personButton.setBackgroundResource(R.drawable.background_unselected);
      this.fragment.colorButton.setBackgroundResource(R.drawable.background_unselected);
      this.fragment.grayButton.setBackgroundResource(R.drawable.background_unselected);
      this.fragment.zoomButton.setColorFilter(ColorResources.ColorCompat.getColor(this.fragment.activity, R.color.mainColor));
      this.fragment.personButton.setColorFilter(ColorResources.ColorCompat.getColor(this.fragment.activity, R.color.textColorPrimary));
      this.fragment.colorButton.setColorFilter(ColorResources.ColorCompat.getColor(this.fragment.activity, R.color.textColorPrimary));
      this.fragment.grayButton.setColorFilter(ColorResources.ColorCompat.getColor(this.fragment.activity, R.color.textColorPrimary));
      // Only the mode field changes; unlike the blur tool handler, no refresh of the view is
      // requested.
      this.fragment.drawingView.mode = 1;
   }
}
