package model;

/**
 * One wing pair of the wings and neon lists: its name, the thumbnail shown in the list, and the
 * back and front layer URLs.
 */
public final class ImageSource {
    public final String name;
    public final String path;
    public final String thumbUrl;
    public final String layerUrl;

    public ImageSource(String name, String path, String thumbUrl, String layerUrl) {
        this.name = name;
        this.path = path;
        this.thumbUrl = thumbUrl;
        this.layerUrl = layerUrl;
    }
}
