package sticker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * A movable item of a StickerView. It is drawn in its own space (0,0)-(width,height) through
 * matrix, which holds its position, scale, rotation and flip on the view.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    /** Set while a text editor has the sticker open (StickerEditListener). */
    public boolean editing;
    /** Only visible stickers are drawn. */
    public boolean visible = true;

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Sticker setAlpha(int alpha);

    public abstract int getAlpha();

    public void setColorFilter(ColorFilter filter) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            drawable.setColorFilter(filter);
        }
    }

    /** Lets go of what the sticker draws; it is not drawn again afterwards. */
    public void release() {
        visible = false;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix m) {
        matrix.set(m);
    }

    /** The corners left-top, right-top, left-bottom, right-bottom on the view, as x,y pairs. */
    public float[] getMappedBoundPoints() {
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getMappedCenterPoint() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Whether the view point (x, y) falls on the sticker. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
