/*
 * Switches a SplashEffectFragment to grayscale mode. The gray button is drawn as selected with the
 * main color tint, while the color and zoom buttons are drawn unselected with the primary text
 * tint. The drawing view then gets mode 0 and a grayscale copy of originalBitmap as its overlay
 * before it redraws.
 */
package zalvinix;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.draw.SplashView;

public final class ColorSelectClickListener implements View.OnClickListener {
    public final SplashEffectFragment owner;

    public ColorSelectClickListener(SplashEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SplashEffectFragment owner = this.owner;
        owner.grayButton.setBackgroundResource(R.drawable.background_selected_color);
        owner.colorButton.setBackgroundResource(R.drawable.background_unselected);
        owner.zoomButton.setBackgroundResource(R.drawable.background_unselected);
        owner.grayButton.setColorFilter(ContextCompat.getColor(owner.activity, R.color.mainColor));
        owner.colorButton.setColorFilter(ContextCompat.getColor(owner.activity, R.color.textColorPrimary));
        owner.zoomButton.setColorFilter(ContextCompat.getColor(owner.activity, R.color.textColorPrimary));

        SplashView drawingView = owner.drawingView;
        drawingView.mode = 0;
        drawingView.overlayBitmap = SplashEffectFragment.toGrayscale(owner.originalBitmap);
        // Copies the view's current matrix into matrixValues before refreshBitmap, so the redraw
        // works from the current transform values.
        drawingView.matrix.getValues(drawingView.matrixValues);
        drawingView.refreshBitmap();
    }
}
