package listeners;

/**
 * The drip screen's name for the background list's listener (BgAdapter holds it as
 * BackgroundPickListener).
 */
public interface ImagePickListener extends BackgroundPickListener {
}
