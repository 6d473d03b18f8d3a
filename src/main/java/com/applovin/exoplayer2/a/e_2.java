package com.applovin.exoplayer2.a;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

import zalvinix.SkyFragment;

/** Listeners of several screens; the type of a picks the handler. */
public final class e_2 implements OnCompleteListener, app.adapters.OverlayAdapter.BitmapListener {
    public final Object a;
    public final Object b;

    public e_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    /** Sky: the analysis has ended, found or not, so loading is cleared. */
    @Override
    public final void onComplete(Task task) {
        if (this.a instanceof SkyFragment) {
            ((SkyFragment) this.a).setLoading(false);
        }
    }

    /**
     * Overlay list: the folder's preview picture of one cell has loaded; once the cell's thumbnail
     * is in as well, the cell picture is composed off the UI thread.
     */
    @Override
    public final void onBitmapReady(android.graphics.Bitmap preview) {
        app.adapters.OverlayAdapter.OverlayViewHolder holder = (app.adapters.OverlayAdapter.OverlayViewHolder) this.a;
        holder.previewBitmap = preview;
        if (holder.thumbBitmap != null) {
            new Thread(new f0.g_2(holder, 6, this.b)).start();
        }
    }
}
