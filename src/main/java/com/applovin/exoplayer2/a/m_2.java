/*
 * Passes an overlay thumbnail to its list item: the thumbnail is stored on the view holder. Once
 * the holder's preview bitmap is also set, work continues on a new thread with the holder and the
 * overlay image.
 */
package com.applovin.exoplayer2.a;

import android.graphics.Bitmap;

import java.util.Map;
import java.util.Set;

import app.adapters.OverlayAdapter;
import app.models.OverlayImage;

public final class m_2 implements OverlayAdapter.BitmapListener {
    public final Object a;
    public final Object b;

    public m_2(Object object, Object callback) {
        this.a = object;
        this.b = callback;
    }

    @Override
    public final void onBitmapReady(Bitmap thumb) {
        OverlayAdapter.OverlayViewHolder holder = (OverlayAdapter.OverlayViewHolder) a;
        OverlayImage image = (OverlayImage) b;
        holder.thumbBitmap = thumb;
        Bitmap bitmap = holder.previewBitmap;
        // If the preview is still null, no thread starts from this callback.
        if (bitmap != null && holder.thumbBitmap != null) {
            new Thread(new f0.g_2(holder, 6, image)).start();
        }
    }
}
