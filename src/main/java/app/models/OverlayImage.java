package app.models;

/**
 * One downloadable overlay or filter image: its name, thumbnail and full-size URLs, the blend mode
 * id it is shown with, its preset opacity, and the folder's preview image.
 */
public final class OverlayImage {
    public final String name;
    public final String thumbUrl;
    public final String url;
    /** The filter and overlay lists' other names for url. */
    public final String imageUrl;
    public final String path;
    public final int mode;
    public final int alpha;
    public final String previewUrl;

    public OverlayImage(String name, String thumbUrl, String url, int mode, int alpha, String previewUrl) {
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.url = url;
        this.imageUrl = url;
        this.path = url;
        this.mode = mode;
        this.alpha = alpha;
        this.previewUrl = previewUrl;
    }
}
