/*
 * Holds one shared, process-wide list of AdUnit per ad format in static fields. The private
 * constructor keeps the class from being instantiated.
 */
package ads;

import java.util.ArrayList;

/**
 * The ad units of each format, tried in list order.
 */
public final class AdUnitRegistry {
    public static final ArrayList<AdUnit> interstitialUnits = new ArrayList<>();
    public static final ArrayList<AdUnit> bannerUnits = new ArrayList<>();
    public static final ArrayList<AdUnit> nativeUnits = new ArrayList<>();
    public static final ArrayList<AdUnit> rewardedUnits = new ArrayList<>();
    public static final ArrayList<AdUnit> appOpenUnits = new ArrayList<>();

    private AdUnitRegistry() {
    }
}
