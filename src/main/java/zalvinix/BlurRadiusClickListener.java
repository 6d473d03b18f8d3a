/*
 * Click handler that resets a blur brush view to unit scale, sizes its brush and the brush view's
 * shape radius from the size seek bar, then resets and redraws it.
 */
package zalvinix;

import android.view.View;

import com.alrotix.zalvinix.photoeditor.function.draw.BlurView;

public final class BlurRadiusClickListener implements View.OnClickListener {

    public final BlurFragment owner;

    public BlurRadiusClickListener(BlurFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        BlurFragment self = owner;
        BlurView blurView = self.blurView;
        blurView.scale = 1.0f;
        // Scale is set to 1.0 just above, so progress 20 gives a brush size of 30; the +10 keeps
        // the size above zero.
        blurView.brushSize = (self.sizeSeekBar.getProgress() + 10) / blurView.scale;
        self.brushView.setShapeRadiusRatio((self.sizeSeekBar.getProgress() + 10) / blurView.scale);
        blurView.reset();
        blurView.refresh();
    }
}
