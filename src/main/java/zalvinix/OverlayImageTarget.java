package zalvinix;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.R;

import app.models.OverlayImage;
import app.utils.ToastUtils;

public final class OverlayImageTarget extends d4.c_2<Bitmap> {
    public final int index;
    public final FilterFragment owner;

    public OverlayImageTarget(FilterFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    /**
     * Once the image loads, the selection moves to index. An index of -1 is an image from outside
     * the list and gets opacity 50 instead of an item's alpha.
     */
    @Override
    public void a(Bitmap bitmap) {
        owner.setLoading(false);
        owner.filterAdapter.updateSelection(index);
        owner.adjustSeekBar.setVisibility(View.VISIBLE);
        if (index != -1) {
            OverlayImage image = owner.filterItems.get(index).image;
            owner.adjustSeekBar.setProgress(image.alpha);
        } else {
            owner.adjustSeekBar.setProgress(50);
        }
        // The overlay is set on the shared filter before originalBitmap is rendered through it.
        owner.filter.k(bitmap);
        owner.gpuImage.d(owner.originalBitmap);
        owner.gpuImage.c(owner.filter);
        owner.photoView.setFilterBitmap(owner.gpuImage.a(owner.gpuImage.g));
    }

    @Override
    public void e(Drawable errorDrawable) {
        owner.setLoading(false);
        owner.filterAdapter.updateSelection(owner.filterAdapter.previousPosition);
        ToastUtils.show(owner.activity, owner.activity.getResources().getString(R.string.can_not_connect_internet));
    }

    @Override
    public void h(Drawable placeholder) {
    }
}
