/*
 * Renders one bitmap as a grid of mirrored tiles in one of 20 modes. rebuild gives every mode its
 * output bounds and a crop in photo pixels shaped like its tiles, then derives viewScale for the
 * current mode. setCurrentMode derives viewScale again on each switch. onDraw places the crop into
 * every tile with the mode's flips, and drags move only the current mode's crop, kept inside the
 * photo.
 */
package app.mirror;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the photo mirrored in the current mode. Dragging (when touchEnabled) moves the part of
 * the photo that is mirrored. In the 3D styles (needsRedraw) cachedBitmap is drawn over the whole
 * output.
 */
public class MirrorView extends View {
    /** The photo being mirrored. */
    public final Bitmap style;
    /**
     * Bitmap filtering smooths the scaled crop; tiles and overlay share this paint.
     */
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    /**
     * Each flips array needs cols x rows entries in row-major order, because drawMirror reads
     * flips[row * cols + col]. For example, mode 4 (2x2: 0, X, Y, X|Y) mirrors the top-left tile
     * across both axes.
     */
    public final MirrorMode[] modes = {
            new MirrorMode(2, 1, 0, MirrorMode.FLIP_X),
            new MirrorMode(2, 1, MirrorMode.FLIP_X, 0),
            new MirrorMode(1, 2, 0, MirrorMode.FLIP_Y),
            new MirrorMode(1, 2, MirrorMode.FLIP_Y, 0),
            new MirrorMode(2, 2, 0, MirrorMode.FLIP_X, MirrorMode.FLIP_Y, MirrorMode.FLIP_X | MirrorMode.FLIP_Y),
            new MirrorMode(2, 2, MirrorMode.FLIP_X | MirrorMode.FLIP_Y, MirrorMode.FLIP_Y, MirrorMode.FLIP_X, 0),
            new MirrorMode(2, 1, 0, MirrorMode.FLIP_X | MirrorMode.FLIP_Y),
            new MirrorMode(1, 2, 0, MirrorMode.FLIP_X | MirrorMode.FLIP_Y),
            new MirrorMode(3, 1, 0, MirrorMode.FLIP_X, 0),
            new MirrorMode(1, 3, 0, MirrorMode.FLIP_Y, 0),
            new MirrorMode(4, 1, 0, MirrorMode.FLIP_X, 0, MirrorMode.FLIP_X),
            new MirrorMode(1, 4, 0, MirrorMode.FLIP_Y, 0, MirrorMode.FLIP_Y),
            new MirrorMode(2, 2, MirrorMode.FLIP_X, 0, MirrorMode.FLIP_X | MirrorMode.FLIP_Y, MirrorMode.FLIP_Y),
            new MirrorMode(3, 2, 0, MirrorMode.FLIP_X, 0, MirrorMode.FLIP_Y, MirrorMode.FLIP_X | MirrorMode.FLIP_Y, MirrorMode.FLIP_Y),
            new MirrorMode(2, 1, MirrorMode.FLIP_Y, MirrorMode.FLIP_X),
            new MirrorMode(2, 2, 0, 0, 0, 0),
            new MirrorMode(2, 1, 0, MirrorMode.FLIP_X),
            new MirrorMode(1, 2, 0, MirrorMode.FLIP_Y),
            new MirrorMode(2, 2, 0, MirrorMode.FLIP_X, MirrorMode.FLIP_Y, MirrorMode.FLIP_X | MirrorMode.FLIP_Y),
            new MirrorMode(2, 1, MirrorMode.FLIP_X, 0)
    };
    /**
     * setCurrentMode keeps this within 0 to modes.length - 1.
     */
    public int modeIndex;
    /** Output pixels per photo pixel in the current mode. */
    public float viewScale = 1.0f;
    /** Above this enlargement the export is not made larger. */
    public float maxScale = 4.0f;
    public boolean needsRedraw;
    public boolean touchEnabled = true;
    /** The 3D overlay of the chosen style. */
    public Bitmap cachedBitmap;
    /**
     * On-screen drawing passes this matrix, so the grid is not transformed further.
     */
    private final Matrix identity = new Matrix();
    /**
     * These hold the last pointer position in view pixels, so each move can become a delta.
     */
    private float lastX;
    private float lastY;

    public MirrorView(Context context, Bitmap photo, int width, int height) {
        super(context);
        this.style = photo;
        // The first layout centres every mode's crop, and modeIndex starts at 0.
        rebuild(width, height, true);
    }

    public void setCurrentMode(int index) {
        // Out-of-range indexes are clamped: -3 gives 0 and 25 gives 19.
        modeIndex = Math.max(0, Math.min(index, modes.length - 1));
        MirrorMode current = modes[modeIndex];
        // viewScale is tile width over crop width. For example, a 1000 px output in a 2-column
        // mode has 500 px tiles, and a 250 px crop gives viewScale 2. An empty crop falls back to
        // 1 to avoid dividing by zero.
        viewScale = current.clipRect.width() <= 0 ? 1.0f : (current.bounds.width() / current.cols) / current.clipRect.width();
        invalidate();
    }

    public MirrorMode getCurrentMirrorMode() {
        return modes[modeIndex];
    }

    /**
     * Lays every mode out on a width x height output. Each tile shows the largest part of the
     * photo with the tile's shape; with resetClip false a mode keeps the part it showed, moved
     * back inside the photo and reshaped to the tile if needed.
     */
    public void rebuild(int width, int height, boolean resetClip) {
        for (MirrorMode mode : modes) {
            mode.bounds.set(0, 0, width, height);
            float tileWidth = (float) width / mode.cols;
            float tileHeight = (float) height / mode.rows;
            // This is the largest factor that keeps the crop inside the photo. A 1200x800 photo
            // with 500x500 tiles gives min(2.4, 1.6) = 1.6, so the crop is 800x800.
            float clipScale = Math.min(style.getWidth() / tileWidth, style.getHeight() / tileHeight);
            float clipWidth = tileWidth * clipScale;
            float clipHeight = tileHeight * clipScale;
            // A kept crop keeps its centre. An empty crop, as on the first layout, falls back to
            // the photo centre just as a reset does.
            float centerX = resetClip || mode.clipRect.isEmpty() ? style.getWidth() / 2.0f : mode.clipRect.centerX();
            float centerY = resetClip || mode.clipRect.isEmpty() ? style.getHeight() / 2.0f : mode.clipRect.centerY();
            // Clamping the centre by half the crop size slides a moved crop back inside the photo
            // after a resize.
            centerX = Math.max(clipWidth / 2, Math.min(centerX, style.getWidth() - clipWidth / 2));
            centerY = Math.max(clipHeight / 2, Math.min(centerY, style.getHeight() - clipHeight / 2));
            mode.clipRect.set(centerX - clipWidth / 2, centerY - clipHeight / 2, centerX + clipWidth / 2, centerY + clipHeight / 2);
            // drawBitmap reads frame, the integer copy of clipRect, so frame must be rounded again
            // whenever clipRect changes.
            mode.clipRect.round(mode.frame);
        }
        MirrorMode current = modes[modeIndex];
        // The new sizes change the current mode's crop and tiles, so viewScale is recomputed with
        // the same formula as setCurrentMode.
        viewScale = current.clipRect.width() <= 0 ? 1.0f : (current.bounds.width() / current.cols) / current.clipRect.width();
        invalidate();
    }

    /** Draws photo in mode on canvas, after matrix. */
    public void drawMirror(Canvas canvas, Bitmap photo, MirrorMode mode, Matrix matrix) {
        float tileWidth = mode.bounds.width() / mode.cols;
        float tileHeight = mode.bounds.height() / mode.rows;
        // The tile rectangle is centred on the origin, so the scale below flips the crop about the
        // tile's own centre and not the canvas corner.
        RectF tile = new RectF(-tileWidth / 2, -tileHeight / 2, tileWidth / 2, tileHeight / 2);
        canvas.save();
        // The matrix applies to the whole grid and is undone by the final restore.
        canvas.concat(matrix);
        for (int row = 0; row < mode.rows; row++) {
            for (int col = 0; col < mode.cols; col++) {
                int flip = mode.flips[row * mode.cols + col];
                canvas.save();
                // This moves the origin to the centre of the tile. For example, col 1 of 2 on a
                // 1000 px output sits at x = 750.
                canvas.translate(mode.bounds.left + tileWidth * (col + 0.5f), mode.bounds.top + tileHeight * (row + 0.5f));
                // A negative scale mirrors the tile, and X|Y turns it by 180 degrees.
                canvas.scale((flip & MirrorMode.FLIP_X) != 0 ? -1 : 1, (flip & MirrorMode.FLIP_Y) != 0 ? -1 : 1);
                canvas.drawBitmap(photo, mode.frame, tile, paint);
                canvas.restore();
            }
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        MirrorMode mode = modes[modeIndex];
        drawMirror(canvas, style, mode, identity);
        // The overlay is drawn after all tiles so it sits on top. A recycled bitmap is skipped
        // because drawing it throws.
        if (needsRedraw && cachedBitmap != null && !cachedBitmap.isRecycled()) {
            canvas.drawBitmap(cachedBitmap, null, mode.bounds, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            // Returning false leaves the touch to parent views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                // Consuming the down event is what makes the later move events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                MirrorMode mode = modes[modeIndex];
                // Finger motion becomes photo pixels with the sign reversed. Dragging right by 100
                // view px at viewScale 2 moves the crop 50 photo px left, so the image follows the
                // finger.
                float dx = (lastX - event.getX()) / viewScale;
                float dy = (lastY - event.getY()) / viewScale;
                // The shift is limited so the crop stays inside the photo; a crop whose left edge
                // is at 20 can move at most 20 px left.
                dx = Math.max(-mode.clipRect.left, Math.min(dx, style.getWidth() - mode.clipRect.right));
                dy = Math.max(-mode.clipRect.top, Math.min(dy, style.getHeight() - mode.clipRect.bottom));
                mode.clipRect.offset(dx, dy);
                mode.clipRect.round(mode.frame);
                // Updating these on every move makes each delta relative to the previous event,
                // not to the down point.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            default:
                return true;
        }
    }
}
