package com.mediamakerapp.libs.resource.api.models.drip;

/** One drip background folder; files are numbered 1..totalFile. */
public class ListFolderBackgroundDrip {
    private String nameFolder;
    private String nameEn;
    private String thumbFolder;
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

    public int getTotalFile() {
        return totalFile;
    }
}
