/*
 * Glide target that applies a loaded overlay to OverlayFragment. It highlights the item and shows
 * the opacity bar, then blends with the item's own mode and alpha, or with mode 5 and alpha 50 for
 * a gallery photo. It also highlights the matching blend-mode row. On failure it restores the
 * previous highlight and shows a connection toast.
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

public final class StyleImageTarget extends CustomTarget<Bitmap> {

    public final int index;
    public final OverlayFragment owner;

    public StyleImageTarget(OverlayFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        owner.adapter.updateSelection(index);
        owner.opacitySeekBar.setVisibility(View.VISIBLE);

        // A list item carries its own blend mode; storing it in selectedIndex first means later
        // opacity or mode changes start from that mode.
        if (index != -1) {
            OverlayImage image = owner.items.get(index).image;
            owner.selectedIndex = image.mode;
            owner.opacitySeekBar.setProgress(image.alpha);
            OverlayFragment.applyEffect(owner, owner.selectedIndex, bitmap);
            owner.selectStyleById(owner.selectedIndex);
        } else {
            owner.opacitySeekBar.setProgress(50);
            // Gallery photos, at index -1, have no catalogue entry, so they use the overlay blend
            // and the midpoint opacity.
            OverlayFragment.applyEffect(owner, OverlayFragment.DEFAULT_FILTER_BLEND_INDEX, bitmap);
            owner.selectStyleById(OverlayFragment.DEFAULT_FILTER_BLEND_INDEX);
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // Reselects previousPosition, so the picker keeps showing the overlay that is still
        // applied.
        owner.adapter.updateSelection(owner.adapter.previousPosition);
        ToastUtils.show(owner.activity, owner.activity.getResources().getString(R.string.can_not_connect_internet));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
