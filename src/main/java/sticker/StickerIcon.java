package sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn at one corner of the selected sticker. position: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom. tag names it (REMOVE, ZOOM ...); action does the work.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public final String tag;
    public StickerIconEvent action;
    public float x;
    public float y;
    public float radius;

    public StickerIcon(Drawable drawable, int position, String tag) {
        this.drawable = drawable;
        this.position = position;
        this.tag = tag;
    }

    public void draw(Canvas canvas, Paint paint) {
        canvas.drawCircle(x, y, radius, paint);
        if (drawable != null) {
            drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
            drawable.draw(canvas);
        }
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        return dx * dx + dy * dy <= radius * radius;
    }
}
