package models;

import com.google.android.gms.internal.ads.zw;

/**
 * The drip screen's name for a row of its background list (BgAdapter holds them as
 * BackgroundItem).
 */
public final class DripItem extends BackgroundItem {

    public DripItem(String name, zw resource, String folderName, boolean firstInFolder) {
        super(name, resource, folderName, firstInFolder);
    }
}
