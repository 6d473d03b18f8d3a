package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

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

    /**
     * For work that draws views: called on the worker thread, runs doInBackground(input) on the
     * main thread and waits for its result, or null if it throws.
     */
    protected final R onMainThread(final P input) {
        FutureTask<R> task = new FutureTask<>(new Callable<R>() {
            @Override
            public R call() {
                return doInBackground(input);
            }
        });
        MAIN.post(task);
        try {
            return task.get();
        } catch (Exception e) {
            return null;
        }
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
