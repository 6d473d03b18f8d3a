/*
 * Glide callback for one style item's background image. Either outcome clears the loading state.
 * Success marks the item at position as selected, while failure restores the adapter's previous
 * selection and shows a no-connection toast.
 */
package zalvinix;

import android.graphics.drawable.Drawable;

import com.alrotix.zalvinix.photoeditor.R;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import toast.ToastUtils;

public final class ImageLoadListener implements RequestListener<Drawable> {
    public final SkyFragment fragment;
    public final int position;

    public ImageLoadListener(SkyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        fragment.setLoading(false);
        fragment.styleAdapter.setSelectedIndex(position);
        // Returning false lets Glide go on and place the loaded drawable into its target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.setLoading(false);
        // Rolls the highlight back so the list never shows an item whose image failed to load.
        fragment.styleAdapter.setSelectedIndex(fragment.styleAdapter.previousIndex);
        ToastUtils.show(fragment.activity, fragment.activity.getResources().getString(R.string.can_not_connect_internet));
        return false;
    }
}
