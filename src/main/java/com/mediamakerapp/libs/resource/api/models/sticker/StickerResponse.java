/*
 * Root URL parts, the image-name prefix and the sticker packs of the sticker catalog. Each pack
 * supplies its own folder, icon and image count.
 */
package com.mediamakerapp.libs.resource.api.models.sticker;

import java.util.ArrayList;

/** The sticker catalog (photo_sticker_tiny_ln.json). */
public class StickerResponse {
    private String startUrl;
    private String rootFolder;
    /**
     * The prefix that ListStickers' image names start with.
     */
    private String prefix_;
    private ArrayList<ListStickers> listStickers;

    public String getStartUrl() {
        return startUrl;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public String getPrefix_() {
        return prefix_;
    }

    public ArrayList<ListStickers> getListStickers() {
        return listStickers;
    }
}
