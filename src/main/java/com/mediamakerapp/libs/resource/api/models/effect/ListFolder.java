package com.mediamakerapp.libs.resource.api.models.effect;

/** One folder of a filter or overlay catalog; files are numbered 1..totalFile. */
public class ListFolder {
    private String nameFolder;
    private String nameEn;
    private String thumbFolder;
    private String typePreview;
    private int totalFile;
    private Integer defaultAlpha;
    private String mode;

    public String getNameFolder() {
        return nameFolder;
    }

    public String getNameEn() {
        return nameEn;
    }

    public String getThumbFolder() {
        return thumbFolder;
    }

    public String getTypePreview() {
        return typePreview;
    }

    public int getTotalFile() {
        return totalFile;
    }

    public Integer getDefaultAlpha() {
        return defaultAlpha;
    }

    public String getMode() {
        return mode;
    }
}
