package listeners;

/**
 * Taps on a style list: the first tile (pick a photo or clear) and any other tile with its
 * position and the item's image url.
 */
public interface BgSelectListener {
    void onPickPhoto();

    void onItemSelected(int position, String path);

    /** The adapters' name for onItemSelected. */
    default void onBgSelected(int position, String path) {
        onItemSelected(position, path);
    }
}
