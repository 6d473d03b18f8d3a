package com.mediamakerapp.libs.resource.api.models.spiral;

/** One wings or spiral style folder; files are numbered 1..totalFile. */
public class ListFolderSpiral {
    private String nameFolder;
    private String nameEn;
    private String thumbFolder;
    private String imageFolder;
    private int totalFile;

    public String getNameFolder() {
        return nameFolder;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getThumbFolder() {
        return thumbFolder;
    }

    public String getImageFolder() {
        return imageFolder;
    }

    public int getTotalFile() {
        return totalFile;
    }
}
