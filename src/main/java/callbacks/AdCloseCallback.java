package callbacks;

/**
 * Lets a flow go on once the interstitial in front of it is closed, or was not shown.
 */
public interface AdCloseCallback {
    void onAdClosed();
}
