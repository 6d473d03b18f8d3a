// Stand-in for Huawei HMS ML Kit segmentation result, which no public registry serves.
package com.huawei.hms.mlsdk.imgseg;

import android.graphics.Bitmap;

public class MLImageSegmentation {
    /** Mask labels (one byte per pixel, row by row). */
    public static final byte BACKGROUND = 0;
    public static final byte HUMAN = 1;
    public static final byte SKY = 2;

    private final byte[] masks;
    private final Bitmap foreground;

    public MLImageSegmentation(byte[] masks, Bitmap foreground) {
        this.masks = masks;
        this.foreground = foreground;
    }

    public byte[] getMasks() {
        return masks;
    }

    public Bitmap getForeground() {
        return foreground;
    }
}
