package sticker;

import android.graphics.Bitmap;

/** One blur shape: the mask that cuts the sharp window and the frame drawn around it. */
public final class MaskFramePair {
    public final Bitmap mask;
    public final Bitmap frame;

    public MaskFramePair(Bitmap mask, Bitmap frame) {
        this.mask = mask;
        this.frame = frame;
    }
}
