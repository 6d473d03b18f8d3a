package zalvinix;

import android.graphics.drawable.Drawable;

import com.alrotix.zalvinix.photoeditor.R;

import common.ToastUtils;

/**
 * Glide outcome for a sky style chosen at position. Success commits the selection; failure
 * restores previousIndex and shows a connection toast. Loading clears either way.
 */
public final class ImageLoadListener implements c4.f<Drawable> {
    public final SkyFragment fragment;
    public final int position;

    public ImageLoadListener(SkyFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void a(Object resource) {
        fragment.setLoading(false);
        fragment.styleAdapter.setSelectedIndex(position);
    }

    @Override
    public final void b() {
        fragment.setLoading(false);
        fragment.styleAdapter.setSelectedIndex(fragment.styleAdapter.previousIndex);
        ToastUtils.show(fragment.activity, fragment.activity.getResources().getString(R.string.can_not_connect_internet));
    }
}
