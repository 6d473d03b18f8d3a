/*
 * Static helpers for obtaining a scheduler from a Callable and for reporting errors.
 */
package be;

import java.util.concurrent.Callable;

import od.c_2;

import rd.b_2;
import rd.d_2;

public final class a_2 {
    /**
     * Calls the callable once. A null result becomes a NullPointerException, and any Throwable,
     * that one included, is passed to ae.a_2.a, whose result is thrown.
     */
    public static c_2 a(Callable<c_2> callable) {
        try {
            c_2 scheduler = callable.call();
            if (scheduler == null) {
                throw new NullPointerException("Scheduler Callable result can't be null");
            }
            return scheduler;
        } catch (Throwable e) {
            throw ae.a_2.a(e);
        }
    }

    /**
     * Errors of type b_2, rd.a_2, IllegalStateException, NullPointerException or
     * IllegalArgumentException are kept as they are; any other is wrapped in d_2, and null is
     * replaced by a NullPointerException. The result is printed, then handed to the current
     * thread's uncaught exception handler.
     */
    public static void b(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else {
            boolean knownType = error instanceof b_2;
            if (!knownType && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof rd.a_2)) {
                error = new d_2(error);
            }
        }
        error.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
    }

    /**
     * Only rejects a null runnable; the runnable is not run.
     */
    public static void c(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException("run is null");
        }
    }
}
