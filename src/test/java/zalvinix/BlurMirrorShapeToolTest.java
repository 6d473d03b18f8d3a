/*
 * Robolectric tests drive the creative tab's blur, mirror and blur-shape tools through AppDriver:
 * open the editor on a generated photo, tap a tool by its index, wait for its fragment, act by
 * clicks and synthesized touches, then read pixels back. The striped photo makes blur measurable:
 * contrast reports 255 where stripes stay sharp and a small red difference where they were
 * smoothed. The two-colour photo makes mirroring visible. swipe maps bitmap points through the
 * blur view's matrix first, so strokes land on the intended pixels whatever the view's scale.
 */
package zalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.mirror.MirrorView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.draw.BlurView;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.AppDriver;

/** The creative tab's blur brush, mirror and blur shape, from their rows to the editor's bitmap. */
@RunWith(RobolectricTestRunner.class)
public class BlurMirrorShapeToolTest {

    /** Black and white vertical stripes, 2 px wide: sharp where neighbours differ, smoothed where they do not. */
    private static PhotoEditorActivityNew editorWithStripes() throws Exception {
        // Each black or white run is 2 px, so the pattern repeats every 4 px: x = 0,1 black, 2,3
        // white, 4,5 black.
        Bitmap stripes = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // Any five consecutive columns hold both colours, so contrast on an unblurred spot
                // is always 255.
                stripes.setPixel(x, y, (x / 2) % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        return AppDriver.openEditor(AppDriver.save("stripes.png", stripes));
    }

    /** Red on the left half, blue on the right. */
    private static Bitmap halves() {
        // Blue fills the bitmap first; the loop then paints columns 0 to 99 red.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        return photo;
    }

    /** The largest red difference between the pixel at (x, y) and its next four to the right. */
    private static int contrast(Bitmap bitmap, int x, int y) {
        // Only the red channel is compared, which is enough for black, white and greys. The caller
        // must keep x + 4 inside the bitmap, or getPixel throws.
        int most = 0;
        for (int i = 1; i <= 4; i++) {
            most = Math.max(most, Math.abs(Color.red(bitmap.getPixel(x, y)) - Color.red(bitmap.getPixel(x + i, y))));
        }
        return most;
    }

    /** A finger drawn over the view from one bitmap point to another (bitmap pixels, mapped by the view's matrix). */
    private static void swipe(BlurView view, float fromX, float fromY, float toX, float toY) {
        float[] points = {fromX, fromY, toX, toY};
        // mapPoints rewrites the array in place, turning both bitmap points into view coordinates.
        view.matrix.mapPoints(points);
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        // Ten moves at even fractions of the path, so the view sees a continuous stroke rather
        // than a jump from start to end.
        for (int step = 1; step <= 10; step++) {
            // For a mapped path from 100 to 300, step 3 sends x = 100 + 200 * 3 / 10 = 160.
            float x = points[0] + (points[2] - points[0]) * step / 10;
            float y = points[1] + (points[3] - points[1]) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The UP carries the end point, one millisecond after the last move, closing the stroke.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 11, MotionEvent.ACTION_UP, points[2], points[3], 0));
    }

    /**
     * Tool index 3 opens the blur tool, which shows the whole photo blurred at first.
     */
    @Test
    public void blur_eraserRestoresAndBrushPaintsBlur_savedIntoEditor() throws Exception {
        PhotoEditorActivityNew editor = editorWithStripes();
        AppDriver.tapTool(editor, 3);
        BlurFragment blur = AppDriver.shown(editor, BlurFragment.class);
        // Touches are only mapped correctly once the view is laid out and holds its blurred
        // result.
        AppDriver.waitUntil("the blur view laid out", () -> blur.blurView.getWidth() > 0 && blur.blurView.resultBitmap != null);

        // The eraser brings the sharp photo back along the middle row, then the blur brush blurs its left third again.
        AppDriver.click(blur, R.id.imageViewEraser);
        // The eraser stroke runs the full width of row 120, from bitmap x 0 to 239.
        swipe(blur.blurView, 0, 120, 239, 120);
        AppDriver.click(blur, R.id.imageViewBlur);
        // The blur stroke covers x 0 to 80 only, so x 30 is blurred again while x 180 keeps the
        // eraser's sharp stripes.
        swipe(blur.blurView, 0, 120, 80, 120);
        AppDriver.click(blur, R.id.imageViewSaveBlur);

        Bitmap result = editor.photoEditorView.getCurrentBitmap();
        assertEquals(240, result.getWidth());
        assertTrue("blur painted: left of the row smoothed", contrast(result, 30, 120) < 40);
        assertTrue("erased: right of the row sharp", contrast(result, 180, 120) > 200);
        // Row 10 was never touched, so it must still carry the blur the tool opened with.
        assertTrue("untouched: blurred as it opened", contrast(result, 180, 10) < 40);
    }

    @Test
    public void blur_personToggleKeepsThePersonSharpThenBlursItAgain() throws Exception {
        PhotoEditorActivityNew editor = editorWithStripes();
        AppDriver.tapTool(editor, 3);
        BlurFragment blur = AppDriver.shown(editor, BlurFragment.class);
        // The person toggle can only act once the person bitmap has been produced.
        AppDriver.waitUntil("the person found", () -> blur.blurView.personBitmap != null);

        // The first tap keeps the person region around (118, 120) sharp; the second tap returns it
        // to blurred.
        AppDriver.click(blur, R.id.imageDetectBody);
        assertTrue("person sharp", contrast(blur.blurView.resultBitmap, 118, 120) > 200);
        assertTrue("background blurred", contrast(blur.blurView.resultBitmap, 5, 10) < 40);
        AppDriver.click(blur, R.id.imageDetectBody);
        assertTrue("person blurred again", contrast(blur.blurView.resultBitmap, 118, 120) < 40);
    }

    @Test
    public void blur_blurBarDraggedToNothing_reblursThePhotoWithoutBlur() throws Exception {
        PhotoEditorActivityNew editor = editorWithStripes();
        AppDriver.tapTool(editor, 3);
        BlurFragment blur = AppDriver.shown(editor, BlurFragment.class);
        AppDriver.waitUntil("the blur bar laid out", () -> blur.blurSeekBar.getWidth() > 0 && blur.blurView.resultBitmap != null);
        // Confirms the opening blur before the bar is moved.
        assertTrue(contrast(blur.blurView.resultBitmap, 120, 120) < 40);

        // A finger drags the blur bar from its thumb to the far left and lets go.
        android.widget.SeekBar bar = blur.blurSeekBar;
        // The thumb's x is the left padding plus the track width scaled by progress over max. For
        // width 500, padding 20 on each side and progress 50 of 100, that gives 20 + 460 * 0.5 =
        // 250.
        float thumb = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * bar.getProgress() / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, thumb, y, 0));
        // Dragging to x 0 sets the progress to its minimum.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 0, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 0, y, 0));
        // The re-blur is waited for rather than read at once, until the centre row is sharp again.
        AppDriver.waitUntil("the new blur", () -> contrast(blur.blurView.resultBitmap, 120, 120) > 200);

        assertEquals(0, bar.getProgress());
        // A far corner is checked too, showing the whole photo was redrawn, not just the centre.
        assertTrue(contrast(blur.blurView.resultBitmap, 10, 10) > 200);
    }

    @Test
    public void mirror_leftRightStyle_rightHalfMirrorsTheLeft() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.save("halves.png", halves()));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        // Tool index 4 opens the mirror tool.
        AppDriver.tapTool(editor, 4);
        MirrorFragment mirror = AppDriver.shown(editor, MirrorFragment.class);
        AppDriver.waitUntil("the mirror view", () -> mirror.mirrorView != null);

        AppDriver.click(mirror, R.id.imageView2D);
        RecyclerView list = mirror.mirror2dList;
        // Rows exist only after layout; findViewHolderForAdapterPosition returns null before that.
        AppDriver.idleFor(200);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.click(mirror, R.id.imageViewSaveMirror);
        Bitmap result = AppDriver.result(editor, before);
        int w = result.getWidth();
        int h = result.getHeight();
        // Each left column must match its mirror column: for w = 200, x 25 pairs with 174 and x 75
        // with 124.
        for (int x : new int[] {w / 8, 3 * w / 8}) {
            assertEquals("column " + x, result.getPixel(x, h / 2), result.getPixel(w - 1 - x, h / 2));
        }
        // Red at w/8 and blue at 3w/8 show the style's left half holds both colours of the photo,
        // so the match across the centre is not just one flat colour.
        assertEquals(Color.RED, result.getPixel(w / 8, h / 2));
        assertEquals(Color.BLUE, result.getPixel(3 * w / 8, h / 2));
    }

    @Test
    public void mirror_3dStyle_mirrorsByItsModeUnderItsOverlay() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.save("halves.png", halves()));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        AppDriver.tapTool(editor, 4);
        MirrorFragment mirror = AppDriver.shown(editor, MirrorFragment.class);
        AppDriver.waitUntil("the mirror view", () -> mirror.mirrorView != null);

        // The second 3D style: its photo flipped on the left, as it is on the right, under a ring.
        mirror.mirror3dList.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDriver.click(mirror, R.id.imageViewSaveMirror);
        Bitmap result = AppDriver.result(editor, before);
        // The decoded overlay supplies the expected corner colour for the check below.
        Bitmap ring = BitmapFactory.decodeResource(editor.getResources(), R.drawable.mirror_3d_2);
        int w = result.getWidth();
        int h = result.getHeight();
        // w/8 + w/16 is 3w/16, inside the left half, which this style fills with blue.
        assertEquals(Color.BLUE, result.getPixel(w / 8 + w / 16, h / 2));
        assertEquals(Color.RED, result.getPixel(3 * w / 8, h / 2));
        assertEquals(Color.RED, result.getPixel(5 * w / 8, h / 2));
        // The overlay's corner colour at the result's corner shows the ring is drawn on top of the
        // mirrored photo.
        assertEquals(ring.getPixel(0, 0), result.getPixel(1, 1));
    }

    @Test
    public void blurShape_firstMask_outsideBlurredInsideSharp() throws Exception {
        PhotoEditorActivityNew editor = editorWithStripes();
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        // Tool index 19 opens the blur-shape tool.
        AppDriver.tapTool(editor, 19);
        BlurBackgroundFragment shape = AppDriver.shown(editor, BlurBackgroundFragment.class);
        AppDriver.waitUntil("the shape view laid out", () -> shape.splashView.getWidth() > 0);

        RecyclerView masks = shape.styleRecycler;
        AppDriver.idleFor(200);
        masks.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.idleFor(200);
        AppDriver.click(shape, R.id.image_view_save);
        Bitmap result = AppDriver.result(editor, before);
        // The saved result must be a new bitmap, not the one the editor opened with.
        assertNotSame(before, result);
        assertTrue("inside the shape sharp", contrast(result, 118, 120) > 200);
        // The outside bound is looser here, 60 against 40 for the blur brush.
        assertTrue("outside the shape blurred", contrast(result, 5, 10) < 60);
    }
}
