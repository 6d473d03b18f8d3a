/*
 * Link parts, two extra path strings and the style folders of the wings and spiral catalog. Only
 * getters are shown, so any field not filled from outside is null.
 */
package com.mediamakerapp.libs.resource.api.models.spiral;

import java.util.ArrayList;

/** The wings and spiral catalog (photo_spiral_tiny_ln.json). */
public class SpiralResponse {
    private String startLink;
    private String rootFolder;
    private String typePhoto;
    /**
     * Read only through getBackend; no code here joins it into a URL.
     */
    private String backend;
    private String frontend;
    private ArrayList<ListFolderSpiral> listFolder;

    public String getStartLink() {
        return startLink;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public String getTypePhoto() {
        return typePhoto;
    }

    public String getBackend() {
        return backend;
    }

    public String getFrontend() {
        return frontend;
    }

    public ArrayList<ListFolderSpiral> getListFolder() {
        return listFolder;
    }
}
