/*
 * Continuation that counts down a latch when a task finishes, whether it succeeded or failed,
 * letting a thread waiting on it resume.
 */
package com.applovin.exoplayer2.a;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class l0_2
    implements
    Continuation
{
    public final Object a;

    public l0_2(Object holder) {
        a = holder;
    }

    @Override
    public final Object then(Task task) {
        CountDownLatch holder = (CountDownLatch) a;
        holder.countDown();
        return null;
    }
}
