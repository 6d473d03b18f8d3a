package androidx.activity;

/**
 * The app's ad switches: B turns every ad off, C turns off the banners and native slots (but
 * showBannerAlways) and lets the home countdown show its interstitial early.
 */
public final class p {
    public static boolean B;
    public static boolean C;

    private p() {
    }
}
