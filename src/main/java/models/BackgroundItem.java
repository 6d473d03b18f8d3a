package models;

import com.google.android.gms.internal.ads.zw;

/**
 * A row of the drip background list: the folder's display name, the image's name, thumbnail and
 * URL, the folder it belongs to, and whether it is the first file of that folder.
 */
public class BackgroundItem {
    public final String name;
    public final zw resource;
    public final String folderName;
    public final boolean firstInFolder;
    /** The adapter's name for firstInFolder: the first file of a folder draws the divider line. */
    public final boolean hasLine;
    public boolean unlocked = true;

    public BackgroundItem(String name, zw resource, String folderName, boolean firstInFolder) {
        this.name = name;
        this.resource = resource;
        this.folderName = folderName;
        this.firstInFolder = firstInFolder;
        this.hasLine = firstInFolder;
    }
}
