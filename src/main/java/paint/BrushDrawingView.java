/*
 * Records finger strokes as paths while brush drawing mode is on. Touch down builds the gesture's
 * strokes from the current settings, move extends them with curves, and up ends them, adds them to
 * strokes, pushes them as one undo step and tells changeListener. onDraw paints the finished
 * strokes and then the gesture still under the finger. Changing a setting during a gesture takes
 * effect from the next touch down.
 */
package paint;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The paint layer of PhotoEditorView. While brush drawing mode is on, each finger stroke draws a path:
 * draw mode 1 is a plain brush in the brush colour, draw mode 2 a neon line (a blurred glow in the
 * brush colour under a thin white core), and the eraser clears what was painted. The strokes of one
 * gesture form one undo step (undoStack / redoStack); strokes holds what is shown.
 */
public class BrushDrawingView extends View {

    /** A path with the paint it is drawn with. */
    public static class PathPaint {
        public final Path path;
        public final Paint paint;

        public PathPaint(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }

    /** One drawn line of the layer. */
    public static class Stroke {
        public final PathPaint pathPaint;

        public Stroke(PathPaint pathPaint) {
            this.pathPaint = pathPaint;
        }
    }

    public final Stack<Stroke> strokes = new Stack<>();
    public final Stack<List<Stroke>> undoStack = new Stack<>();
    public final Stack<List<Stroke>> redoStack = new Stack<>();
    public BrushViewChangeListener changeListener;

    private List<Stroke> currentStrokes;
    private boolean brushDrawingMode;
    private boolean eraserMode;
    private int drawMode = 1;
    private int brushColor = Color.BLACK;
    private float brushSize = 25;
    private float eraserSize = 50;
    private float lastX;
    private float lastY;

    public BrushDrawingView(Context context) {
        super(context);
        // BlurMaskFilter draws only on a software canvas. The software layer also gives the view
        // its own bitmap, so the eraser's CLEAR wipes only this layer's paint and leaves the views
        // beneath visible.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setDrawMode(int drawMode) {
        this.drawMode = drawMode;
        // Choosing a draw mode, colour or brush size leaves eraser mode; setting the eraser size
        // does not.
        eraserMode = false;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        if (brushDrawingMode) {
            // Turning the mode off does not hide the view: the strokes stay drawn, but touches
            // pass through.
            setVisibility(VISIBLE);
        }
    }

    public void setBrushColor(int color) {
        brushColor = color;
        eraserMode = false;
    }

    public void setBrushSize(float size) {
        brushSize = size;
        eraserMode = false;
    }

    public void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    /** Strokes drawn from now on erase the paint. */
    public void brushEraser() {
        eraserMode = true;
    }

    /** Removes every stroke and the undo and redo steps. */
    public void clearAll() {
        strokes.clear();
        undoStack.clear();
        redoStack.clear();
        // The gesture in progress is dropped too, so a later move or up does nothing, as both
        // check for null.
        currentStrokes = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.pathPaint.path, stroke.pathPaint.paint);
        }
        // The unfinished gesture is drawn last, on top, so the user sees it before it is added to
        // strokes.
        if (currentStrokes != null) {
            for (Stroke stroke : currentStrokes) {
                canvas.drawPath(stroke.pathPaint.path, stroke.pathPaint.paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!brushDrawingMode) {
            // False lets the touch reach the views below this layer.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentStrokes = newStrokes();
                for (Stroke stroke : currentStrokes) {
                    stroke.pathPaint.path.moveTo(x, y);
                }
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentStrokes != null) {
                    for (Stroke stroke : currentStrokes) {
                        // The last point is the control point and the midpoint to the new point is
                        // the end. For example, last point (0,0) and new point (10,4) give a curve
                        // to (5,2), and the next segment starts there, so corners come out smooth.
                        stroke.pathPaint.path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentStrokes != null) {
                    for (Stroke stroke : currentStrokes) {
                        // This line closes the gap from the last midpoint to where the finger
                        // lifted; a tap with no moves gives a line from the down point to the up
                        // point.
                        stroke.pathPaint.path.lineTo(x, y);
                    }
                    strokes.addAll(currentStrokes);
                    // The gesture's list is both one undo step and part of strokes, so both hold
                    // the same Stroke objects. A new stroke empties redoStack.
                    undoStack.push(currentStrokes);
                    redoStack.clear();
                    currentStrokes = null;
                    if (changeListener != null) {
                        changeListener.onViewAdd(this);
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        // A view must take ACTION_DOWN to receive the gesture's move and up events.
        return true;
    }

    private List<Stroke> newStrokes() {
        List<Stroke> list = new ArrayList<>();
        // Eraser mode wins over any draw mode; draw modes other than 2 fall through to the plain
        // brush.
        if (eraserMode) {
            Paint paint = newPaint(eraserSize);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            list.add(new Stroke(new PathPaint(new Path(), paint)));
        } else if (drawMode == 2) {
            Paint glow = newPaint(brushSize);
            glow.setColor(brushColor);
            // The blur radius equals the brush size, so the glow spreads about that far past the
            // line's edges.
            glow.setMaskFilter(new BlurMaskFilter(brushSize, BlurMaskFilter.Blur.NORMAL));
            list.add(new Stroke(new PathPaint(new Path(), glow)));
            // The white core is a quarter of the width: a brush of 25 gives a 25-wide blurred glow
            // under a 6.25-wide core.
            Paint core = newPaint(brushSize / 4f);
            core.setColor(Color.WHITE);
            list.add(new Stroke(new PathPaint(new Path(), core)));
        } else {
            Paint paint = newPaint(brushSize);
            paint.setColor(brushColor);
            list.add(new Stroke(new PathPaint(new Path(), paint)));
        }
        return list;
    }

    private static Paint newPaint(float width) {
        // Round joins and caps keep sharp turns and line ends from showing corners.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        return paint;
    }
}
