package zalvinix;

import android.graphics.Bitmap;

import actions.Action;
import listeners.BlurResultListener;

/**
 * Final step of a HairFragment snapshot. It hides loading, hands the bitmap to bannerHelper when
 * one is set, then closes the fragment even when no listener is set.
 */
public final class ResultCallback implements Action {
    public final HairFragment.SnapshotTask owner;
    public final Bitmap bitmap;

    public ResultCallback(HairFragment.SnapshotTask task, Bitmap bitmap) {
        this.owner = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        HairFragment.SnapshotTask task = owner;
        task.outer.setLoadingState(false);
        BlurResultListener helper = task.outer.bannerHelper;
        if (helper != null) helper.onResult(bitmap);
        task.outer.dismissSafely();
    }
}
