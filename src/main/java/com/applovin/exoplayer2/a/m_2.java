package com.applovin.exoplayer2.a;

import android.graphics.Bitmap;

import com.applovin.exoplayer2.l.p;

import java.util.Map;
import java.util.Set;

import app.adapters.OverlayAdapter;
import overlay.OverlayImage;
import u4.j;

/**
 * Each callback method casts a and b to its own pair of types, so one instance serves only the
 * interface it was built for.
 */
public final class m_2 implements p.a_2, w4.b_2.a_2, OverlayAdapter.BitmapListener {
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
        // The thumbnail is stored either way, but the worker thread starts only once a preview
        // bitmap exists.
        if (bitmap != null && bitmap != null) {
            new Thread(new f0.g_2(holder, 6, image)).start();
        }
    }

    @Override
    public final Object f() {
        j store = (j) a;
        Map map = (Map) b;
        Set<Map.Entry> entrySet = map.entrySet();
        for (Map.Entry entry : entrySet) {
            // Each Integer value is widened to long and reported with INVALID_PAYLOD under its
            // string key. f() always returns null.
            long longValue = ((Integer) entry.getValue()).intValue();
            r4.c_2.a_2 reason = r4.c_2.a_2.INVALID_PAYLOD;
            String key = (String) entry.getKey();
            store.i.b(longValue, reason, key);
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.L((b_2.a_2) a, (Exception) b, (b_2) obj);
    }
}
