/*
 * The view keeps its geometry in screen pixels: imageRect is where the turned image sits, frame is
 * the crop rectangle kept inside imageRect, and scale is the number of screen pixels per image
 * pixel. layoutImage rebuilds imageRect, scale and displayMatrix whenever the bitmap, view size,
 * rotation or flip changes, and resetFrame sizes the frame from them. On a touch-down a corner or
 * the inside of the frame is picked; each move then drags or resizes the frame. getCroppedBitmap
 * maps the frame back to image pixels through the same flip, rotation and scale.
 */
package com.mediamakerapp.views.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Crop view of the crop tool (the app's SimpleCropView fork): shows the image fitted in the view,
 * rotated by quarter turns and flipped, under a crop frame that is moved by dragging inside it
 * and resized by dragging a corner. In CUSTOM mode the frame keeps the ratio v0; in FREE mode any
 * shape is allowed. The public one- and two-letter members are the names the tool calls.
 */
public class SimpleCropImageView extends AppCompatImageView {

    /** Crop modes. */
    public enum b_2 {
        FREE,
        CUSTOM
    }

    /**
     * Half the side of the square around each corner that counts as a touch on it.
     */
    private static final float HANDLE_TOUCH_RADIUS = 40.0f;
    /**
     * The smallest width and height a corner drag can give the frame.
     */
    private static final float MIN_FRAME_SIZE = 50.0f;
    /**
     * Gap kept between the fitted image and each edge of the view.
     */
    private static final float FRAME_PADDING = 16.0f;

    /** Vertical flip factor, 1 or -1. */
    public int d = 1;
    /** Horizontal flip factor, 1 or -1. */
    public int e = 1;
    /** Duration in milliseconds of the frame change when the crop mode changes. */
    public int F0 = 100;
    /** The current crop mode. */
    public b_2 l0 = b_2.FREE;
    /** The frame ratio (width, height) used in CUSTOM mode. */
    public PointF v0 = new PointF(1.0f, 1.0f);

    private Bitmap source;
    private int angle;
    private final Matrix displayMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    /**
     * Screen pixels per image pixel. getCroppedBitmap divides by it to get back to image pixels.
     */
    private float scale = 1.0f;
    /**
     * Hit code of the current drag, from hitTest; 0 means no drag.
     */
    private int touchArea;
    private float lastX;
    private float lastY;
    private final Paint overlayPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SimpleCropImageView(Context context) {
        this(context, null);
    }

    public SimpleCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlayPaint.setColor(0xBB000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3.0f);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // A new bitmap starts unrotated and unflipped, with a fresh frame.
        source = bitmap;
        angle = 0;
        d = 1;
        e = 1;
        super.setImageBitmap(bitmap);
        layoutImage(true);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView.setImageBitmap passes through here with a bitmap that already equals source,
        // so layout runs only once for it. Other bitmap drawables are taken in as the source.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != source) {
            source = ((BitmapDrawable) drawable).getBitmap();
            layoutImage(true);
        }
    }

    public void setCropMode(b_2 mode) {
        l0 = mode;
        // Changing the mode discards the current frame for the mode's default frame.
        j(F0);
    }

    /** Rotates the image: 1 is 90 degrees clockwise, 2 180, 3 270, 4 -90, 5 -180, 6 -270. */
    public void l(int rotation) {
        int[] degrees = {0, 90, 180, 270, -90, -180, -270};
        if (rotation < 1 || rotation >= degrees.length) {
            return;
        }
        // The double modulo keeps angle in 0..359 even for negative steps. For example, 0 with
        // rotation 6 (-270) gives 90, and 90 with rotation 4 gives 0. Rotation 0 and out-of-range
        // values are ignored.
        angle = ((angle + degrees[rotation]) % 360 + 360) % 360;
        layoutImage(true);
        invalidate();
    }

    /** Applies the flip factors d and e to the shown image. */
    public void m() {
        // The flip changes no sizes, so the user's frame is kept.
        layoutImage(false);
    }

    /** Resets the frame for the current crop mode; the change is immediate here. */
    public void j(int durationMillis) {
        resetFrame();
        invalidate();
    }

    /** The part of the rotated and flipped image inside the frame, at the image's own size. */
    public Bitmap getCroppedBitmap() {
        Bitmap bitmap = source;
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        Matrix matrix = new Matrix();
        // The flip is applied before the rotation, in the same order as displayMatrix, so the
        // cropped pixels match what is shown.
        matrix.postScale(e, d);
        matrix.postRotate(angle);
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Before the first layout there is no frame, and the whole turned image is returned.
        if (scale <= 0.0f || frame.isEmpty()) {
            return turned;
        }
        // The offset from the image's top-left is converted to image pixels. For example, with
        // scale 0.5, a frame 100 screen pixels right of imageRect.left starts at x 200. The clamps
        // keep the rectangle inside the bitmap with at least one pixel on each side.
        int left = clamp(Math.round((frame.left - imageRect.left) / scale), 0, turned.getWidth() - 1);
        int top = clamp(Math.round((frame.top - imageRect.top) / scale), 0, turned.getHeight() - 1);
        int width = clamp(Math.round(frame.width() / scale), 1, turned.getWidth() - left);
        int height = clamp(Math.round(frame.height() / scale), 1, turned.getHeight() - top);
        return Bitmap.createBitmap(turned, left, top, width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage(true);
    }

    /** Fits the turned image in the view and rebuilds the matrix that draws it there. */
    private void layoutImage(boolean newFrame) {
        // Layout waits until both a bitmap and a measured size exist; onSizeChanged and
        // setImageBitmap call it again when they do.
        if (source == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // A quarter turn swaps the width and height that must fit.
        boolean sideways = angle % 180 != 0;
        float turnedWidth = sideways ? source.getHeight() : source.getWidth();
        float turnedHeight = sideways ? source.getWidth() : source.getHeight();
        float availableWidth = getWidth() - 2 * FRAME_PADDING;
        float availableHeight = getHeight() - 2 * FRAME_PADDING;
        // The image fits entirely, whichever side limits it. For a 1000x800 view and a 2000x1000
        // image, the space is 968x768, and scale = min(0.484, 0.768) = 0.484.
        scale = Math.min(availableWidth / turnedWidth, availableHeight / turnedHeight);
        float left = (getWidth() - turnedWidth * scale) / 2.0f;
        float top = (getHeight() - turnedHeight * scale) / 2.0f;
        imageRect.set(left, top, left + turnedWidth * scale, top + turnedHeight * scale);
        displayMatrix.reset();
        // The image is centred on the origin so that scaling, flipping and rotating all happen
        // about its middle; it is then moved to the centre of imageRect.
        displayMatrix.postTranslate(-source.getWidth() / 2.0f, -source.getHeight() / 2.0f);
        displayMatrix.postScale(e * scale, d * scale);
        displayMatrix.postRotate(angle);
        displayMatrix.postTranslate(imageRect.centerX(), imageRect.centerY());
        // Rotation and new sizes call with true because imageRect moves; a flip keeps the user's
        // frame.
        if (newFrame || frame.isEmpty()) {
            resetFrame();
        }
        invalidate();
    }

    /** The whole image in FREE mode, else the largest centred frame with ratio v0. */
    private void resetFrame() {
        if (imageRect.isEmpty()) {
            return;
        }
        // A ratio with a side of zero or less falls back to the full-image frame.
        if (l0 != b_2.CUSTOM || v0.x <= 0 || v0.y <= 0) {
            frame.set(imageRect);
            return;
        }
        float ratio = v0.x / v0.y;
        float width = imageRect.width();
        // The frame first takes the full width and, if that is too tall, the full height instead.
        // In a 400x300 image, 16:9 gives 400x225, while 1:1 gives 300x300.
        float height = width / ratio;
        if (height > imageRect.height()) {
            height = imageRect.height();
            width = height * ratio;
        }
        frame.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || source.isRecycled()) {
            super.onDraw(canvas);
            return;
        }
        // The bitmap is drawn through displayMatrix rather than by ImageView, because super.onDraw
        // runs only when there is no bitmap.
        canvas.drawBitmap(source, displayMatrix, bitmapPaint);
        // Four strips darken the image outside the frame. The side strips span only the frame's
        // height, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, overlayPaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, overlayPaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, overlayPaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, overlayPaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchArea = hitTest(x, y);
                lastX = x;
                lastY = y;
                // Returning false for a touch outside the frame means the view gets no further
                // events of that gesture.
                return touchArea != 0;
            case MotionEvent.ACTION_MOVE:
                if (touchArea == 5) {
                    moveFrame(x - lastX, y - lastY);
                } else if (touchArea != 0) {
                    resizeFrame(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // Lift, cancel and any other action end the drag.
            default:
                touchArea = 0;
                invalidate();
                return true;
        }
    }

    /** 1 to 4: the top-left, top-right, bottom-left, bottom-right corner; 5 inside; 0 outside. */
    private int hitTest(float x, float y) {
        // Corners are tested before the inside, so touching near a corner resizes. Because
        // MIN_FRAME_SIZE is under twice the touch radius, the corner squares can overlap, and the
        // earlier test wins.
        if (near(x, y, frame.left, frame.top)) return 1;
        if (near(x, y, frame.right, frame.top)) return 2;
        if (near(x, y, frame.left, frame.bottom)) return 3;
        if (near(x, y, frame.right, frame.bottom)) return 4;
        return frame.contains(x, y) ? 5 : 0;
    }

    private static boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= HANDLE_TOUCH_RADIUS && Math.abs(y - py) <= HANDLE_TOUCH_RADIUS;
    }

    private void moveFrame(float dx, float dy) {
        // The move is cut short at the image edge. For example, a frame 10 pixels from
        // imageRect.left dragged 30 to the left moves only 10.
        dx = Math.max(imageRect.left - frame.left, Math.min(dx, imageRect.right - frame.right));
        dy = Math.max(imageRect.top - frame.top, Math.min(dy, imageRect.bottom - frame.bottom));
        frame.offset(dx, dy);
    }

    private void resizeFrame(float x, float y) {
        // The finger is held to the image, and the opposite corner stays fixed as the anchor.
        x = Math.max(imageRect.left, Math.min(x, imageRect.right));
        y = Math.max(imageRect.top, Math.min(y, imageRect.bottom));
        boolean left = touchArea == 1 || touchArea == 3;
        boolean top = touchArea == 1 || touchArea == 2;
        float anchorX = left ? frame.right : frame.left;
        float anchorY = top ? frame.bottom : frame.top;
        // If the finger crosses the anchor the difference is negative, so the side takes the
        // minimum size instead of turning inside out.
        float width = Math.max(MIN_FRAME_SIZE, left ? anchorX - x : x - anchorX);
        float height = Math.max(MIN_FRAME_SIZE, top ? anchorY - y : y - anchorY);
        if (l0 == b_2.CUSTOM && v0.x > 0 && v0.y > 0) {
            float ratio = v0.x / v0.y;
            // The side that is too long for the ratio is shortened. For example, at 1:1, a 200x100
            // drag becomes 100x100.
            if (width / height > ratio) {
                width = height * ratio;
            } else {
                height = width / ratio;
            }
            // This is the room from the anchor to the image edges in the drag direction; the next
            // steps shrink the frame to fit it while keeping the ratio.
            float maxWidth = left ? anchorX - imageRect.left : imageRect.right - anchorX;
            float maxHeight = top ? anchorY - imageRect.top : imageRect.bottom - anchorY;
            if (width > maxWidth) {
                width = maxWidth;
                height = width / ratio;
            }
            if (height > maxHeight) {
                height = maxHeight;
                width = height * ratio;
            }
        }
        frame.set(left ? anchorX - width : anchorX, top ? anchorY - height : anchorY,
                left ? anchorX : anchorX + width, top ? anchorY : anchorY + height);
        // Trims any part that the minimum size pushed past the image.
        frame.intersect(imageRect);
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }
}
