// Library-only part of i0_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer, AppLovin and Google transport internals under
// obfuscated names, which no app code calls and which cannot compile against the real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;
import com.applovin.impl.sdk.j;

public final class i0_2 implements p.a_2, j.a_2,
        w4.SyncGuard.GuardedWork, p0.Listener,
        Continuation,
        sb.EditSink,
        sb.BlurResultListener
{

    @Override
    public final Object getValue() {
        return ((v4.StoreOperation) a).run();
    }

    @Override
    public final void invoke(Object value) {
        a_2.c0((b_2.a_2) a, (b_2) value);
    }

    @Override
    public final void onBlackViewDetected(View view) {
        com.applovin.impl.adview.activity.b.a_2.h((com.applovin.impl.adview.activity.b.a_2) a, view);
    }
}
