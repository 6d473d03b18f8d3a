/*
 * One object serves three callback interfaces, and only apply branches on the mode. accept and
 * invoke forward their argument directly. apply reads a Cursor: mode 2 builds an object from each
 * remaining row, and any other mode reports whether one more row exists.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.util.Base64;

import com.applovin.exoplayer2.l.h_2;
import com.applovin.exoplayer2.l.p;

import java.util.ArrayList;

import o4.j;

import v4.n_2;

public final class s_2 implements p.b_2, h_2, n_2.a_2 {
    public final int a;

    public s_2(int mode) {
        this.a = mode;
    }

    @Override // com.applovin.exoplayer2.l.h_2
    public final void accept(Object obj) {
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).hI();
    }

    @Override // com.applovin.exoplayer2.l.p.b_2
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.i0((b_2) obj, flags);
    }

    @Override // v4.n_2.a_2
    public final Object apply(Object obj) {
        switch (this.a) {
            case 2:
                Cursor cursor = (Cursor) obj;
                ArrayList contexts = new ArrayList();
                // Rows are read from the cursor's current position to its end. Column 0 is not
                // read, columns 1 and 2 feed the builder, and column 3 holds Base64 text.
                while (cursor.moveToNext()) {
                    j.a_2 builder = o4.s_2.a();
                    builder.b(cursor.getString(1));
                    builder.c(y4.a_2.b(cursor.getInt(2)));
                    String string = cursor.getString(3);
                    // A null column leaves the bytes null instead of being decoded; flag 0 is
                    // Base64.DEFAULT.
                    builder.b = string == null ? null : Base64.decode(string, 0);
                    contexts.add(builder.a());
                }
                return contexts;
            default:
                // This advances the cursor by one row, so a second call checks the row after that.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }
}
