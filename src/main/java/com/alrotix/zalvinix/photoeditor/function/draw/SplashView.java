package com.alrotix.zalvinix.photoeditor.function.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * The colour-splash canvas: resultBitmap starts as the grey photo, and the brush paints
 * overlayBitmap (the colour photo, or the grey one to take colour away) onto it.
 */
public class SplashView extends RevealBrushView {
    /** Brush radius in view pixels, divided by the zoom. */
    public float sizeRatio = 30.0f;
    /** The zoom that sizeRatio is divided by. */
    public float sizeBase = 1.0f;
    /** Brush alpha, 15 to 255. */
    public int opacity = 240;
    /** The layer the brush paints. */
    public Bitmap overlayBitmap;
    public Bitmap colorBitmap;
    public Bitmap grayBitmap;
    /** The person cut out of the colour photo (transparent elsewhere), once detection has found one. */
    public Bitmap personBitmap;
    public SeekBar sizeSeekBar;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint previewPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showPreview;

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        previewPaint.setColor(Color.WHITE);
        previewPaint.setStyle(Paint.Style.STROKE);
        previewPaint.setStrokeWidth(3.0f);
    }

    @Override
    protected Paint brushPaint() {
        return paint;
    }

    public void setColorBitmap(Bitmap bitmap) {
        colorBitmap = bitmap;
    }

    public void setGrayBitmap(Bitmap bitmap) {
        grayBitmap = bitmap;
    }

    public void setSeekBarSize(SeekBar seekBar) {
        sizeSeekBar = seekBar;
    }

    /** Starts again from the grey photo, with the brush painting colour. */
    public void init() {
        if (grayBitmap == null || colorBitmap == null) {
            return;
        }
        setResult(grayBitmap.copy(Bitmap.Config.ARGB_8888, true));
        overlayBitmap = colorBitmap;
        updateBrush();
        refreshBitmap();
    }

    /** Applies sizeRatio and opacity to the brush. */
    public void updateBrush() {
        brushSize = sizeRatio;
        paint.setStrokeWidth(brushSize * 2.0f);
        paint.setAlpha(opacity);
    }

    /** Applies brushSize to the brush and the zoom in scale to the picture. */
    public void refreshBrush() {
        sizeRatio = brushSize;
        sizeBase = scale;
        clearPan();
        updateMatrix();
        updateBrush();
    }

    /** Shows the brush outline at the centre until the next touch. */
    public void previewBrush() {
        showPreview = true;
        invalidate();
    }

    /** The brush paints overlayBitmap from now on. */
    public void refreshBitmap() {
        if (overlayBitmap != null) {
            paint.setShader(new BitmapShader(overlayBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        invalidate();
    }

    /** Paints the detected person in colour. */
    public void drawPerson() {
        Canvas canvas = resultCanvas();
        if (canvas != null && personBitmap != null) {
            canvas.drawBitmap(personBitmap, 0.0f, 0.0f, null);
            invalidate();
        }
    }

    @Override
    protected void updateMatrix() {
        super.updateMatrix();
        sizeBase = scale;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showPreview) {
            canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, brushSize * scale, previewPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        showPreview = false;
        return super.onTouchEvent(event);
    }
}
