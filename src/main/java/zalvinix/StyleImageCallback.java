package zalvinix;

import android.graphics.Bitmap;

import com.alrotix.zalvinix.photoeditor.R;

import toast.ToastUtils;

/**
 * Glide listener for a style image load; both outcomes clear loading.
 */
public final class StyleImageCallback implements c4.f<Bitmap> {
    public final PixlabFragment owner;
    public final int position;

    public StyleImageCallback(PixlabFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void a(Object result) {
        PixlabFragment owner = this.owner;
        owner.setLoading(false);
        // The highlight moves only after a successful load, so a failure keeps the previous
        // selection.
        owner.styleAdapter.selectedIndex = position;
    }

    @Override
    public final void b() {
        PixlabFragment owner = this.owner;
        owner.setLoading(false);
        ToastUtils.showToast(owner.activity, owner.activity.getResources().getString(R.string.can_not_connect_internet));
    }
}
