/*
 * Resets the splash drawing view's scale to 1 and recomputes its brush size from the static size
 * seek bar before refreshing and previewing the brush.
 */
package zalvinix;

import android.view.View;

import com.alrotix.zalvinix.photoeditor.function.draw.SplashView;

public final class SplashSizeClickListener implements View.OnClickListener {
    public final SplashEffectFragment owner;

    public SplashSizeClickListener(SplashEffectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SplashView drawingView = owner.drawingView;
        drawingView.scale = 1;
        // With scale just set to 1, the size is the progress plus 10; for example, progress 20
        // gives 30.
        drawingView.brushSize = (SplashEffectFragment.sizeSeekBar.getProgress() + 10) / owner.drawingView.scale;
        drawingView.refreshBrush();
        drawingView.previewBrush();
    }
}
