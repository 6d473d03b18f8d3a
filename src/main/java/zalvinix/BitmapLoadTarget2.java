/*
 * Receives one Glide bitmap load for a wings fragment and stores it as the fragment's temporary
 * bitmap. Only when the fragment already has its cached bitmap does it clear loading, select the
 * list item at index and show both bitmaps together. A failed load just clears loading.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives a loaded bitmap and, once both bitmaps are present, shows them.
 */
public final class BitmapLoadTarget2 extends CustomTarget<Bitmap> {

    public final WingsFragment owner;
    public final int index;

    public BitmapLoadTarget2(WingsFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onResourceReady(Bitmap bitmapObj, Transition<? super Bitmap> transition) {
        final Bitmap bitmap = (Bitmap) bitmapObj;
        final WingsFragment owner = this.owner;
        final int index = this.index;

        owner.tempBitmap = bitmap;

        // If the cached bitmap is still null, loading stays on and the new bitmap only waits in
        // tempBitmap.
        if (owner.cachedBitmap != null) {
            owner.setLoading(false);
            owner.wingAdapter.setSelectedPosition(index);
            WingsFragment.showImages(owner, owner.cachedBitmap, owner.tempBitmap);
        }
    }

    /** Called when the load fails. Disables the loading indicator. */
    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        this.owner.setLoading(false);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
