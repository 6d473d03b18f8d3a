package util;

/**
 * Told when the Mobile Ads SDK has started. Keeps the remote "photo_beauty_dis_show_ads" flag the
 * start-up was made with.
 */
public final class AdsInitCallback {
    public final boolean flag;
    public boolean initialized;

    public AdsInitCallback(boolean flag) {
        this.flag = flag;
    }

    public final void onInitialized() {
        initialized = true;
    }
}
