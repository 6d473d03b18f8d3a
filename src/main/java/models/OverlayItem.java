package models;

import app.models.OverlayImage;

/**
 * A row of the overlay and filter lists: the image, the folder it belongs to, and whether it is
 * the first file of that folder.
 */
public final class OverlayItem {
    public final String groupName;
    public final OverlayImage image;
    public final String folderName;
    public final boolean firstInFolder;
    /** The filter list's and the adapter's names for firstInFolder. */
    public final boolean skipTabSync;
    public final boolean showLine;
    /** Nothing locks an item: both stay true (selectable for the screens, unlocked for the lock icon). */
    public boolean selectable = true;
    public boolean unlocked = true;

    public OverlayItem(String groupName, OverlayImage image, String folderName, boolean firstInFolder) {
        this.groupName = groupName;
        this.image = image;
        this.folderName = folderName;
        this.firstInFolder = firstInFolder;
        this.skipTabSync = firstInFolder;
        this.showLine = firstInFolder;
    }
}
