// Library-only part of m_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer and Google transport internals under
// obfuscated names, which no app code calls and which cannot compile against the real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;
import u4.j;

public final class m_2 implements p.a_2, w4.b_2.a_2, OverlayAdapter.BitmapListener {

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
