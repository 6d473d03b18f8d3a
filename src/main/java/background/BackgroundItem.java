package background;

import model.ImageSource;

/**
 * A row of the wings list: the wing pair, the folder it belongs to, and whether it is the first
 * file of that folder.
 */
public final class BackgroundItem {
    public final String groupName;
    public final ImageSource source;
    public final String folderName;
    public final boolean isFirst;
    /** The adapter's name for isFirst: the first file of a folder draws the divider line. */
    public final boolean showLine;
    public boolean unlocked = true;

    public BackgroundItem(String groupName, ImageSource source, String folderName, boolean isFirst) {
        this.groupName = groupName;
        this.source = source;
        this.folderName = folderName;
        this.isFirst = isFirst;
        this.showLine = isFirst;
    }
}
