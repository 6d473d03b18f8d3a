/*
 * Robolectric tests open the wings, neon, drip and art tools from the editor, and the eraser
 * screen that wings and drip launch for a result. Each test starts with both tools' static
 * pendingBitmap cleared and the editor open on a 300 by 400 photo of the single colour PHOTO, with
 * a ResourceServer running until the test ends. The eraser round trip goes in order: a click
 * starts EraseActivity for a result, the test builds that activity from the captured intent,
 * erases and saves, then hands its result back to the editor through the Robolectric shadow. The
 * saved cut-out then appears in pendingBitmap.
 */
package zalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.AppDriver.centre;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import androidx.activity.AppHelper;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.skydoves.colorpickerview.ColorPickerView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import server.ResourceServer;
import testing.AppDriver;

/** Wings and neon spiral, the eraser screen, drip and art, each from its row in the editor. */
@RunWith(RobolectricTestRunner.class)
public class CreativeLayersToolTest {
    /**
     * An opaque, mainly blue colour, so the person cut out of the photo is recognisable wherever
     * it shows.
     */
    private static final int PHOTO = 0xFF2040C0;

    private ResourceServer server;
    private PhotoEditorActivityNew editor;
    private Bitmap before;

    @Before
    public void openEditor() throws Exception {
        // These fields are static and keep their values across tests, so they are reset to keep
        // each eraser test reading only the cut-out its own round trip stored.
        WingsFragment.pendingBitmap = null;
        DripFragment.pendingBitmap = null;
        server = AppDriver.server();
        editor = AppDriver.openEditor(AppDriver.photo("p.png", 300, 400, PHOTO));
        before = editor.photoEditorView.getCurrentBitmap();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    /**
     * With View.NO_ID the whole row is clicked; otherwise the given child is. The 500 ms idle lets
     * the list lay out so the view holder exists.
     */
    private static void tapRow(RecyclerView list, int position, int clickId) {
        AppDriver.idleFor(500);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (clickId == View.NO_ID ? row : row.findViewById(clickId)).performClick();
    }

    private static Bitmap shown(ImageView view) {
        // Throws ClassCastException if the view's drawable is not a BitmapDrawable.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** The wings screen with its catalog listed and the person cut out. */
    private WingsFragment openWings(int toolId) {
        // Tool 21 opens wings and tool 22 opens neon; both show WingsFragment.
        AppDriver.tapTool(editor, toolId);
        WingsFragment wings = AppDriver.shown(editor, WingsFragment.class);
        // The wait covers both the catalog adapter and the cut-out person, since styles are only
        // composed around a person.
        AppDriver.waitUntil("the wings catalog and the person", () -> wings.wingAdapter != null && wings.resultBitmap != null);
        return wings;
    }

    private static void showStyle(WingsFragment wings, int position) {
        tapRow(wings.wingsList, position, R.id.layoutImage);
        // The front layer is made visible only once both layers of the style are loaded.
        AppDriver.waitUntil("both wing layers", () -> wings.frontEndView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void wings_styleGoesBehindThePersonAndOverIt() {
        WingsFragment wings = openWings(21);
        showStyle(wings, 0);
        // cachedBitmap is read as the back layer and tempBitmap as the front; their centre colours
        // are what the result must show.
        int back = centre(wings.cachedBitmap);
        int front = centre(wings.tempBitmap);

        Bitmap result = AppDriver.savedResult(editor, before, wings.getView().findViewById(R.id.imageViewSaveWings));
        // The stand-in's back layer is a disc filling its square, the front one a disc half as wide;
        // the person is the upright ellipse over the photo's centre.
        int cx = result.getWidth() / 2;
        int cy = result.getHeight() / 2;
        // For a 300 by 400 result, cx = 150, cy = 200 and offset = 150 * 3 / 4 = 112, so the back
        // layer is checked at (262, 200) and the person at (150, 312).
        int offset = Math.min(cx, cy) * 3 / 4;
        assertEquals("front over the person", front, result.getPixel(cx, cy));
        assertEquals("back beside the person", back, result.getPixel(cx + offset, cy));
        assertEquals("the person over the back", PHOTO, result.getPixel(cx, cy + offset));
        // The two layers must differ, or the front-over-back check above would prove nothing.
        assertNotEquals(back, front);
    }

    @Test
    public void neon_spiralFolderAtHalfOpacity() {
        WingsFragment wings = openWings(22);
        AppDriver.idleFor(100);
        // The neon tool opens on the Spiral tab.
        assertEquals("Spiral", wings.tabLayout.getTabAt(wings.tabLayout.getSelectedTabPosition()).getText());
        int first = 0;
        // Finds the first item in the "spiral" folder; with none, get throws
        // IndexOutOfBoundsException.
        while (!wings.wingItems.get(first).folderName.equals("spiral")) {
            first++;
        }

        showStyle(wings, first);
        assertTrue(wings.wingItems.get(first).source.thumbUrl.contains("/spiral/spiral/image/back_"));
        ((SeekBar) wings.getView().findViewById(R.id.seekbarOpacity)).setProgress(50);

        Bitmap result = AppDriver.savedResult(editor, before, wings.getView().findViewById(R.id.imageViewSaveWings));
        // Both wing layers at half opacity: the front disc half over the person.
        int front = centre(wings.tempBitmap);
        int mixed = centre(result);
        // Half opacity averages the front layer with the person: a front red of 200 over a photo
        // red of 32 should give 116, within 2.
        assertEquals((Color.red(front) + Color.red(PHOTO)) / 2f, Color.red(mixed), 2);
        assertEquals((Color.blue(front) + Color.blue(PHOTO)) / 2f, Color.blue(mixed), 2);
    }

    /**
     * Unlike swipe in the blur tests, the points are view coordinates and are not mapped through a
     * matrix; the moves are 10 ms apart and the UP comes at 120 ms.
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int step = 1; step <= 10; step++) {
            float x = x1 + (x2 - x1) * step / 10;
            float y = y1 + (y2 - y1) * step / 10;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Opens the eraser from the tool's button, erases a stroke across the middle of the cut-out, saves. */
    private void eraseMiddleRow(View eraserButton, String openFrom) {
        AppDriver.waitOutDoubleTap();
        eraserButton.performClick();
        // The click only records the started activity; the intent is taken from the shadow and
        // checked for its target and its openFrom extra.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(EraseActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(openFrom, started.intent.getStringExtra("openFrom"));

        // The activity is built from that intent by hand, so it receives the extras the tool sent.
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, started.intent).setup().get();
        AppDriver.waitUntil("the cut-out in the eraser", () -> erase.maskView.baseBitmap != null);
        AppDriver.waitOutDoubleTap();
        // Switches the eraser screen into manual erase mode before the stroke.
        erase.findViewById(R.id.relativeLayoutEraser).performClick();
        // The brush is drawn offset above the finger.
        float y = erase.maskView.baseBitmap.getHeight() / 2f + erase.maskView.getOffset();
        drag(erase.maskView, 0, y, erase.maskView.getWidth(), y);
        AppDriver.waitOutDoubleTap();
        erase.findViewById(R.id.save_image_btn).performClick();
        AppDriver.idleFor(100);

        ShadowActivity shadowErase = shadowOf(erase);
        // Saving sets RESULT_OK and finishes the eraser.
        assertEquals(Activity.RESULT_OK, shadowErase.getResultCode());
        assertTrue(erase.isFinishing());
        // Robolectric does not pass results between activities by itself, so the eraser's result
        // intent is handed to the editor here; this delivers the cut-out to the tool that opened
        // the eraser.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowErase.getResultIntent());
        AppDriver.idleFor(100);
    }

    /** The person cut out of the photo, with the erased stroke clear. */
    private static void assertErasedCutOut(Bitmap cut) {
        assertEquals(300, cut.getWidth());
        // (150, 200) is the centre of the 300 by 400 cut-out, on the erased middle row; (150, 100)
        // is a quarter of the way down, inside the person but above the stroke.
        assertEquals("erased", 0, Color.alpha(cut.getPixel(150, 200)));
        assertEquals("kept", PHOTO, cut.getPixel(150, 100));
        // The corner is outside the person, so it was transparent even before erasing.
        assertEquals("outside the person", 0, Color.alpha(cut.getPixel(5, 5)));
    }

    @Test
    public void eraser_roundTripFromWings() {
        WingsFragment wings = openWings(21);
        eraseMiddleRow(wings.getView().findViewById(R.id.image_view_eraser), "openFromWing");
        Bitmap cut = WingsFragment.pendingBitmap;
        assertErasedCutOut(cut);
        // assertSame checks identity: the stored cut-out is the very bitmap shown in objectView
        // and kept as resultBitmap.
        assertSame(cut, shown(wings.objectView));
        assertSame(cut, wings.resultBitmap);
    }

    @Test
    public void eraser_roundTripFromDrip() {
        DripFragment drip = openDrip();
        eraseMiddleRow(drip.getView().findViewById(R.id.imageViewEraser), "openFromDrip");
        Bitmap cut = DripFragment.pendingBitmap;
        assertErasedCutOut(cut);
        assertSame(cut, shown(drip.imageDripView));
        assertSame(cut, drip.dripBitmap);
    }

    /** The drip screen with the stand-in's backgrounds listed and the person cut out. */
    private DripFragment openDrip() {
        // Tool index 20 opens drip.
        AppDriver.tapTool(editor, 20);
        DripFragment drip = AppDriver.shown(editor, DripFragment.class);
        AppDriver.waitUntil("the drip catalog and the person", () -> drip.backgroundAdapter != null && drip.dripBitmap != null);
        return drip;
    }

    @Test
    public void drip_downloadedBackgroundAndColour() {
        DripFragment drip = openDrip();
        drip.getView().findViewById(R.id.imageViewColor).performClick();
        // Row 2 of the colour list is a fixed colour, unlike row 0, which opens a picker.
        tapRow(drip.colorRecyclerView, 2, View.NO_ID);
        int colour = ((app.adapters.ColorOptionAdapter.ColorOption) ((app.adapters.ColorOptionAdapter) drip.colorRecyclerView.getAdapter()).options.get(2)).color;
        drip.getView().findViewById(R.id.imageViewBg).performClick();
        tapRow(drip.backgroundRecyclerView, 1, R.id.layoutImage);
        // The background is ready only when its downloaded bitmap replaces the placeholder
        // drawable.
        AppDriver.waitUntil("the downloaded background", () -> drip.backgroundDripView.getDrawable() instanceof BitmapDrawable);
        int background = centre(shown(drip.backgroundDripView));

        Bitmap result = AppDriver.savedResult(editor, before, drip.getView().findViewById(R.id.imageViewSaveDrip));
        int w = result.getWidth();
        int h = result.getHeight();
        assertEquals("downloaded background", background, result.getPixel(3, 3));
        // The drip style (a ring, fitted in the middle square) takes the colour.
        assertEquals("drip style in the colour", colour, result.getPixel((w - h) / 2 + h / 16, h / 2));
        assertEquals("the person on top", PHOTO, centre(result));
    }

    @Test
    public void drip_customColourFromThePicker() throws Exception {
        DripFragment drip = openDrip();
        drip.getView().findViewById(R.id.imageViewColor).performClick();
        // Row 0 opens the colour picker dialog instead of applying a colour.
        tapRow(drip.colorRecyclerView, 0, View.NO_ID);
        AppDriver.idleFor(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = dialog.findViewById(R.id.colorPickerView);
        picker.selectByHsvColor(Color.GREEN);
        // Confirming the dialog applies the picked green as the background.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Bitmap result = AppDriver.savedResult(editor, before, drip.getView().findViewById(R.id.imageViewSaveDrip));
        assertEquals("background", Color.GREEN, result.getPixel(3, 3));
        assertEquals("the person on top", PHOTO, centre(result));
    }

    @Test
    public void drip_tabTapScrollsToItsFolder() {
        DripFragment drip = openDrip();
        drip.getView().findViewById(R.id.imageViewBg).performClick();
        AppDriver.idleFor(100);
        LinearLayoutManager layout = (LinearLayoutManager) drip.backgroundRecyclerView.getLayoutManager();
        // The background list starts at its first row.
        assertEquals(0, layout.findFirstVisibleItemPosition());
        // Selecting the second tab scrolls the list toward that tab's folder.
        drip.styleTabLayout.getTabAt(1).select();
        AppDriver.idleFor(100);
        // The list cannot scroll the "color" folder's first row to the start, only as far as its end.
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        assertEquals(drip.backgroundAdapter.getItemCount() - 1, layout.findLastVisibleItemPosition());
    }

    @Test
    public void eraser_autoEraseUndoRedo() {
        WingsFragment wings = openWings(21);
        AppDriver.waitOutDoubleTap();
        wings.getView().findViewById(R.id.image_view_eraser).performClick();
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        AppDriver.waitUntil("the cut-out in the eraser", () -> erase.maskView.baseBitmap != null);
        AppDriver.waitOutDoubleTap();
        // Auto mode erases the colour under the touch across the cut-out.
        erase.findViewById(R.id.relativeLayoutAuto).performClick();
        int x = erase.maskView.baseBitmap.getWidth() / 2;
        int y = erase.maskView.baseBitmap.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        // The touch is shifted down by the view's offset so the point used is the bitmap centre
        // (x, y).
        erase.maskView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y + erase.maskView.getOffset(), 0));
        // The touched colour goes from the whole person, which is one colour here.
        AppDriver.waitUntil("the auto erase", () -> Color.alpha(erase.maskView.getFinalBitmap().getPixel(x, y)) == 0);
        // A second point, halfway up, must also be cleared, showing the erase spread past the
        // touch.
        assertEquals(0, Color.alpha(erase.maskView.getFinalBitmap().getPixel(x, y / 2)));

        AppDriver.waitOutDoubleTap();
        erase.findViewById(R.id.imageViewUndo).performClick();
        // Undo brings the centre back to full opacity, and redo clears it again.
        AppDriver.waitUntil("the undo", () -> Color.alpha(erase.maskView.getFinalBitmap().getPixel(x, y)) == 255);
        AppDriver.waitOutDoubleTap();
        erase.findViewById(R.id.imageViewRedo).performClick();
        AppDriver.waitUntil("the redo", () -> Color.alpha(erase.maskView.getFinalBitmap().getPixel(x, y)) == 0);
    }

    @Test
    public void eraser_lassoCutsOutsideAndRestoreBringsItBack() {
        WingsFragment wings = openWings(21);
        AppDriver.waitOutDoubleTap();
        wings.getView().findViewById(R.id.image_view_eraser).performClick();
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, shadowOf(editor).getNextStartedActivityForResult().intent).setup().get();
        AppDriver.waitUntil("the cut-out in the eraser", () -> erase.maskView.baseBitmap != null);
        int x = erase.maskView.baseBitmap.getWidth() / 2;
        int y = erase.maskView.baseBitmap.getHeight() / 2;
        // d is a tenth of the height, so the outline is a square of side 2d round the centre and y
        // - 2d lies above it.
        int d = erase.maskView.baseBitmap.getHeight() / 10;
        float offset = erase.maskView.getOffset();
        assertEquals(255, Color.alpha(erase.maskView.getFinalBitmap().getPixel(x, y - 2 * d)));

        AppDriver.waitOutDoubleTap();
        // Extract mode with outside cut clears everything outside the drawn outline.
        erase.findViewById(R.id.relativeLayoutExtract).performClick();
        AppDriver.waitOutDoubleTap();
        erase.findViewById(R.id.outside_cut_lay).performClick();
        long now = SystemClock.uptimeMillis();
        float[][] outline = {{x - d, y - d}, {x + d, y - d}, {x + d, y + d}, {x - d, y + d}};
        // DOWN at the first corner, a MOVE to each corner, then UP back at the first corner closes
        // the square.
        erase.maskView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, outline[0][0], outline[0][1] + offset, 0));
        for (float[] corner : outline) {
            erase.maskView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, corner[0], corner[1] + offset, 0));
        }
        erase.maskView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, outline[0][0], outline[0][1] + offset, 0));
        assertEquals("inside the outline", 255, Color.alpha(erase.maskView.getFinalBitmap().getPixel(x, y)));
        assertEquals("outside the outline", 0, Color.alpha(erase.maskView.getFinalBitmap().getPixel(x, y - 2 * d)));

        AppDriver.waitOutDoubleTap();
        erase.findViewById(R.id.relativeLayoutRestore).performClick();
        // The original cut-out is loaded again, at the size of the laid-out view.
        AppDriver.waitUntil("the person restored", () -> {
            Bitmap shown = erase.maskView.getFinalBitmap();
            // 3/10 of the height is the old test point y - 2d measured on the new bitmap: h/2 -
            // h/5 = 3h/10. Full alpha there shows the region cut by the lasso is back.
            return Color.alpha(shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 10)) == 255;
        });
    }

    @Test
    public void art_styleComposesAroundThePerson() {
        // Tool index 23 opens art, which needs the person before a style is applied.
        AppDriver.tapTool(editor, 23);
        ArtFragment art = AppDriver.shown(editor, ArtFragment.class);
        AppDriver.waitUntil("the person", () -> art.foregroundBitmap != null);
        tapRow(art.styleRecyclerView, 1, View.NO_ID);

        Bitmap result = AppDriver.savedResult(editor, before, art.getView().findViewById(R.id.buttonArtSave));
        // Row 1 corresponds to the art1 assets, loaded here to supply the expected frame and
        // background colours.
        Bitmap back = AppHelper.loadAssetBitmap(editor, "art/back/art1_back.webp");
        Bitmap front = AppHelper.loadAssetBitmap(editor, "art/front/art1_front.webp");
        assertEquals(300, result.getWidth());
        // The front frame's corner colour at the result's corner shows the frame is drawn over
        // everything.
        assertEquals("front frame", front.getPixel(0, 0), result.getPixel(1, 1));
        assertEquals("back beside the person", back.getPixel(16, 64), result.getPixel(50, 200));
        // The person, in PHOTO, covers the centre above the background.
        assertEquals("the person", PHOTO, centre(result));
    }
}
