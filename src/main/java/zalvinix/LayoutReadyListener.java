/*
 * Runs after the filter fragment's content view is laid out. It records the view size, gives the
 * photo view the bitmap's aspect ratio and that space, scales the bitmap to the view, replacing
 * the fragment's copy, and loads it at full opacity.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.alrotix.zalvinix.photoeditor.feature.overlay.EffectPhotoView;

/**
 * Sizes the photo view and its bitmaps once the content view has been laid out.
 */
public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final FilterFragment fragment;

    public LayoutReadyListener(FilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onGlobalLayout() {
        final FilterFragment filterFragment = this.fragment;

        filterFragment.viewWidth = filterFragment.contentRootView.getWidth();
        filterFragment.viewHeight = filterFragment.contentRootView.getHeight();

        // Casting the height makes this float division, so a 1200 by 800 bitmap gives 1.5 rather
        // than 1.
        filterFragment.photoView.setRatio(filterFragment.originalBitmap.getWidth() / (float) filterFragment.originalBitmap.getHeight());
        EffectPhotoView view = filterFragment.photoView;
        view.availableWidth = filterFragment.viewWidth;
        view.availableHeight = filterFragment.viewHeight;
        view.requestLayout();

        Bitmap originalBitmap = dd.BitmapUtils2.resize(filterFragment.originalBitmap, filterFragment.viewWidth, filterFragment.viewHeight);
        filterFragment.originalBitmap = originalBitmap;
        filterFragment.photoView.setBitmapOrigin(originalBitmap);
        filterFragment.photoView.setFilterBitmap(filterFragment.originalBitmap);
        filterFragment.photoView.setOpacityFilterBitmap(100);

        // Unregistering keeps later layout passes from resizing the already resized bitmap again.
        filterFragment.contentRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
