// Library-only part of l0_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer internals under obfuscated names, which no app
// code calls and which cannot compile against the real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.l.p;

public final class l0_2
    implements p.a_2, i_2.a_2,
    ia.TaskContinuation
{

    @Override
    public final void invoke(Object value) {
        a_2.J((b_2.a_2) a, (b_2) value);
    }

    @Override
    public final void releaseOutputBuffer(i_2 resultFuture) {
        com.applovin.exoplayer2.i.d_2 decoder = (com.applovin.exoplayer2.i.d_2) a;
        decoder.releaseOutputBuffer((com.applovin.exoplayer2.i.k_2) resultFuture);
    }

}
