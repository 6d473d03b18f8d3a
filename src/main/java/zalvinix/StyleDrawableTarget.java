/*
 * Glide listener for a FrameStyleFragment style image. Both outcomes clear the loading state.
 * Success marks the tapped position as selected, while failure restores the adapter's previous
 * selection and shows a connection toast.
 */
package zalvinix;

import android.graphics.drawable.Drawable;

import com.alrotix.zalvinix.photoeditor.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import app.adapters.BgChangeAdapter;
import toast.ToastUtils;

public final class StyleDrawableTarget implements RequestListener<Drawable> {
    public final FrameStyleFragment owner;
    public final int position;

    public StyleDrawableTarget(FrameStyleFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(Drawable result, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        FrameStyleFragment fragment = owner;
        fragment.setLoading(false);
        fragment.styleAdapter.setSelectedIndex(position);
        // Returning false lets Glide go on to deliver the drawable to its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        FrameStyleFragment fragment = owner;
        fragment.setLoading(false);
        BgChangeAdapter styleAdapter = fragment.styleAdapter;
        // Re-selects previousIndex, so the failed item is not left highlighted.
        styleAdapter.setSelectedIndex(styleAdapter.previousIndex);
        ToastUtils.showToast(fragment.activity, fragment.activity.getResources().getString(R.string.can_not_connect_internet));
        // Returning false leaves Glide's own failure handling on the target in place.
        return false;
    }
}
