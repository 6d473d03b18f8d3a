/*
 * Drives the crop, ratio and frame tools end to end. Each test opens the editor on a generated
 * photo and taps a tool number to show that tool's fragment. It then works the fragment's views
 * and presses its save button. AppDriver.savedResult then returns the editor's bitmap, compared
 * against the one captured before. The frame tests start a local resource server through
 * AppDriver.server and keep it in the server field, so the @After method can stop it once the test
 * ends.
 */
package zalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.ColorPickerAdapter;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;
import java.io.InputStream;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.ResourceServer;
import testing.AppDriver;

/** Crop, ratio and frame, from the tool row to the editor's bitmap. */
@RunWith(RobolectricTestRunner.class)
public class EditCropRatioFrameTest {
    /**
     * The server a test started, if any; JUnit builds a fresh instance per test, so tests that
     * start none leave it null.
     */
    private ResourceServer server;

    @After
    public void stopServer() {
        // Runs after every test, passed or failed, so a frame test's server does not outlive it.
        AppDriver.stopServer(server);
    }

    private static void tapRow(RecyclerView list, int position) {
        // A RecyclerView binds holders only for rows on screen; without the scroll,
        // findViewHolderForAdapterPosition can return null and the click throws.
        list.scrollToPosition(position);
        // Lets the scroll's layout pass finish before the holder is looked up; the second wait
        // lets the click's work settle.
        AppDriver.idleFor(300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idleFor(300);
    }

    @Test
    public void crop_squareRatioOn400x300_givesSquare() throws Exception {
        // An all-blue 400 x 300 photo, so any region the crop keeps is blue.
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("p.png", 400, 300, Color.BLUE));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        AppDriver.tapTool(editor, 13);
        CropFragment crop = AppDriver.shown(editor, CropFragment.class);
        // Row 1 of the ratio list is expected to be the square ratio, judged by the 300 x 300
        // result below.
        tapRow(crop.getView().findViewById(R.id.recycler_view_ratio), 1);
        Bitmap after = AppDriver.savedResult(editor, before, crop.getView().findViewById(R.id.imageViewSaveCrop));
        // The shorter side bounds the square: 400 x 300 becomes 300 x 300, with the width trimmed
        // and the height kept.
        assertEquals(300, after.getWidth());
        assertEquals(300, after.getHeight());
        assertEquals(Color.BLUE, after.getPixel(150, 150));
        // The editor's editMode after the save; the ratio test expects the same value after its
        // own save.
        assertEquals(1, editor.editMode);
    }

    /** Flip and rotate buttons turn the saved crop: the free frame keeps the whole, turned photo. */
    @Test
    public void crop_flipThenRotateRight_turnsTheResult() throws Exception {
        // The left half, x 0 to 200, stays red; the drawRect below paints x 200 to 400 blue.
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(200, 0, 400, 300, blue);
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.save("halves.png", photo));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        AppDriver.tapTool(editor, 13);
        CropFragment crop = AppDriver.shown(editor, CropFragment.class);
        // The order of the two clicks matters: turning right first puts the blue side at the
        // bottom, and the horizontal flip after that leaves it there.
        crop.getView().findViewById(R.id.imageViewFlipH).performClick();
        crop.getView().findViewById(R.id.imageViewRotateRight).performClick();
        Bitmap after = AppDriver.savedResult(editor, before, crop.getView().findViewById(R.id.imageViewSaveCrop));
        // Flipped, the blue half is on the left; a quarter turn clockwise puts the left side on top.
        assertEquals(300, after.getWidth());
        // A quarter turn swaps the sides, so 400 x 300 becomes 300 x 400.
        assertEquals(400, after.getHeight());
        // y = 50 lies in the top half (below 200) and y = 350 in the bottom half, one point per
        // colour.
        assertEquals(Color.BLUE, after.getPixel(150, 50));
        assertEquals(Color.RED, after.getPixel(150, 350));
    }

    /** Opens the ratio tool on a blue 300x400 photo and picks 16:9 (row 14 of the ratio list). */
    private static CropRatioFragment ratio16by9(PhotoEditorActivityNew editor) {
        AppDriver.tapTool(editor, 18);
        CropRatioFragment ratio = AppDriver.shown(editor, CropRatioFragment.class);
        // The ratio list is laid out only after the fragment shows, so the test idles before
        // tapRow looks for row 14.
        AppDriver.idleFor(300);
        tapRow(ratio.ratioRecycler, 14);
        return ratio;
    }

    @Test
    public void ratio_16by9_reshapesTheEditorsImage_blurredCopyBehind() throws Exception {
        // A portrait 3:4 photo, so a 16:9 frame leaves room beside it.
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("p.png", 300, 400, Color.BLUE));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        CropRatioFragment ratio = ratio16by9(editor);
        Bitmap after = AppDriver.savedResult(editor, before, ratio.getView().findViewById(R.id.image_view_save));
        // The tolerance absorbs whole-pixel rounding: for example, a 711 x 400 result gives 1.7775
        // against 1.7778.
        assertEquals(16 / 9.0, after.getWidth() / (double) after.getHeight(), 0.02);
        assertEquals(Color.BLUE, after.getPixel(after.getWidth() / 2, after.getHeight() / 2));
        // Beside the upright photo the blurred copy fills the frame.
        assertEquals(Color.BLUE, after.getPixel(2, after.getHeight() / 2));
        assertEquals(1, editor.editMode);
    }

    /** A plain colour from the colour list replaces the blurred copy around the photo. */
    @Test
    public void ratio_plainColourBackground_fillsAroundThePhoto() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("p.png", 300, 400, Color.BLUE));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        CropRatioFragment ratio = ratio16by9(editor);
        // Opens the colour list in place of the ratio list, so colorRecycler can be tapped.
        ratio.getView().findViewById(R.id.imageViewColor).performClick();
        AppDriver.idleFor(300);
        ColorPickerAdapter colors = (ColorPickerAdapter) ratio.colorRecycler.getAdapter();
        // The expected colour is read from the adapter's own item 2 rather than fixed in the test,
        // and it is read before the tap.
        int colour = ((ColorPickerAdapter.ColorItem) colors.items.get(2)).value;
        tapRow(ratio.colorRecycler, 2);
        Bitmap after = AppDriver.savedResult(editor, before, ratio.getView().findViewById(R.id.image_view_save));
        // The left edge now holds the picked colour, not the blue of the blurred copy.
        assertEquals(colour, after.getPixel(2, after.getHeight() / 2));
        assertEquals(Color.BLUE, after.getPixel(after.getWidth() / 2, after.getHeight() / 2));
    }

    /** Opens the frame tool on a blue photo and picks the first frame of the stand-in's catalog. */
    private FrameStyleFragment firstFrame(PhotoEditorActivityNew editor) throws Exception {
        // The frame list is fetched from this server, so it has to run before the tool opens.
        server = AppDriver.server();
        AppDriver.tapTool(editor, 14);
        FrameStyleFragment frame = AppDriver.shown(editor, FrameStyleFragment.class);
        // styleAdapter stays null until the list arrives, so the test polls for it.
        AppDriver.waitUntil("the frame list", () -> frame.styleAdapter != null);
        AppDriver.idleFor(300);
        // Position 0 is the gallery tile (see the gallery test), so 1 is the first frame; the
        // click goes to the layoutImage child.
        frame.styleRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.layoutImage).performClick();
        // The frame is ready once its image is set on styleDripView.
        AppDriver.waitUntil("the frame", () -> frame.styleDripView.getDrawable() != null);
        return frame;
    }

    @Test
    public void frame_fromServer_savedWithTheFramesPixelsAtItsBorder() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("p.png", 300, 400, Color.BLUE));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        FrameStyleFragment frame = firstFrame(editor);
        int ring;
        // Fetches the same image that item 1 points to and samples near its corner, the colour the
        // border is expected to carry.
        try (InputStream in = new URL(frame.styleAdapter.items.get(1).source.url).openStream()) {
            ring = BitmapFactory.decodeStream(in).getPixel(2, 2);
        }
        Bitmap after = AppDriver.savedResult(editor, before, frame.getView().findViewById(R.id.imageViewSaveSplash));
        int w = after.getWidth();
        int h = after.getHeight();
        // Samples one pixel in from the edge at the four corners, the top middle and the left
        // middle; each must be the frame's colour.
        for (int[] p : new int[][]{{1, 1}, {w - 2, 1}, {1, h - 2}, {w - 2, h - 2}, {w / 2, 1}, {1, h / 2}}) {
            assertEquals(ring, after.getPixel(p[0], p[1]));
        }
        assertEquals(Color.BLUE, after.getPixel(w / 2, h / 2));
    }

    /** A drag on the photo moves it under the frame, and the saved picture shows it moved. */
    @Test
    public void frame_dragMovesThePhotoUnderTheFrame() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("p.png", 300, 400, Color.BLUE));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        FrameStyleFragment frame = firstFrame(editor);
        // backDripView holds the photo under the frame; the drag goes to it.
        View photo = frame.backDripView;
        float x = photo.getWidth() / 2f;
        float y = photo.getHeight() / 2f;
        AppDriver.touch(photo, MotionEvent.ACTION_DOWN, x, y);
        // Moves right by a quarter of the view's width; ACTION_UP at the same point ends the drag.
        AppDriver.touch(photo, MotionEvent.ACTION_MOVE, x + photo.getWidth() / 4f, y);
        AppDriver.touch(photo, MotionEvent.ACTION_UP, x + photo.getWidth() / 4f, y);
        Bitmap after = AppDriver.savedResult(editor, before, frame.getView().findViewById(R.id.imageViewSaveSplash));
        int w = after.getWidth();
        int h = after.getHeight();
        // The fitted photo's left part has left the middle, its right part is past where it was.
        assertNotEquals(Color.BLUE, after.getPixel(w / 2 - w / 5, h / 2));
        assertEquals(Color.BLUE, after.getPixel(w / 2 + w / 5, h / 2));
    }

    /** The gallery tile opens the one-photo picker for the frame; the picked photo becomes the frame. */
    @Test
    public void frame_galleryPhotoBecomesTheFrame() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("p.png", 300, 400, Color.BLUE));
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        // A green 50 x 50 file whose path is handed back as the picker's result.
        String picked = AppDriver.photo("picked.png", 50, 50, Color.GREEN).getAbsolutePath();
        // Granted first, since the test expects the tile's tap to start the picker at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        server = AppDriver.server();
        AppDriver.tapTool(editor, 14);
        FrameStyleFragment frame = AppDriver.shown(editor, FrameStyleFragment.class);
        AppDriver.waitUntil("the frame list", () -> frame.styleAdapter != null);
        AppDriver.idleFor(300);
        // Position 0 is the gallery tile, not a catalog frame.
        frame.styleRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layoutImage).performClick();

        // Robolectric records started activities instead of launching them, so the intent can be
        // inspected here.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("GO_CHANGE_FRAME_RESULT", pick.getStringExtra("MAIN_ACTIVITY"));
        // The picker is asked for at most one photo.
        assertEquals(1, pick.getIntExtra("MAX_COUNT", 0));
        // Feeds the result back as if the picker had returned OK with the green file's path.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", picked));
        AppDriver.waitUntil("the picked frame", () -> frame.styleDripView.getDrawable() != null);
        Bitmap after = AppDriver.savedResult(editor, before, frame.getView().findViewById(R.id.imageViewSaveSplash));
        // The picked photo is now the frame, so the border pixel at (1, 1) is green.
        assertEquals(Color.GREEN, after.getPixel(1, 1));
    }
}
