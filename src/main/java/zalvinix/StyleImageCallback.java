/*
 * Glide listener for a Pixlab style bitmap. Both outcomes clear the loading state. Success stores
 * the position in the adapter's selectedIndex, while failure shows a connection toast and leaves
 * the selection unchanged.
 */
package zalvinix;

import android.graphics.Bitmap;

import com.alrotix.zalvinix.photoeditor.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import toast.ToastUtils;

public final class StyleImageCallback implements RequestListener<Bitmap> {
    public final PixlabFragment owner;
    public final int position;

    public StyleImageCallback(PixlabFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(Bitmap result, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        PixlabFragment owner = this.owner;
        owner.setLoading(false);
        owner.styleAdapter.selectedIndex = position;
        // Returning false lets Glide put the bitmap into styleDripView as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        PixlabFragment owner = this.owner;
        owner.setLoading(false);
        ToastUtils.showToast(owner.activity, owner.activity.getResources().getString(R.string.can_not_connect_internet));
        // Returning false keeps Glide's normal failure handling for the target.
        return false;
    }
}
