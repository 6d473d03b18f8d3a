/*
 * Serves as two unrelated callbacks over the same pair of objects. invoke passes a listener event
 * to a static a_2 method chosen by mode. then is a Task continuation: it returns the task
 * unchanged unless a retry condition holds, in which case it returns a new task.
 */
package com.applovin.exoplayer2.a;

import a3.h_2;

import android.content.Context;
import android.content.Intent;

import b6.i_2;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import q9.j;

public final class r_2 implements p.a_2, Continuation {
    public final int a;
    public final Object b;
    public final Object c;

    public r_2(Object first, int mode, Object second) {
        this.a = mode;
        this.b = first;
        this.c = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object listener) {
        // Mode 0 calls S and any other mode calls j0, with the same arguments in the same order.
        switch (this.a) {
            case 0:
                a_2.S((b_2.a_2) this.b, (com.applovin.exoplayer2.c.e_2) this.c, (b_2) listener);
                return;
            default:
                a_2.j0((b_2.a_2) this.b, (com.applovin.exoplayer2.c.e_2) this.c, (b_2) listener);
                return;
        }
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        // i_2.a() is checked first, so getResult is read only when it returns true; in every other
        // case the original task is returned as is.
        Context context = (Context) this.b;
        Intent intent = (Intent) this.c;
        // A result of 402 is retried through the other delivery path
        return (i_2.a() && ((Integer) task.getResult()).intValue() == 402) ? j.a(context, intent).continueWith(new n1.c_2(), new h_2()) : task;
    }
}
