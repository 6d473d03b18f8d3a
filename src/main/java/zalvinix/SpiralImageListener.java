/*
 * Glide request listener for WingsFragment that stores each loaded bitmap in cachedBitmap. Loading
 * ends and the images are shown only when tempBitmap has already been set. On failure it ends
 * loading, restores the previous highlight and shows a connection toast.
 */
package zalvinix;

import android.graphics.Bitmap;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.alrotix.zalvinix.photoeditor.R;

import toast.ToastUtils;

public final class SpiralImageListener implements RequestListener<Bitmap> {

    public final WingsFragment owner;
    public final int index;

    public SpiralImageListener(WingsFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public boolean onResourceReady(Bitmap t, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        owner.cachedBitmap = t;
        // When tempBitmap is still null, the bitmap is only stored, and the loading overlay and
        // selection stay unchanged.
        if (owner.tempBitmap != null) {
            owner.setLoading(false);
            owner.wingAdapter.updateSelection(index);
            WingsFragment.showImages(owner, owner.cachedBitmap, owner.tempBitmap);
        }
        // Returning false lets Glide still deliver the result to the request's target instead of
        // treating it as handled here.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        owner.setLoading(false);
        owner.wingAdapter.updateSelection(owner.wingAdapter.previousPosition);
        ToastUtils.show(owner.activity, owner.activity.getResources().getString(R.string.can_not_connect_internet));
        // Returning false also lets the target receive its own failure callback.
        return false;
    }
}
