package background;

/**
 * The screen that a wings list (BackgroundAdapter) serves; its rows cast it to WingsFragment.
 */
public interface BackgroundListener {
}
