package app.mirror;

/** One mirror style of the mirror lists: its thumbnail drawable. */
public final class MirrorItem {
    public final int imageRes;

    public MirrorItem(int imageRes) {
        this.imageRes = imageRes;
    }
}
