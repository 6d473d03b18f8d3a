package preload;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

/**
 * Starts loading the first native and interstitial ads once the Mobile Ads SDK is set up; each
 * manager keeps its own guards (ads switched off, no activity, already loading).
 */
public final class AdPreloader {
    private AdPreloader() {
    }

    public static void start() {
        AdManager.loadIfIdle();
        InterstitialAdManager.loadIfNeeded();
    }
}
