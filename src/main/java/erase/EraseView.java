/*
 * Cuts a picture out by touch and keeps every edit as a step that can be replayed. A touch builds
 * a Path, or a single tap point in auto mode. Erase and restore strokes are drawn straight into
 * workingBitmap while the finger moves. When the finger lifts, addAction appends the step to
 * actionHistory and to the parallel paths list, and currentIndex marks the last step applied.
 * redraw() replays the steps on a fresh copy of baseBitmap. Auto removal runs in ThresholdTask,
 * working from sourceBitmap, and HistoryCallback hears the undo and redo counts once a step is
 * finished.
 */
package erase;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import java.util.ArrayList;
import java.util.ArrayDeque;

/**
 * The cut-out surface of EraseActivity. It shows the working bitmap at its own size from the
 * view's top-left corner and edits it by touch. Modes: 0 zoom (no editing), 1 erase, 2 auto
 * (removes the touched colour region within the threshold), 3 lasso (cuts inside or outside the
 * drawn outline), 4 restore (paints the original back through EraseActivity.brushShader).
 * Every edit is a step in actionHistory/paths; baseBitmap is the image the steps start from.
 */
public class EraseView extends ImageView {
    /**
     * Task kinds for ThresholdTask: run the auto step just added by a tap, or run the last auto
     * step again with the current threshold.
     */
    public static final int TAP_MODE = 0;
    public static final int THRESHOLD_MODE = 1;

    /**
     * Receives how many steps can be undone and redone, and whether each button should be enabled;
     * the enabled flag is simply count > 0.
     */
    public interface HistoryCallback {
        void onUndoChanged(int count, boolean enabled);

        void onRedoChanged(int count, boolean enabled);
    }

    public interface Callback {
    }

    /** One edit: its mode and the values it was made with. */
    public static final class EraseAction {
        public final int mode;
        public final int radius;
        public final float x;
        public final float y;
        /**
         * Not final, because a THRESHOLD_MODE task rewrites it, so a later redraw() replays the
         * auto step with the new value.
         */
        public int threshold;
        public final boolean insideCut;

        public EraseAction(int mode, int radius, float x, float y, int threshold, boolean insideCut) {
            this.mode = mode;
            this.radius = radius;
            this.x = x;
            this.y = y;
            this.threshold = threshold;
            this.insideCut = insideCut;
        }
    }

    /**
     * The image every replay starts from; it is never drawn on, since each edit works on a copy.
     */
    public Bitmap baseBitmap;
    public Bitmap workingBitmap;
    /**
     * The image as it was just before the latest auto step, so a threshold change can run that
     * step again rather than stack a second removal on top.
     */
    public Bitmap sourceBitmap;
    /**
     * Index-aligned with actionHistory; the entry for an auto step is null, because apply() does
     * not read the path for mode 2.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<EraseAction> actionHistory = new ArrayList<>();
    /**
     * -1 means no step is applied; steps after currentIndex are undone steps that a redo can bring
     * back.
     */
    public int currentIndex = -1;
    public boolean isDrawing;
    public boolean isProcessing;
    public HistoryCallback undoRedoListener;
    public Callback actionListener;
    public Dialog progressDialog;

    public int mode;
    public boolean touchEnabled;
    public boolean insideCut = true;
    public int radius = 20;
    /**
     * Subtracted from the touch y, so the edit point sits offset pixels above the finger.
     */
    public int offset = 0;
    /**
     * Largest allowed difference per colour channel (0 to 255) between a pixel and the touched
     * colour in auto mode.
     */
    public int threshold = 30;

    private Path currentPath;
    private float cursorX = -1;
    private float cursorY = -1;
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EraseView(Context context) {
        super(context);
        // An identity image matrix draws the bitmap unscaled from the top-left corner, so touch
        // coordinates can be used directly as bitmap pixel coordinates.
        setScaleType(ScaleType.MATRIX);
        setImageMatrix(new Matrix());
        cursorPaint.setStyle(Paint.Style.STROKE);
        cursorPaint.setStrokeWidth(3f);
        cursorPaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4f);
        outlinePaint.setColor(Color.BLUE);
    }

    /**
     * A bitmap other than baseBitmap starts a new history from it; baseBitmap itself only resets
     * the shown image, as undo and redo do before redraw().
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        if (bitmap != null && bitmap != baseBitmap) {
            baseBitmap = bitmap;
            sourceBitmap = null;
            paths.clear();
            actionHistory.clear();
            currentIndex = -1;
        }
        // Edits go to a mutable copy, so baseBitmap stays untouched for redraw() to replay from.
        workingBitmap = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(workingBitmap);
    }

    public void setUndoRedoListener(HistoryCallback listener) {
        this.undoRedoListener = listener;
    }

    public void setActionListener(Callback listener) {
        this.actionListener = listener;
    }

    public void setMODE(int mode) {
        this.mode = mode;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setInsideCut(boolean insideCut) {
        this.insideCut = insideCut;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    /** A copy of the edited image, or null before any image is set. */
    public Bitmap getFinalBitmap() {
        // A null check is needed because setImageBitmap(null) also leaves workingBitmap null.
        if (workingBitmap == null) {
            return null;
        }
        return workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** Rebuilds the shown image from baseBitmap and the steps up to currentIndex. */
    public void redraw() {
        if (baseBitmap == null) {
            return;
        }
        Bitmap bitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // Steps are replayed in order, since a later cut or restore depends on what earlier steps
        // left.
        for (int i = 0; i <= currentIndex && i < actionHistory.size(); i++) {
            apply(bitmap, actionHistory.get(i), paths.get(i));
        }
        workingBitmap = bitmap;
        // Calls the parent method on purpose: the override would treat the new bitmap as a fresh
        // image and clear the history.
        super.setImageBitmap(workingBitmap);
        invalidate();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false in zoom mode leaves the gesture to the view's parent or listeners.
        if (!touchEnabled || workingBitmap == null || mode == 0) {
            return false;
        }
        float x = event.getX();
        float y = event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cursorX = x;
                cursorY = y;
                if (mode == 2) {
                    // A tap while a removal is still running is ignored, so only one ThresholdTask
                    // runs at a time.
                    if (!isProcessing) {
                        isProcessing = true;
                        sourceBitmap = workingBitmap.copy(Bitmap.Config.ARGB_8888, true);
                        // The auto step is recorded before the task runs, because the task reads
                        // it back from actionHistory.get(currentIndex).
                        addAction(new EraseAction(2, radius, x, y, threshold, insideCut), null);
                        // Returns without notifyHistory; onPostExecute sends the counts once the
                        // removal ends.
                        new ThresholdTask(TAP_MODE).execute(new Void[0]);
                    }
                    return true;
                }
                isDrawing = true;
                currentPath = new Path();
                currentPath.moveTo(x, y);
                if (mode != 3) {
                    // A tiny second point gives the path some length, so a single tap still leaves
                    // a round dot of the brush.
                    currentPath.lineTo(x + 0.1f, y);
                    drawStroke(workingBitmap, mode, radius, currentPath);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                cursorX = x;
                cursorY = y;
                if (isDrawing && currentPath != null) {
                    currentPath.lineTo(x, y);
                    if (mode != 3) {
                        // The whole path so far is drawn again on each move; CLEAR and SRC give
                        // the same pixels when drawn twice, so overlap does no harm.
                        drawStroke(workingBitmap, mode, radius, currentPath);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                cursorX = -1;
                cursorY = -1;
                if (isDrawing && currentPath != null) {
                    isDrawing = false;
                    Path path = currentPath;
                    currentPath = null;
                    // The lasso outline is only shown while dragging; closing it here makes the
                    // cut area end where it began.
                    if (mode == 3) {
                        path.close();
                    }
                    // For strokes the stored x and y are just the lift point; apply() replays
                    // strokes from the path alone.
                    EraseAction action = new EraseAction(mode, radius, x, y, threshold, insideCut);
                    addAction(action, path);
                    if (mode == 3) {
                        // Only the lasso is applied at lift, since erase and restore strokes were
                        // already drawn live.
                        apply(workingBitmap, action, path);
                    }
                    notifyHistory();
                }
                currentPath = null;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (currentPath != null && mode == 3) {
            canvas.drawPath(currentPath, outlinePaint);
        }
        // The brush circle shows only while a finger is down, because ACTION_UP resets cursorX to
        // -1.
        if (cursorX >= 0 && (mode == 1 || mode == 4)) {
            canvas.drawCircle(cursorX, cursorY, radius, cursorPaint);
        }
    }

    /** Drops the undone steps, then appends the new one as the current step. */
    private void addAction(EraseAction action, Path path) {
        // Example: with 5 steps and currentIndex 2 after two undos, steps 4 and 3 are removed, the
        // new step becomes index 3, and redo is no longer possible.
        while (actionHistory.size() > currentIndex + 1) {
            actionHistory.remove(actionHistory.size() - 1);
            paths.remove(paths.size() - 1);
        }
        actionHistory.add(action);
        paths.add(path);
        currentIndex = actionHistory.size() - 1;
    }

    private void notifyHistory() {
        if (undoRedoListener != null) {
            // Example: 4 steps with currentIndex 1 reports undo 2 (enabled) and redo 2 (enabled).
            undoRedoListener.onUndoChanged(currentIndex + 1, currentIndex >= 0);
            int redo = actionHistory.size() - (currentIndex + 1);
            undoRedoListener.onRedoChanged(redo, redo > 0);
        }
    }

    private void apply(Bitmap bitmap, EraseAction action, Path path) {
        if (action.mode == 2) {
            removeRegion(bitmap, (int) action.x, (int) action.y, action.threshold);
        } else if (action.mode == 3) {
            cut(bitmap, path, action.insideCut);
        } else {
            drawStroke(bitmap, action.mode, action.radius, path);
        }
    }

    /** Mode 1 clears along the path; mode 4 paints the original back from brushShader. */
    private static void drawStroke(Bitmap bitmap, int mode, int radius, Path path) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is twice as wide as radius, so radius is the brush's half-width, matching the
        // cursor circle.
        paint.setStrokeWidth(radius * 2f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (mode == 4) {
            // With no shader set, a restore stroke draws nothing, though the step is still
            // recorded.
            if (EraseActivity.brushShader == null) {
                return;
            }
            paint.setShader(EraseActivity.brushShader);
            // SRC replaces each pixel, alpha included, with the shader's pixel, so erased areas
            // become opaque again.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        } else {
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        new Canvas(bitmap).drawPath(path, paint);
    }

    /** Clears the inside of the closed outline, or everything outside it. */
    private static void cut(Bitmap bitmap, Path path, boolean inside) {
        Path area = new Path(path);
        // INVERSE_WINDING fills everything outside the outline, so the same clear removes the
        // background instead of the inside.
        area.setFillType(inside ? Path.FillType.WINDING : Path.FillType.INVERSE_WINDING);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        new Canvas(bitmap).drawPath(area, paint);
    }

    /**
     * Clears the connected region around (x, y) whose colours differ from the touched colour by
     * at most threshold in every channel.
     */
    private static void removeRegion(Bitmap bitmap, int x, int y, int threshold) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A tap outside the bitmap, for example below it after the offset, changes nothing.
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return;
        }
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int target = pixels[y * width + x];
        // Tapping an area that is already transparent does nothing, so there is no region to grow.
        if (Color.alpha(target) == 0) {
            return;
        }
        boolean[] seen = new boolean[width * height];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y * width + x);
        // Pixels are marked when they are queued, not when they are taken out, so each index
        // enters the queue at most once.
        seen[y * width + x] = true;
        while (!queue.isEmpty()) {
            int index = queue.poll();
            int pixel = pixels[index];
            // Each pixel is compared with the touched colour, not with its neighbour, so slow
            // gradients don't let the region spread. Example with threshold 30 and target
            // (200,100,50): (225,80,70) differs by 25, 20 and 20 and is cleared, while
            // (235,100,50) differs by 35 and stops the fill.
            if (Color.alpha(pixel) == 0 || !isNear(pixel, target, threshold)) {
                continue;
            }
            pixels[index] = Color.TRANSPARENT;
            // Neighbours are found with 4-connectivity from the flat index: index % width gives
            // the column and index / width gives the row.
            int px = index % width;
            int py = index / width;
            if (px > 0 && !seen[index - 1]) {
                seen[index - 1] = true;
                queue.add(index - 1);
            }
            if (px < width - 1 && !seen[index + 1]) {
                seen[index + 1] = true;
                queue.add(index + 1);
            }
            if (py > 0 && !seen[index - width]) {
                seen[index - width] = true;
                queue.add(index - width);
            }
            if (py < height - 1 && !seen[index + width]) {
                seen[index + width] = true;
                queue.add(index + width);
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static boolean isNear(int pixel, int target, int threshold) {
        // Alpha is not compared, and a difference equal to threshold still counts as near.
        return Math.abs(Color.red(pixel) - Color.red(target)) <= threshold
                && Math.abs(Color.green(pixel) - Color.green(target)) <= threshold
                && Math.abs(Color.blue(pixel) - Color.blue(target)) <= threshold;
    }

    /**
     * Runs the auto removal off the UI thread. TAP_MODE applies the step just added;
     * THRESHOLD_MODE applies the last auto step again from sourceBitmap with the current
     * threshold. isProcessing is set by the caller and cleared when the task ends.
     */
    public final class ThresholdTask extends AsyncTask<Void, Void, Bitmap> {
        public final int taskMode;

        public ThresholdTask(int taskMode) {
            this.taskMode = taskMode;
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the work starts; the dialog cannot be cancelled, so the
            // user waits for the result.
            progressDialog = new Dialog(getContext());
            progressDialog.setContentView(R.layout.dialog_loading);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Runs only when the newest step is the current one and a source image exists; after
            // an undo the task leaves the image alone.
            if (currentIndex < 0 || currentIndex != actionHistory.size() - 1 || sourceBitmap == null) {
                return null;
            }
            EraseAction action = actionHistory.get(currentIndex);
            if (action.mode != 2) {
                return null;
            }
            if (taskMode == THRESHOLD_MODE) {
                action.threshold = threshold;
            }
            // Starting from the image before the auto step means a new threshold replaces the
            // earlier removal rather than adding to it.
            Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
            removeRegion(bitmap, (int) action.x, (int) action.y, action.threshold);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            if (bitmap != null) {
                workingBitmap = bitmap;
                // Calls the parent method so the new result is shown without the override clearing
                // the history.
                EraseView.super.setImageBitmap(workingBitmap);
                invalidate();
            }
            // Cleared even when there was no result, so a failed run doesn't block later taps.
            isProcessing = false;
            notifyHistory();
        }
    }
}
