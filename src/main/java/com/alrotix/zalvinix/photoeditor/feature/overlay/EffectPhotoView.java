/*
 * Shows a photo with a filter bitmap blended over it, picking one of five compositing branches by
 * the string in tab, and lets the user move a mask or paint where the filter applies. onMeasure
 * fits the view to ratio inside availableWidth by availableHeight. After a new origin it also
 * rescales the origin and people bitmaps, records the origin in both history lists and allocates
 * brushLayer at the origin's size, which the brush branch of onDraw needs. onTouchEvent writes
 * drag and pinch gestures into transformMatrix for the map tab and extends strokePath for the
 * brush tab, taking a snapshot of the rendered view each time a brush stroke ends.
 */
package com.alrotix.zalvinix.photoeditor.feature.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.lifecycle.h0_2;

import java.util.ArrayList;

import util.BitmapUtils;

public class EffectPhotoView extends View {
    /**
     * Point last added to the brush stroke; a move extends the path only after travelling
     * touchSlop (4 px) on either axis from here.
     */
    public float lastX;
    public float lastY;
    public final float touchSlop = 4f;
    public final Matrix originMatrix = new Matrix();
    public Bitmap bitmapOrigin, bitmapMask, bitmapOriginPeople;

    public final Matrix transformMatrix = new Matrix();

    public Bitmap filterBitmap;
    public final Matrix filterMatrix = new Matrix();
    public final Paint filterPaint = new Paint();
    public Bitmap brushLayer;
    public final Paint brushPaint = new Paint();
    /**
     * Alpha from 0 to 255 for the filter layer; setOpacityFilterBitmap converts a 0–100 percentage
     * into it, and 77 is about 30% of 255.
     */
    public int opacity = 77;
    /**
     * Chooses the onDraw branch and which gestures onTouchEvent applies; a string matching none of
     * the five cases leaves onDraw drawing only what the superclass draws.
     */
    public String tab = "TAB_FILTER_ALL";
    /**
     * Both paths get the same segments; paths starts holding drawPath and gains strokePath at the
     * end of each brush stroke.
     */
    public Path drawPath = new Path();
    public Path strokePath = new Path();
    public final ArrayList<Path> paths = new ArrayList<>();

    public int brushSize = 77;

    public int measuredWidth;
    public int measuredHeight;
    /**
     * Bounding box used only while ratio is nonzero; onMeasure treats ratio as width over height,
     * since height comes out as width / ratio.
     */
    public float availableWidth;
    public float availableHeight;
    public float ratio;
    /**
     * Set once onMeasure has rescaled the current origin; setBitmapOrigin and
     * setBitmapOriginPeople clear it so the next measure pass scales again.
     */
    public boolean scaled;

    public float startX;
    public float startY;
    public final PointF pivot = new PointF();
    private static final float MIN_SCALE = 0.1f;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * 0 means no gesture, DRAG one finger, ZOOM two fingers far enough apart.
     */
    public int touchMode = 0;
    /**
     * Non-null only between a second pointer going down and a pointer lifting; during ZOOM its
     * presence allows rotation.
     */
    public float[] pointerCoords;
    public float startRotation;
    /**
     * h0_2.v value captured when the second pointer lands; later values are divided by it to get
     * the scale factor.
     */
    public float startSpacing = 1.0f;
    public Bitmap bitmapFilterSave;

    public Bitmap getBitmapFilterSave() {
        return bitmapFilterSave;
    }

    public Matrix getMatrixFilterSave() {
        return matrixFilterSave;
    }

    public final Matrix matrixFilterSave = new Matrix();
    public final Matrix savedMatrix = new Matrix();

    /**
     * Each list gets the scaled origin after the first measure and a full view snapshot after each
     * brush stroke; the brush branch draws bitmapOrigin only once historyBitmaps is non-empty.
     */
    public final ArrayList<Bitmap> historyBitmaps = new ArrayList<>();
    public final ArrayList<Bitmap> savedBitmaps = new ArrayList<>();

    public final Paint overlayPaint = new Paint();
    public final Matrix identityMatrix = new Matrix();
    public final ArrayList<Bitmap> bitmapCache = new ArrayList<>();

    /**
     * paths starts with the initial drawPath, and both matrices start with no translation.
     */
    public EffectPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paths.add(drawPath);
        originMatrix.setTranslate(0, 0);
        transformMatrix.setTranslate(0, 0);
        new Matrix();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (tab) {
            case "TAB_FILTER_ALL": {
                // The filter covers the whole image at the current opacity, on top of the
                // unfiltered origin.
                if (bitmapOrigin != null && canvas != null) {
                    canvas.drawBitmap(bitmapOrigin, originMatrix, new Paint());
                }
                if (filterBitmap != null) {
                    filterPaint.setAlpha(opacity);
                    filterPaint.setXfermode(null);
                    if (canvas != null) {
                        canvas.drawBitmap(filterBitmap, filterMatrix, filterPaint);
                    }
                }
                break;
            }
            case "TAB_FILTER_MAP": {
                // SRC makes the origin replace the white fill rather than blend with it.
                canvas.drawColor(Color.WHITE);

                filterPaint.setAlpha(255);

                filterPaint.setXfermode(new PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));

                if (bitmapOrigin != null) {
                    canvas.drawBitmap(bitmapOrigin, originMatrix, filterPaint);

                }
                if (bitmapMask != null && filterBitmap != null) {
                    Bitmap finalImage;
                    Canvas finalImageCanvas;
                    Paint paint = new Paint();
                    Paint paint2 = new Paint();
                    // A transparent layer the size of the origin that holds only the mask, placed
                    // by transformMatrix, so dragging or pinching moves the mask and not the
                    // photo.
                    finalImage = bitmapOrigin.copy(bitmapOrigin.getConfig(), true);
                    finalImageCanvas = new Canvas(finalImage);
                    // Clear the copy so only the mask remains.
                    finalImage.eraseColor(Color.TRANSPARENT);
                    if (bitmapMask != null) {
                        finalImageCanvas.drawBitmap(bitmapMask, transformMatrix, paint2);
                    }


                    // create bitmap
                    Bitmap bitmap1 = finalImage.copy(finalImage.getConfig(), true);
                    Canvas bCanvas = new Canvas(bitmap1);
                    bCanvas.drawBitmap(finalImage, 0, 0, paint);
                    // SRC_IN keeps each filter pixel scaled by the alpha already in bitmap1, so
                    // the filter shows only inside the mask; a mask pixel at half alpha, drawn at
                    // opacity 77, leaves the filter at roughly 15%.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    bCanvas.drawBitmap(filterBitmap, filterMatrix, paint);

                    filterPaint.setAlpha(opacity);
                    filterPaint.setXfermode(null);
                    // bitmap1 is drawn at the view's top-left without originMatrix.
                    canvas.drawBitmap(bitmap1, 0, 0, filterPaint);
                }

                break;
            }
            // The filter is blended at opacity over a copy of the people bitmap, and that result
            // is then clipped to the people bitmap's opaque pixels, so only the cut-out receives
            // the filter.
            case "TAB_FILTER_PEOPLE": {
                if (bitmapOrigin != null && canvas != null) {
                    canvas.drawBitmap(bitmapOrigin, originMatrix, new Paint());
                }
                if (filterBitmap != null && bitmapOriginPeople != null) {
                    Bitmap finalImage;
                    Canvas finalImageCanvas;
                    Paint paint = new Paint();
                    if (bitmapOriginPeople != null) {
                        finalImage = bitmapOriginPeople.copy(bitmapOriginPeople.getConfig(), true);
                    } else {
                        finalImage = null;
                    }
                    if (finalImage != null) {
                        finalImageCanvas = new Canvas(finalImage);
                    } else {
                        finalImageCanvas = null;
                    }

                    // Draw the original image
                    if (bitmapOriginPeople != null && finalImageCanvas != null) {
                        finalImageCanvas.drawBitmap(bitmapOriginPeople, originMatrix, paint);
                    }
                    if (filterBitmap != null) {
                        paint.setAlpha(opacity);
                        paint.setXfermode(null);
                        if (finalImageCanvas != null) {
                            finalImageCanvas.drawBitmap(filterBitmap, filterMatrix, paint);
                        }
                    }

                    // Create a copy of the original image for filtering.
                    Bitmap bitmapCopy = bitmapOriginPeople.copy(bitmapOriginPeople.getConfig(), true);
                    Paint paintCopy = new Paint();
                    Canvas canvasCopy = new Canvas(bitmapCopy);
                    // Drawing bitmapCopy onto its own canvas leaves it as it was; the SRC_IN draw
                    // after it makes every pixel take finalImage's colour times the people alpha,
                    // so transparent areas stay transparent.
                    canvasCopy.drawBitmap(bitmapCopy, 0, 0, paintCopy);
                    paintCopy.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvasCopy.drawBitmap(finalImage, 0, 0, paintCopy);

                    // Draw the filtered image on the main canvas.
                    if (canvas != null) {
                        canvas.drawBitmap(bitmapCopy, originMatrix, new Paint());
                    }
                }
                break;
            }

            case "TAB_FILTER_BACKGROUND":
                // The filter covers everything, then the people bitmap is drawn back on top at
                // full alpha, so the filter stays visible only around the cut-out.
                if (bitmapOrigin != null && canvas != null) {
                    canvas.drawBitmap(bitmapOrigin, originMatrix, new Paint());
                }
                if (filterBitmap != null) {
                    filterPaint.setAlpha(opacity);
                    filterPaint.setXfermode(null);
                    if (canvas != null) {
                        canvas.drawBitmap(filterBitmap, filterMatrix, filterPaint);
                    }
                    if (bitmapOriginPeople != null && canvas != null) {
                        canvas.drawBitmap(bitmapOriginPeople, originMatrix, new Paint());
                    }
                }
                break;
            case "TAB_FILTER_BRUSH": {
                // historyBitmaps gets its first entry when onMeasure scales the origin, so the
                // origin is drawn only after that pass.
                if (historyBitmaps.size() > 0) {
                    identityMatrix.setTranslate(0, 0);
                    canvas.drawBitmap(bitmapOrigin, identityMatrix, overlayPaint);

                }
                if (filterBitmap != null) {
                    Paint paint1 = new Paint();
                    // brushLayer itself is never drawn into; each frame copies it and redraws the
                    // whole strokePath, so the stroke is rebuilt from scratch every time.
                    Bitmap bitmap = brushLayer.copy(brushLayer.getConfig(), true);
                    Canvas bitmapCanvas = new Canvas(bitmap);
                    // drawing color
                    paint1.setStrokeWidth(brushSize);
                    paint1.setStyle(Paint.Style.STROKE);
                    paint1.setAntiAlias(true);
                    paint1.setStrokeJoin(Paint.Join.ROUND);
                    paint1.setStrokeCap(Paint.Cap.ROUND);
                    // The colour only supplies alpha for the SRC_IN step; the 15 px blur gives the
                    // painted region soft edges.
                    paint1.setColor(Color.RED);
                    paint1.setMaskFilter(new BlurMaskFilter(15f, BlurMaskFilter.Blur.NORMAL));

                    // canvas prepare for path
                    bitmapCanvas.drawPath(strokePath, paint1);
                    // create bitmap
                    Bitmap bitmap1 = bitmap.copy(bitmap.getConfig(), true);
                    Canvas bCanvas = new Canvas(bitmap1);
                    Paint paint2 = new Paint();
                    bCanvas.drawBitmap(bitmap, 0, 0, paint2);
                    paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    // SRC_IN limits the filter to pixels the stroke covered, so the filter appears
                    // only where the user painted.
                    bCanvas.drawBitmap(filterBitmap, filterMatrix, paint2);
                    brushPaint.setAlpha(opacity);
                    brushPaint.setXfermode(null);
                    canvas.drawBitmap(bitmap1, 0, 0, brushPaint);
                }
                for (Bitmap bitmap : bitmapCache) {
                }
                break;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: a 1000 by 800 area with ratio 1.5 gives 666.67, which is under 800, so the view
        // is 1000 by 667; with ratio 1.0, 1000 is not under 800, so the view becomes 800 by 800.
        if (ratio != 0) {
            // Fit the view to the ratio within the available area
            float newRatio = availableWidth / ratio;
            if (newRatio < availableHeight) {
                measuredWidth = (int) availableWidth;
                if (Float.isNaN(newRatio)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                measuredHeight = Math.round(newRatio);
            } else {
                measuredHeight = (int) availableHeight;
                float width = availableHeight * ratio;
                // A NaN ratio fails the comparison above, because any comparison with NaN is
                // false, and lands here, where it is rejected instead of rounded.
                if (Float.isNaN(width)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                measuredWidth = Math.round(width);
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
            // Runs once per new origin; brushLayer is sized from the rescaled origin so brush
            // masks line up with it.
            if (bitmapOrigin != null && scaled == false) {
                bitmapOrigin = BitmapUtils.scaleBitmap(bitmapOrigin, measuredHeight, measuredWidth);
                if (bitmapOriginPeople != null) {
                    bitmapOriginPeople = BitmapUtils.scaleBitmap(bitmapOriginPeople, measuredHeight, measuredWidth);
                }
                historyBitmaps.add(bitmapOrigin);
                savedBitmaps.add(bitmapOrigin);
                brushLayer = Bitmap.createBitmap(bitmapOrigin.getWidth(), bitmapOrigin.getHeight(), Bitmap.Config.ARGB_8888);
                scaled = true;
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK removes the pointer index, so POINTER_DOWN and POINTER_UP match whichever
        // finger caused them.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                lastX = event.getX();
                lastY = event.getY();
                drawPath.moveTo(event.getX(), event.getY());
                strokePath.moveTo(event.getX(), event.getY());
                touchMode = DRAG;
                // Saving the matrix at the start of the gesture lets each move rebuild from this
                // state, so offsets do not pile up.
                savedMatrix.set(transformMatrix);
                return true;
            case MotionEvent.ACTION_UP:
                if (tab.equals("TAB_FILTER_BRUSH")) {
                    // Draws the background and the whole onDraw output into a view-sized bitmap
                    // and adds it to both lists; strokePath is not replaced, so later strokes add
                    // subpaths to it and earlier ones stay visible until setFilterBitmap resets
                    // it.
                    Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Drawable drawable = getBackground();
                    if (drawable != null) {
                        drawable.draw(canvas);
                    } else {
                        canvas.drawColor(Color.TRANSPARENT);
                    }
                    draw(canvas);
                    historyBitmaps.add(bitmap);
                    savedBitmaps.add(bitmap);
                    invalidate();
                    paths.add(strokePath);
                    drawPath = new Path();
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (tab.equals("TAB_FILTER_MAP") && !tab.equals("TAB_FILTER_BRUSH")) {
                    // Example: down at (100,100) and a move to (130,90) translates the saved
                    // matrix by (30,-10).
                    float dx = event.getX() - startX;
                    float dy = event.getY() - startY;
                    if (touchMode == DRAG) {
                        transformMatrix.set(savedMatrix);
                        transformMatrix.postTranslate(dx, dy);
                    }
                    if (touchMode == ZOOM) {
                        // Scale is the new h0_2.v value over startSpacing, with a floor of 0.1 and
                        // centred on the two-finger midpoint, and is skipped when the value is 10
                        // or less; rotation adds the change in h0_2.u since the second pointer
                        // landed.
                        float mNewDist = h0_2.v(event);
                        if (mNewDist > 10f) {
                            transformMatrix.set(savedMatrix);

                            float tScale = (mNewDist / startSpacing);
                            if (tScale < MIN_SCALE) {
                                tScale = MIN_SCALE;
                            }
                            transformMatrix.postScale(tScale, tScale, pivot.x, pivot.y);
                        }
                        if (pointerCoords != null && event.getPointerCount() >= 2) {
                            float rotFrom = h0_2.u(event);
                            float tRotate = rotFrom - startRotation;
                            transformMatrix.postRotate(tRotate, pivot.x, pivot.y);
                        }
                    }

                    invalidate();
                }
                if (tab.equals("TAB_FILTER_BRUSH")) {
                    float dx = Math.abs(event.getX() - lastX);
                    float dy = Math.abs(event.getY() - lastY);
                    if (dx >= touchSlop || dy >= touchSlop) {
                        // The last point is the control point and the midpoint is the end point,
                        // which smooths the curve; last (0,0) and event (10,4) pass the slop check
                        // and give quadTo(0,0,5,2).
                        drawPath.quadTo(lastX, lastY, (event.getX() + lastX) / 2, (event.getY() + lastY) / 2);
                        strokePath.quadTo(lastX, lastY, (event.getX() + lastX) / 2, (event.getY() + lastY) / 2);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Zoom starts only when the value is above 10, using the midpoint of pointers 0
                // and 1 as pivot; pointerCoords and startRotation are recorded either way.
                startSpacing = h0_2.v(event);
                if (startSpacing > 10f) {
                    savedMatrix.set(transformMatrix);
                    float x = event.getX(0) + event.getX(1);
                    float y = event.getY(0) + event.getY(1);
                    pivot.set(x / 2, y / 2);
                    touchMode = ZOOM;
                }
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                startRotation = h0_2.u(event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // After a pointer lifts, touchMode is 0, so further moves neither drag nor zoom
                // until the next ACTION_DOWN.
                touchMode = 0;
                pointerCoords = null;
                return true;
        }
        return false;
    }

    /**
     * Clearing scaled and requesting layout makes onMeasure rescale the new origin and add it to
     * history before it is drawn.
     */
    public void setBitmapOrigin(Bitmap bitmapOrigin) {
        filterBitmap = null;
        scaled = false;
        this.bitmapOrigin = bitmapOrigin;
        invalidate();
        requestLayout();
    }
    /**
     * No layout is requested here, so the people bitmap is rescaled only on the next measure pass.
     */
    public void setBitmapOriginPeople(Bitmap bitmapOriginPeople) {
        scaled = false;
        this.bitmapOriginPeople = bitmapOriginPeople;
    }

    public void setBitmapMask(Bitmap bitmapMask) {
        this.bitmapMask = null;
        if (bitmapMask != null) {
            // Both size arguments are half the current view width, which is 0 before the first
            // layout.
            this.bitmapMask = BitmapUtils.scaleBitmap(bitmapMask, getWidth() / 2, getWidth() / 2);
        }
        invalidate();
    }

    public void setFilterBitmap(Bitmap bitmap) {
        // New paths drop all brush strokes from the next frame on; the old paths are still kept in
        // paths.
        drawPath = new Path();
        strokePath = new Path();
        if (bitmap == null) {
            this.filterBitmap = null;
            invalidate();
        } else {
            this.filterBitmap = bitmap;
            invalidate();
        }
    }

    public void setOpacityFilterBitmap(int value) {
        // Integer arithmetic truncates: 30 gives 30*255/100 = 76, and 100 gives 255.
        opacity = value * 255 / 100;
        invalidate();
    }

    public void setRatio(float ratio) {
        // Relayout re-runs onMeasure so the view size follows the new ratio.
        this.ratio = ratio;
        requestLayout();
    }

    public String getTab() {
        return tab;
    }

    public void setTab(String tab) {
        this.tab = tab;
        invalidate();
    }

    public void setSizeBrush(int size) {
        this.brushSize = size;
        invalidate();
    }

    public void setBrushViewListener(BrushViewListener brushViewListener) {
    }

    public interface BrushViewListener {
    }

    public void setBitmapFilterSave(Bitmap bitmap) {
        this.bitmapFilterSave = bitmap;
    }
}
