package zalvinix;

import android.graphics.Bitmap;

import com.alrotix.zalvinix.photoeditor.R;

import app.utils.ToastUtils;

public final class SpiralImageListener implements c4.f<Bitmap> {

    public final WingsFragment owner;
    public final int index;

    public SpiralImageListener(WingsFragment owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void a(Bitmap t) {
        // The bitmap is kept even while tempBitmap is still null. Images are shown and loading
        // cleared only once both bitmaps are present.
        owner.cachedBitmap = t;
        if (owner.tempBitmap != null) {
            owner.setLoading(false);
            owner.wingAdapter.updateSelection(index);
            WingsFragment.showImages(owner, owner.cachedBitmap, owner.tempBitmap);
        }
    }

    @Override
    public void b() {
        owner.setLoading(false);
        owner.wingAdapter.updateSelection(owner.wingAdapter.previousPosition);
        ToastUtils.show(owner.activity, owner.activity.getResources().getString(R.string.can_not_connect_internet));
    }
}
