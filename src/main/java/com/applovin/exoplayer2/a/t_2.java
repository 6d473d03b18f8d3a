/*
 * Captures an event time and two arguments, so that a listener notification can be delivered later
 * through invoke. The mode chooses which static a_2 method receives them and how the two arguments
 * are cast.
 */
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.h.ad_2;
import com.applovin.exoplayer2.h.j;
import com.applovin.exoplayer2.j.h_2;
import com.applovin.exoplayer2.l.p;

public final class t_2 implements p.a_2 {
    public final int a;
    public final b_2.a_2 b;
    public final Object c;
    public final Object d;

    /**
     * Unlike the other constructors in this package, the mode comes last here; it is still stored
     * in a.
     */
    public t_2(b_2.a_2 eventTime, Object first, Object second, int mode) {
        this.a = mode;
        this.b = eventTime;
        this.c = first;
        this.d = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object listener) {
        int mode = this.a;
        b_2.a_2 eventTime = this.b;
        Object second = this.d;
        Object first = this.c;
        // Modes 0 and 1 cast to the same pair of types and differ only in the target method; any
        // other mode casts to ad_2 and h_2, so a mode that does not match the argument types
        // throws ClassCastException.
        switch (mode) {
            case 0:
                a_2.s(eventTime, (j) first, (com.applovin.exoplayer2.h.m_2) second, (b_2) listener);
                return;
            case 1:
                a_2.M(eventTime, (j) first, (com.applovin.exoplayer2.h.m_2) second, (b_2) listener);
                return;
            default:
                a_2.O(eventTime, (ad_2) first, (h_2) second, (b_2) listener);
                return;
        }
    }
}
