/*
 * Runnable that does nothing; the constructor argument is accepted and discarded.
 */
package app.home;

import android.annotation.SuppressLint;

public final class NoOpRunnable implements Runnable {
    public NoOpRunnable(int ignored) {
    }

    @SuppressLint({"WrongConstant"})
    public void run() {
    }
}
