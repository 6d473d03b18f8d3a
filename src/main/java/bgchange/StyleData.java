package bgchange;

/**
 * The images of one style: its name, the thumbnail url, the full image url and its kind.
 */
public final class StyleData {
    public final String name;
    public final String thumbUrl;
    public final String url;
    public final int type;

    public StyleData(String name, String thumbUrl, String url, int type) {
        this.name = name;
        this.thumbUrl = thumbUrl;
        this.url = url;
        this.type = type;
    }
}
