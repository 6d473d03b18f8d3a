/*
 * Glide listener that finishes a background bitmap load for one adapter row, turning off the
 * owning DripFragment's loading state and moving the BgAdapter's selection highlight. On success
 * the row at position becomes selected. On failure the previous and selected positions are swapped
 * back and a no-connection toast is shown.
 */
package zalvinix;

import android.graphics.Bitmap;

import app.adapters.BgAdapter;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.alrotix.zalvinix.photoeditor.R;
import toast.ToastUtils;

public final class BitmapLoadCallback implements RequestListener<Bitmap> {

    public final DripFragment owner;
    /**
     * Adapter row whose background this load belongs to; it becomes the selected row only on
     * success.
     */
    public final int position;

    public BitmapLoadCallback(DripFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(Bitmap result, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        Bitmap loadedBgBitmap = (Bitmap) result;
        DripFragment dripFragment = this.owner;
        int i = position;
        dripFragment.setLoading(false);
        BgAdapter bgAdapter = dripFragment.backgroundAdapter;
        // The old selection is remembered before the new one is set, so both rows can be redrawn;
        // -1 means no row and is skipped.
        bgAdapter.previousPosition = bgAdapter.selectedPosition;
        bgAdapter.selectedPosition = i;
        if (bgAdapter.previousPosition != -1) {
            bgAdapter.notifyItemChanged(bgAdapter.previousPosition);
        }
        if (bgAdapter.selectedPosition != -1) {
            bgAdapter.notifyItemChanged(bgAdapter.selectedPosition);
        }
        // Returning false lets Glide still deliver the bitmap to its target.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        DripFragment dripFragment = this.owner;
        dripFragment.setLoading(false);
        BgAdapter bgAdapter = dripFragment.backgroundAdapter;
        // Swap, e.g. previous 2 and selected 5 become previous 5 and selected 2, so the earlier
        // row is highlighted again and both rows are redrawn.
        int previous = bgAdapter.previousPosition;
        bgAdapter.previousPosition = bgAdapter.selectedPosition;
        bgAdapter.selectedPosition = previous;
        if (bgAdapter.previousPosition != -1) {
            bgAdapter.notifyItemChanged(bgAdapter.previousPosition);
        }
        if (bgAdapter.selectedPosition != -1) {
            bgAdapter.notifyItemChanged(bgAdapter.selectedPosition);
        }
        ToastUtils.show(dripFragment.activity, dripFragment.activity.getResources().getString(R.string.can_not_connect_internet));
        // Returning false leaves Glide's normal failure handling for the target in place.
        return false;
    }
}
