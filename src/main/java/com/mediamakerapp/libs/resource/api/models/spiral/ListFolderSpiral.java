package com.mediamakerapp.libs.resource.api.models.spiral;

import com.mediamakerapp.libs.resource.api.models.DataResponse;

/** One wings or spiral style folder; files are numbered 1..totalFile. */
public class ListFolderSpiral extends DataResponse.Folder {
    private String imageFolder;

    public String getImageFolder() {
        return imageFolder;
    }
}
