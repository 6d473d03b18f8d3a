/*
 * Glide target that applies a loaded overlay to a FilterFragment. On success it ends loading,
 * highlights the item and shows the opacity bar. It then sets the item's alpha, or 50 for a
 * gallery image at index -1, and renders the image as the second input of filterHelper over
 * originalBitmap into photoView. On failure it restores the previous highlight and shows a
 * connection toast.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.alrotix.zalvinix.photoeditor.R;

import app.models.OverlayImage;
import toast.ToastUtils;

public final class OverlayImageTarget extends CustomTarget<Bitmap> {
    public final int index;
    public final FilterFragment owner;

    public OverlayImageTarget(FilterFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        owner.setLoading(false);
        owner.filterAdapter.updateSelection(index);
        owner.adjustSeekBar.setVisibility(View.VISIBLE);
        // Index -1 marks an image that does not come from the list, so there is no stored alpha to
        // read.
        if (index != -1) {
            OverlayImage image = owner.filterItems.get(index).image;
            owner.adjustSeekBar.setProgress(image.alpha);
        } else {
            owner.adjustSeekBar.setProgress(50);
        }
        // filterHelper receives the overlay before being set on gpuImage, so the render uses the
        // new image.
        owner.filterHelper.setBitmap(bitmap);
        owner.gpuImage.setImage(owner.originalBitmap);
        owner.gpuImage.setFilter(owner.filterHelper);
        owner.photoView.setFilterBitmap(owner.gpuImage.getBitmapWithFilterApplied());
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        owner.setLoading(false);
        // Reselects previousPosition, undoing the highlight for the item whose load failed.
        owner.filterAdapter.updateSelection(owner.filterAdapter.previousPosition);
        ToastUtils.show(owner.activity, owner.activity.getResources().getString(R.string.can_not_connect_internet));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
