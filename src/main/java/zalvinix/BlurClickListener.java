/*
 * Click handler that switches the blur fragment's tool bar to the blur tool. The blur button gets
 * the selected background and main-colour tint, while the eraser and zoom buttons go back to the
 * unselected look. The blur view is then put in mode 0, with the fragment's blurred bitmap as its
 * paint shader.
 */
package zalvinix;

import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.draw.BlurView;

import compat.ColorResources;

public final class BlurClickListener implements View.OnClickListener {
   public final BlurFragment fragment;

   public BlurClickListener(BlurFragment blurFragment) {
      this.fragment = blurFragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.blurButton.setBackgroundResource(R.drawable.background_selected_color);
      this.fragment.blurButton.setColorFilter(ColorResources.ColorCompat.getColor(this.fragment.activity, R.color.mainColor));
      this.fragment.eraserButton.setColorFilter(ColorResources.ColorCompat.getColor(this.fragment.activity, R.color.textColorPrimary));
      this.fragment.zoomButton.setColorFilter(ColorResources.ColorCompat.getColor(this.fragment.activity, R.color.textColorPrimary));
      this.fragment.eraserButton.setBackgroundResource(R.drawable.background_unselected);
      this.fragment.zoomButton.setBackgroundResource(R.drawable.background_unselected);
      this.fragment.blurView.mode = 0;
      this.fragment.blurView.blurBitmap = this.fragment.blurredBitmap;
      // Copies the view's current matrix into matrixValues before the refresh, so the stored
      // values match the present transform.
      this.fragment.blurView.matrix.getValues(this.fragment.blurView.matrixValues);
      BlurView blurView = this.fragment.blurView;
      // A new shader is built on every click, so a replaced blurredBitmap is picked up. CLAMP on
      // both axes repeats edge pixels wherever sampling falls outside the bitmap.
      BitmapShader shader = new BitmapShader(blurView.blurBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
      blurView.blurPaint.setShader(shader);
      blurView.refresh();
   }
}
