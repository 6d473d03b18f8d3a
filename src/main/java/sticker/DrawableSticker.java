/*
 * Sticker backed by a Drawable. Its size is the drawable's intrinsic size, draw applies the
 * sticker matrix and paints the drawable at that size, and alpha is read from and written to the
 * drawable itself.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable at its intrinsic size.
 */
public class DrawableSticker extends Sticker {
    private Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        // release sets the drawable to null, after which draw paints nothing.
        if (drawable == null) {
            return;
        }
        canvas.save();
        canvas.concat(matrix);
        // Bounds are reset on every draw, so a replaced drawable takes its own size. For example,
        // a 120x80 drawable fills 0,0 to 120,80 before the matrix maps it.
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    @Override
    public DrawableSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    @Override
    public DrawableSticker setAlpha(int alpha) {
        drawable.setAlpha(alpha);
        return this;
    }

    @Override
    public int getAlpha() {
        return drawable.getAlpha();
    }

    @Override
    public void release() {
        super.release();
        drawable = null;
    }
}
