/*
 * Drives the brush-size preview of PhotoCanvasFragment from a StartPointSeekBar. Touching the bar
 * redraws the backup onto the preview canvas. Each radius change redraws that backup, then a
 * circle of the new brush radius at the image centre.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.function.body.view.StartPointSeekBar;

public final class StartPointListener implements StartPointSeekBar.SeekPointListener {

    public final PhotoCanvasFragment fragment;


    public StartPointListener(PhotoCanvasFragment photoCanvasFragment) {
        this.fragment = photoCanvasFragment;
    }

    @Override
    public void onTouchStart() {
        PhotoCanvasFragment fragment = this.fragment;
        fragment.previewCanvas.drawBitmap(fragment.backupBitmap, 0, 0, null);

        // Without keepBackup, the backup is recycled here, and onTouchEnd or onRadiusChanged
        // rebuild it from editedBitmap when they find it recycled.
        if (!fragment.keepBackup) {
            fragment.backupBitmap.recycle();
            fragment.controlsView.setVisibility(View.VISIBLE);
        }

        fragment.imageView.invalidate();
        fragment.imageView.setOnTouchInterface(fragment);
    }

    @Override
    public void onTouchEnd() {
        PhotoCanvasFragment fragment = this.fragment;
        Bitmap bitmap = fragment.backupBitmap;
        if (bitmap.isRecycled()) {
            fragment.backupBitmap = fragment.editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        fragment.imageView.setOnTouchInterface(null);
    }

    @Override
    public void onRadiusChanged(long radiusPercent) {
        PhotoCanvasFragment fragment = this.fragment;
        if (fragment.backupBitmap.isRecycled()) {
            fragment.backupBitmap = fragment.editedBitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        fragment.previewCanvas.drawBitmap(fragment.backupBitmap, 0.0f, 0.0f, null);

        // For example, a bar value of 50 with a radiusUnit of 10 gives (1 + 1) * 30 = 60, and a
        // value of 0 gives 30; the int cast truncates.
        float defaultRadius = (float) radiusPercent / 50.0f;
        fragment.brushRadius = (int) (
            (defaultRadius + 1.0f)
            * (fragment.radiusUnit * 3.0f)
        );
        // The centre uses integer halves, so an odd width of 101 gives x = 50.
        fragment.previewCanvas.drawCircle(
            PhotoCanvasFragment.originalBitmap.getWidth() / 2,
            PhotoCanvasFragment.originalBitmap.getHeight() / 2,
            fragment.brushRadius,
            fragment.circlePaint
        );
    }
}
