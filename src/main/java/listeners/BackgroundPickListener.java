package listeners;

/**
 * The screen a drip background list (BgAdapter) serves; its rows cast it to DripFragment.
 */
public interface BackgroundPickListener {
}
