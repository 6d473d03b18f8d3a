package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

/**
 * The field is cast per method, so an instance only supports the methods matching its holder.
 */
public final class l0_2
    implements p.a_2, i_2.a_2,
    Continuation,
    ia.TaskContinuation
{
    public final Object a;

    public l0_2(Object holder) {
        a = holder;
    }

    @Override
    public final void invoke(Object value) {
        a_2.J((b_2.a_2) a, (b_2) value);
    }

    @Override
    public final void releaseOutputBuffer(i_2 resultFuture) {
        com.applovin.exoplayer2.i.d_2 decoder = (com.applovin.exoplayer2.i.d_2) a;
        decoder.releaseOutputBuffer((com.applovin.exoplayer2.i.k_2) resultFuture);
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch holder = (CountDownLatch) a;
        // The latch counts down whether the task succeeded or failed, so waiters are released
        // either way.
        holder.countDown();
        return null;
    }
}
