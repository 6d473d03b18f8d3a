package bgchange;

/**
 * One tile of a style list: its category name, its images, whether it opens a new category
 * (header, drawn after a divider) and whether it can be chosen.
 */
public final class BgItem {
    public final String name;
    public final StyleData source;
    public final boolean header;
    /** The background list's name for header. */
    public final boolean hasDivider;
    public boolean unlocked = true;

    public BgItem(String name, StyleData source, boolean header) {
        this.name = name;
        this.source = source;
        this.header = header;
        this.hasDivider = header;
    }
}
