package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work off the main thread with a main-thread step before and after, one task at a time:
 * onPreExecute runs at once on the caller's thread, doInBackground on the worker thread, and
 * onPostExecute (or onCancelled after cancel) on the main thread with the result.
 */
public abstract class BackgroundTask<P, R> {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile boolean cancelled;

    public void onPreExecute() {
    }

    public abstract R doInBackground(P input);

    public void onPostExecute(R result) {
    }

    public void onCancelled() {
    }

    public final void cancel() {
        cancelled = true;
    }

    public final void execute(final P input) {
        onPreExecute();
        WORKER.execute(new Runnable() {
            @Override
            public void run() {
                final R result = doInBackground(input);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            onCancelled();
                        } else {
                            onPostExecute(result);
                        }
                    }
                });
            }
        });
    }
}
