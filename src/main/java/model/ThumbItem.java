package model;

/** One pixlab style: its thumbnail URL and the URL of the full image. */
public final class ThumbItem {
    public final String thumb;
    public final String url;

    public ThumbItem(String thumb, String url) {
        this.thumb = thumb;
        this.url = url;
    }
}
