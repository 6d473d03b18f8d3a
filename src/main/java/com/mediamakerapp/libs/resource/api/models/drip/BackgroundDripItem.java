/*
 * Drip backgrounds: a parent folder name and the style folders inside it, each numbered as in
 * DataResponse.Folder.
 */
package com.mediamakerapp.libs.resource.api.models.drip;

import java.util.ArrayList;

/** The drip backgrounds, in folders under nameFolder. */
public class BackgroundDripItem {
    private String nameFolder;
    private ArrayList<ListFolderBackgroundDrip> listFolderBackground;

    public String getNameFolder() {
        return nameFolder;
    }

    public ArrayList<ListFolderBackgroundDrip> getListFolderBackground() {
        return listFolderBackground;
    }
}
