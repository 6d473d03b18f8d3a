package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The blur brush canvas. resultBitmap starts as the blurred photo (with the person kept sharp
 * when isPerson is on). The stroke paint is the one whose shader was set last: paint (the sharp
 * source, erasing blur) or blurPaint (the blurred copy, adding blur).
 */
public class BlurView extends RevealBrushView {
    /** Stroke width is brushSize times this. */
    public static float strokeMultiplier = 2.0f;

    public Bitmap sourceBitmap;
    public Bitmap blurBitmap;
    /** The person cut out of sourceBitmap (transparent elsewhere), once detection has found one. */
    public Bitmap personBitmap;
    public int blurRadius = 15;
    public boolean isPerson;
    public final Paint paint = new BrushPaint();
    public final Paint blurPaint = new BrushPaint();
    public SeekBar sizeSeekBar;
    public SeekBar blurSeekBar;
    public BlurBrushView brushView;
    private Paint activeBrush = paint;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(brushSize * strokeMultiplier);
        blurPaint.setStrokeWidth(brushSize * strokeMultiplier);
    }

    /** A brush paint that becomes the active brush when its shader is set. */
    private final class BrushPaint extends Paint {
        BrushPaint() {
            super(Paint.ANTI_ALIAS_FLAG);
        }

        @Override
        public Shader setShader(Shader shader) {
            activeBrush = this;
            return super.setShader(shader);
        }
    }

    @Override
    protected Paint brushPaint() {
        if (activeBrush == blurPaint) {
            // Both brushes share the size set on paint.
            blurPaint.setStrokeWidth(paint.getStrokeWidth());
        }
        return activeBrush;
    }

    public void setColorBitmap(Bitmap bitmap) {
        sourceBitmap = bitmap;
    }

    public void setBlurBitmap(Bitmap bitmap) {
        blurBitmap = bitmap;
    }

    public void setSeekBarSize(SeekBar seekBar) {
        sizeSeekBar = seekBar;
    }

    public void setSeekBarBlur(SeekBar seekBar) {
        blurSeekBar = seekBar;
    }

    public void setBrushView(BlurBrushView brushView) {
        this.brushView = brushView;
    }

    /** Rebuilds both brush shaders and starts the picture again from the blurred photo. */
    public void updateShader() {
        if (sourceBitmap == null || blurBitmap == null) {
            return;
        }
        blurPaint.setShader(new BitmapShader(blurBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setShader(new BitmapShader(sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Bitmap result = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(blurBitmap, null, new android.graphics.Rect(0, 0, result.getWidth(), result.getHeight()), null);
        setResult(result);
        if (isPerson) {
            drawPerson(true);
        }
    }

    /** Applies the zoom in scale. */
    public void updateScale() {
        updateMatrix();
    }

    public void redraw() {
        updateMatrix();
    }

    public void refresh() {
        invalidate();
    }

    /** Drops the pan so the picture is centred again. */
    public void reset() {
        clearPan();
        updateMatrix();
    }

    /** Keeps the person sharp (true) or blurs it like the rest (false). */
    public void setPerson(boolean person) {
        isPerson = person;
        drawPerson(person);
    }

    private void drawPerson(boolean sharp) {
        Canvas canvas = resultCanvas();
        if (canvas == null || personBitmap == null || blurBitmap == null) {
            return;
        }
        if (sharp) {
            canvas.drawBitmap(personBitmap, 0.0f, 0.0f, null);
        } else {
            // The blurred copy, cut to the person's shape, goes back over the person.
            Bitmap blurredPerson = Bitmap.createBitmap(personBitmap.getWidth(), personBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas layer = new Canvas(blurredPerson);
            layer.drawBitmap(blurBitmap, 0.0f, 0.0f, null);
            Paint mask = new Paint();
            mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            layer.drawBitmap(personBitmap, 0.0f, 0.0f, mask);
            canvas.drawBitmap(blurredPerson, 0.0f, 0.0f, null);
        }
        invalidate();
    }
}
