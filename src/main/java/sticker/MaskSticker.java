/*
 * Sticker drawn from a MaskFramePair on the blur-shape view. The mask is painted with DST_OUT to
 * erase the layer below wherever the mask is opaque, then the frame is stretched over the same
 * rectangle. Width and height come from the mask, or from the frame when there is no mask, and are
 * 0 when both are missing. Alpha affects only the frame.
 */
package sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * A blur shape placed on the blur-shape view: drawing it clears the layer below inside the mask
 * (so the sharp photo shows through there) and then draws the frame over the edge.
 */
public final class MaskSticker extends Sticker {
    public final MaskFramePair pair;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Drawable drawable;

    public MaskSticker(MaskFramePair pair) {
        this.pair = pair;
        // DST_OUT keeps the destination scaled by one minus the source alpha, so an opaque mask
        // pixel removes the pixel under it and a half-transparent one halves it.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(Canvas canvas) {
        if (!visible) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        // A missing or recycled bitmap is skipped, and the other part is still drawn.
        if (pair.mask != null && !pair.mask.isRecycled()) {
            canvas.drawBitmap(pair.mask, 0.0f, 0.0f, clearPaint);
        }
        if (pair.frame != null && !pair.frame.isRecycled()) {
            // The frame is scaled into the mask's size, so a 200x200 frame over a 100x100 mask is
            // drawn at 100x100.
            canvas.drawBitmap(pair.frame, null, new android.graphics.RectF(0, 0, getWidth(), getHeight()), framePaint);
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        Bitmap shape = pair.mask != null ? pair.mask : pair.frame;
        return shape == null ? 0 : shape.getWidth();
    }

    @Override
    public int getHeight() {
        Bitmap shape = pair.mask != null ? pair.mask : pair.frame;
        return shape == null ? 0 : shape.getHeight();
    }

    @Override
    public Drawable getDrawable() {
        // Built on first use from the frame and then cached; a pair with no frame returns null
        // unless setDrawable supplied one.
        if (drawable == null && pair.frame != null) {
            drawable = new BitmapDrawable(null, pair.frame);
        }
        return drawable;
    }

    @Override
    public Sticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public Sticker setAlpha(int alpha) {
        framePaint.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return framePaint.getAlpha();
    }
}
