package model;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

/**
 * The style of a text sticker, edited by TextEditFragment and drawn by TextSticker. Alphas are
 * 0..255; edited tells whether the text has a background; width and height are the measured size of
 * the preview.
 */
public class FontItem {
    public String text;
    public int textSize;
    public String fontName;
    public int textColor;
    public int textAlpha;
    public int backgroundColor;
    public int backgroundAlpha;
    public int paddingHorizontal;
    public int paddingVertical;
    public int shadowIndex;
    public boolean edited;
    public int cornerRadius;
    public int alignment;
    public int width;
    public int height;
    public Shader shader;
    public FontShadow shadow;

    /** The shadow presets offered for text, in grid order; the first is no shadow. */
    public static List<FontShadow> shadows() {
        List<FontShadow> list = new ArrayList<>();
        list.add(new FontShadow(0.0f, 0.0f, 0.0f, Color.TRANSPARENT));
        list.add(new FontShadow(4.0f, 2.0f, 2.0f, Color.BLACK));
        list.add(new FontShadow(4.0f, -2.0f, -2.0f, Color.BLACK));
        list.add(new FontShadow(8.0f, 0.0f, 0.0f, Color.BLACK));
        list.add(new FontShadow(8.0f, 0.0f, 0.0f, Color.WHITE));
        list.add(new FontShadow(6.0f, 3.0f, 3.0f, Color.GRAY));
        list.add(new FontShadow(10.0f, 0.0f, 0.0f, Color.RED));
        list.add(new FontShadow(10.0f, 0.0f, 0.0f, Color.BLUE));
        list.add(new FontShadow(10.0f, 0.0f, 0.0f, Color.GREEN));
        list.add(new FontShadow(10.0f, 0.0f, 0.0f, Color.YELLOW));
        return list;
    }

    /** A text shadow: blur radius, offset and colour, as TextView.setShadowLayer takes them. */
    public static class FontShadow {
        public final float radius;
        public final float dx;
        public final float dy;
        public final int color;

        public FontShadow(float radius, float dx, float dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
