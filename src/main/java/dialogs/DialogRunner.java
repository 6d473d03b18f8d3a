package dialogs;

/**
 * Runs a task that shows a dialog at start-up.
 */
public final class DialogRunner {
    private DialogRunner() {
    }

    public static void run(Runnable task) {
        task.run();
    }
}
