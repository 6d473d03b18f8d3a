package app.mirror;

import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One mirror layout: the output is cut into cols x rows tiles, each showing the same part of the
 * photo (clipRect, in photo pixels; frame is it rounded), flipped as flips says (1 horizontal,
 * 2 vertical). bounds is the output rectangle.
 */
public final class MirrorMode {
    public static final int FLIP_X = 1;
    public static final int FLIP_Y = 2;

    public final int cols;
    public final int rows;
    public final int[] flips;
    public final RectF clipRect = new RectF();
    public final Rect frame = new Rect();
    public final RectF bounds = new RectF();

    public MirrorMode(int cols, int rows, int... flips) {
        this.cols = cols;
        this.rows = rows;
        this.flips = flips;
    }
}
