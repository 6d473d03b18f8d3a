package com.mediamakerapp.libs.resource.api.models.effect;

import java.util.ArrayList;

/** A filter or overlay catalog (photo_filter_tiny_ln.json, photo_overlay_tiny_ln.json). */
public class EffectDataResponse {
    /** Holds FOLDER_CONTENT, the part between the root folder and an overlay folder in its URLs. */
    public static final Companion Companion = new Companion();

    private String startLink;
    private String rootFolder;
    private ArrayList<ListFolder> listFolder;

    public String getStartLink() {
        return startLink;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public ArrayList<ListFolder> getListFolder() {
        return listFolder;
    }

    public static final class Companion {
        public String getFOLDER_CONTENT() {
            return "/content/";
        }
    }
}
