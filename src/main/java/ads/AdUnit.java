package ads;

/**
 * One ad unit of a waterfall: its id, its price tier, and the time in milliseconds to wait
 * before the next load or show from it.
 */
public final class AdUnit {
    public String id;
    public String tier = "HIGH_ECPM";
    public int intervalMs = 10000;
}
