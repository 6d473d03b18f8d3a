// Library-only part of p0_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer internals under obfuscated names, which no app
// code calls and which cannot compile against the real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p;

public final class p0_2 implements p.b_2, p.a_2, ia.d_2 {

    @Override
    public final void invoke(Object obj) {
        Object object2 = c;
        Object object = b;
        switch (a) {
            case 1:
                a_2.W((b_2.a_2) object, (ac_2) object2, (b_2) obj);
                return;
            default:
                a_2.h0((b_2.a_2) object, (com.applovin.exoplayer2.h.m_2) object2, (b_2) obj);
                return;
        }
    }
    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.N((a_2) b, (an) c, (b_2) obj, flags);
    }
}
