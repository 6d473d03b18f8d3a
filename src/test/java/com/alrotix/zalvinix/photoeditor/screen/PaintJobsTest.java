/*
 * Exercises the editor's paint panel on a 400 by 300 blue photo. openPaint opens the panel,
 * pickColour and the mode buttons set up the brush, stroke draws a horizontal line with synthetic
 * touch events, and save or close ends the panel. Checks read pixels either from the merged photo
 * that save returns or from the brush layer drawn by layer, at (140, 100) on the stroke and (140,
 * 200) off it. The fixed screen qualifier keeps the screen size constant, so these coordinates
 * land in the same places on every run.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alrotix.zalvinix.photoeditor.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import paint.BrushDrawingView;
import testing.AppDriver;

/** The paint tool of the add tab: brush, neon, eraser, stroke undo/redo, save and close. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class PaintJobsTest {
    /**
     * Position in the brush colour list whose swatch paints Color.RED, as the stroke assertions
     * require.
     */
    private static final int RED = 11;

    private PhotoEditorActivityNew editor;
    private BrushDrawingView brush;

    /** The editor on a blue photo with the paint panel open (tool 2). */
    private void openPaint() throws Exception {
        editor = AppDriver.openEditor(AppDriver.photo("photo.png", 400, 300, Color.BLUE));
        AppDriver.tapTool(editor, 2);
        brush = editor.photoEditorView.brushDrawingView;
        assertEquals(View.VISIBLE, editor.paintLayout.getVisibility());
    }

    private void click(int id) {
        // Zeroing lastClickTime lets back-to-back clicks through the editor's click-interval check
        // without sleeping.
        editor.lastClickTime = 0;
        editor.findViewById(id).performClick();
        AppDriver.idleFor(100);
    }

    private void pickColour(int position) {
        RecyclerView colours = editor.brushColorRecycler;
        // Scrolling first makes the row exist, because findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        colours.scrollToPosition(position);
        AppDriver.idleFor(100);
        colours.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.square_view).performClick();
        AppDriver.idleFor(100);
    }

    /** A finger stroke across the brush layer at height y, from x 40 to 240. */
    private void stroke(float y) {
        long t = SystemClock.uptimeMillis();
        // Down at x 40, then ten moves from 60 to 240 in steps of 20, then up at 240. Event times
        // offset by x keep increasing, and the whole line stays at height y, so (140, y) lies on
        // it.
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, y, 0));
        for (int x = 60; x <= 240; x += 20) {
            brush.dispatchTouchEvent(MotionEvent.obtain(t, t + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 240, y, 0));
        AppDriver.idleFor(50);
    }

    /** What the brush layer shows now. */
    private Bitmap layer() {
        // Sizing the bitmap to the view lets layer pixels be read at the same coordinates the
        // stroke used.
        Bitmap bitmap = Bitmap.createBitmap(brush.getWidth(), brush.getHeight(), Bitmap.Config.ARGB_8888);
        brush.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    private Bitmap save() {
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        click(R.id.imageViewSavePaint);
        Bitmap after = editor.photoEditorView.getCurrentBitmap();
        // Saving must replace the editor's bitmap object rather than draw into the old one.
        assertTrue("save gives the editor a new bitmap", after != before);
        return after;
    }

    @Test
    public void redStrokeIsMergedIntoThePhoto() throws Exception {
        openPaint();
        pickColour(RED);
        stroke(100);
        Bitmap merged = save();
        assertEquals(Color.RED, merged.getPixel(140, 100));
        // Row 200 is 100 pixels below the stroke, so it keeps the photo's blue.
        assertEquals(Color.BLUE, merged.getPixel(140, 200));
        assertEquals(View.GONE, editor.paintLayout.getVisibility());
    }

    @Test
    public void neonStrokeGlowsInTheBrushColour() throws Exception {
        openPaint();
        click(R.id.imageViewNeon);
        pickColour(RED);
        stroke(100);
        Bitmap merged = save();
        // Neon puts a white core on the stroke line. Eight pixels below it the glow must be mostly
        // red, with red above 0x80 and green below it, and the hex value serves as the failure
        // message.
        assertEquals(Color.WHITE, merged.getPixel(140, 100));
        int glow = merged.getPixel(140, 108);
        assertTrue(Integer.toHexString(glow), Color.red(glow) > 0x80 && Color.green(glow) < 0x80);
    }

    @Test
    public void undoRemovesTheStrokeAndRedoBringsItBack() throws Exception {
        openPaint();
        pickColour(RED);
        stroke(100);
        click(R.id.imageViewPaintUndo);
        // Undo clears the stroke from the brush layer itself, and redo restores it there.
        assertEquals(Color.TRANSPARENT, layer().getPixel(140, 100));
        click(R.id.imageViewPaintRedo);
        assertEquals(Color.RED, layer().getPixel(140, 100));
    }

    @Test
    public void eraserRemovesTheStroke() throws Exception {
        openPaint();
        pickColour(RED);
        stroke(100);
        // The eraser stroke over the same line leaves nothing red to merge.
        click(R.id.imageViewEraser);
        stroke(100);
        Bitmap merged = save();
        assertEquals(Color.BLUE, merged.getPixel(140, 100));
    }

    @Test
    public void closeKeepsThePhoto() throws Exception {
        openPaint();
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        pickColour(RED);
        stroke(100);
        click(R.id.imageViewClosePaint);
        // Close keeps the very same bitmap object, clears the layer and hides the panel.
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());
        assertEquals(Color.TRANSPARENT, layer().getPixel(140, 100));
        assertEquals(View.GONE, editor.paintLayout.getVisibility());
    }
}
