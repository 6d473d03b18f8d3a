/*
 * Glide target that installs a loaded bitmap as the BackgroundFragment's photo background. On
 * success it clears the image view's color filter and sets the color, fade and blur seek bars to
 * 0, so adjustments start from the new image. It then shows the bitmap, stores it in
 * backgroundBitmap and calls setTouchable(false). A failed load only clears the loading state.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BackgroundBitmapTarget extends CustomTarget<Bitmap> {
    public final BackgroundFragment owner;

    public BackgroundBitmapTarget(BackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap result = (Bitmap) resource;
        BackgroundFragment owner1 = owner;
        owner1.setLoading(false);
        owner1.photoBackgroundView.getBackgroundImageView().setColorFilter(0);
        owner1.colorSeekBar.setProgress(0);
        owner1.fadeSeekBar.setProgress(0);
        owner1.blurSeekBar.setProgress(0);
        owner1.photoBackgroundView.setBgBackgroundBitmap(result);
        owner1.backgroundBitmap = result;
        owner1.setTouchable(false);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        owner.setLoading(false);
    }
}
