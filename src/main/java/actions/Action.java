package actions;

/**
 * A deferred piece of work, run once when the step before it (an ad gate, a dialog) is done.
 */
public interface Action {
    void onComplete();
}
