package app.ads;

import actions.Action;

/**
 * The ad gate in front of a step: the int is the minimum time in milliseconds between two
 * interstitials there. loadedAd holds an interstitial ready to show and isAdShowing is set
 * while one is on screen. No interstitial is loaded in this build, so the step runs at once.
 */
public final class DelayedExecutor {
    public static boolean isAdShowing;
    public static Object loadedAd;

    private DelayedExecutor() {
    }

    public static void schedule(Action action, int intervalMillis) {
        action.onComplete();
    }

    public static void execute(Action action, int intervalMillis) {
        schedule(action, intervalMillis);
    }

    public static void postDelayed(Action action, int intervalMillis) {
        schedule(action, intervalMillis);
    }

    public static void runDelayed(Action action, int intervalMillis) {
        schedule(action, intervalMillis);
    }

    public static void runAction(Action action, int intervalMillis) {
        schedule(action, intervalMillis);
    }
}
