package com.mediamakerapp.libs.resource.api.models.sticker;

/** One sticker pack: its icon and images prefix_1.png .. prefix_totalImage.png in folder. */
public class ListStickers {
    private String folder;
    private String icon;
    private int totalImage;
    private String nameEn;

    public String getFolder() {
        return folder;
    }

    public String getIcon() {
        return icon;
    }

    public int getTotalImage() {
        return totalImage;
    }

    public String getNameEn() {
        return nameEn;
    }
}
