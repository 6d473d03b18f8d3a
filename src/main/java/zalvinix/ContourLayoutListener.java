package zalvinix;

import android.view.ViewTreeObserver;

import com.alrotix.zalvinix.photoeditor.feature.overlay.EffectPhotoView;

/**
 * Sizes the photo view and its bitmaps once the content view has been laid out,
 * using the current opacity from the seek bar.
 */
public final class ContourLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final OverlayFragment fragment;

    public ContourLayoutListener(OverlayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        OverlayFragment curFrag = this.fragment;
        curFrag.viewWidth = curFrag.contentRootView.getWidth();
        curFrag.viewHeight = curFrag.contentRootView.getHeight();
        // Both sides are cast to float so the ratio keeps its fraction, for example 1080 / 1920 =
        // 0.5625. A height of 0 gives Infinity or NaN.
        curFrag.photoView.setRatio(
                (float) curFrag.originalBitmap.getWidth() / (float) curFrag.originalBitmap.getHeight());
        EffectPhotoView view = curFrag.photoView;
        view.availableWidth = curFrag.viewWidth;
        view.availableHeight = curFrag.viewHeight;
        // This remeasures the view with the container size set just above.
        view.requestLayout();

        // Scale the bitmap to the view dimensions
        curFrag.originalBitmap = dd.BitmapUtils2.resize(
                curFrag.originalBitmap,
                curFrag.viewWidth,
                curFrag.viewHeight);

        // The origin and filter layers both get the resized bitmap, not the one from before
        // layout.
        curFrag.photoView.setBitmapOrigin(curFrag.originalBitmap);
        curFrag.photoView.setFilterBitmap(curFrag.originalBitmap);

        // Apply the initial opacity from the seek bar
        int opacity = curFrag.opacitySeekBar.getProgress();
        curFrag.photoView.setOpacityFilterBitmap(opacity);

        // Remove self to prevent repeated calls
        curFrag.contentRootView
                .getViewTreeObserver()
                .removeOnGlobalLayoutListener(this);
    }
}
