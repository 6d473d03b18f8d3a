package picker;

/**
 * One photo of the device, by its file path.
 */
public final class PhotoItem {
    public final int id;
    public final String path;

    public PhotoItem(int id, String path) {
        this.id = id;
        this.path = path;
    }
}
