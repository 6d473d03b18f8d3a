/*
 * Turns a FontItem into a drawable text block. The constructor's single build step fixes the
 * paint, the wrapped layout and the sticker's width and height, and draw only replays them. Later
 * changes to the FontItem's fields therefore do not show. Drawing uses the inherited matrix, with
 * alpha applied to background and text as one layer.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;

import model.FontItem;
import utils.AppUtils;

/**
 * A text sticker drawn from a FontItem: the text in its font, size (sp), colour and alpha, shadow and
 * shader, on a rounded background when the style has one (edited). Its size is the size the text
 * editor measured (width, height), or the size the text needs. color, when not 0, is the colour of
 * the sticker's selection border.
 */
public class TextSticker extends Sticker {
    public final FontItem textStyle;
    public int color;
    private final Context context;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StaticLayout layout;
    private int width;
    private int height;
    private int alpha = 255;

    public TextSticker(Context context, FontItem textStyle) {
        this.context = context;
        this.textStyle = textStyle;
        build();
    }

    private void build() {
        // A null text is laid out as an empty string, so measuring and StaticLayout always get a
        // string.
        String text = textStyle.text != null ? textStyle.text : "";
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textStyle.textSize,
                context.getResources().getDisplayMetrics()));
        // Only the red, green and blue of textColor are kept; textAlpha supplies the alpha.
        textPaint.setColor(Color.argb(textStyle.textAlpha, Color.red(textStyle.textColor),
                Color.green(textStyle.textColor), Color.blue(textStyle.textColor)));
        textPaint.setShader(textStyle.shader);
        if (textStyle.shadow != null) {
            textPaint.setShadowLayer(textStyle.shadow.radius, textStyle.shadow.dx, textStyle.shadow.dy, textStyle.shadow.color);
        }
        if (textStyle.fontName != null) {
            textPaint.setTypeface(AppUtils.getTypeface(context, textStyle.fontName));
        }
        // Any alignment other than text start or text end centres the lines.
        Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
        if (textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_START) {
            alignment = Layout.Alignment.ALIGN_NORMAL;
        } else if (textStyle.alignment == View.TEXT_ALIGNMENT_TEXT_END) {
            alignment = Layout.Alignment.ALIGN_OPPOSITE;
        }
        // The wrap width is the editor's width minus padding on both sides, e.g. 300 with padding
        // 20 gives 260; an unmeasured width of 0 goes negative and falls back to the text's
        // one-line width.
        int textWidth = textStyle.width - 2 * textStyle.paddingHorizontal;
        if (textWidth <= 0) {
            textWidth = (int) Math.ceil(Layout.getDesiredWidth(text, textPaint));
        }
        // Math.max keeps the width at least 1, since empty text measures 0.
        layout = new StaticLayout(text, textPaint, Math.max(textWidth, 1), alignment, 1.0f, 0.0f, false);
        width = textStyle.width > 0 ? textStyle.width : textWidth + 2 * textStyle.paddingHorizontal;
        // Without a measured height, the layout's height plus vertical padding on both sides is
        // used.
        height = textStyle.height > 0 ? textStyle.height : layout.getHeight() + 2 * textStyle.paddingVertical;
        backgroundPaint.setColor(Color.argb(textStyle.backgroundAlpha, Color.red(textStyle.backgroundColor),
                Color.green(textStyle.backgroundColor), Color.blue(textStyle.backgroundColor)));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        // The layer spans the sticker's own bounds after the matrix, so alpha fades background and
        // text together.
        canvas.saveLayerAlpha(0, 0, width, height, alpha);
        if (textStyle.edited) {
            canvas.drawRoundRect(new RectF(0, 0, width, height), textStyle.cornerRadius, textStyle.cornerRadius, backgroundPaint);
        }
        // Text is inset by the horizontal padding and centred vertically: a height of 100 and a
        // layout height of 60 give an offset of 20.
        canvas.translate(textStyle.paddingHorizontal, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        // The first restore pops the alpha layer, the second the matrix save.
        canvas.restore();
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public TextSticker setDrawable(Drawable drawable) {
        return this;
    }

    @Override
    public TextSticker setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    @Override
    public int getAlpha() {
        return alpha;
    }
}
