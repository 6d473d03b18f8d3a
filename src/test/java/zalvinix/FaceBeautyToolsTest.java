package zalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.tzutalin.dlib.FaceDet;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import testing.AppDriver;

/** Eyes, lips, blush and face shading, each opened from the beauty row through face detection. */
@RunWith(RobolectricTestRunner.class)
public class FaceBeautyToolsTest {
    private static final int SKIN = 0xFFC8A08C;
    private static final int EYE = 0xFF404040;

    private PhotoEditorActivityNew editor;
    private Bitmap before;
    private List<Point> landmarks;

    /** Opens the editor on a 400 x 400 skin-coloured face whose eyes (landmarks 36-47) are dark. */
    private void openWithFace() throws Exception {
        Bitmap photo = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(SKIN);
        // Where the detector (the dlib stand-in) finds the 68 landmarks on this picture.
        landmarks = new FaceDet(null).detect(photo).get(0).getFaceLandmarks();
        Paint dark = new Paint();
        dark.setColor(EYE);
        for (int eye = 36; eye <= 42; eye += 6) {
            Path outline = new Path();
            outline.moveTo(landmarks.get(eye).x, landmarks.get(eye).y);
            for (int i = eye + 1; i < eye + 6; i++) {
                outline.lineTo(landmarks.get(i).x, landmarks.get(i).y);
            }
            new Canvas(photo).drawPath(outline, dark);
        }
        editor = AppDriver.openEditor(AppDriver.save("face.png", photo));
        before = editor.photoEditorView.getCurrentBitmap().copy(Bitmap.Config.ARGB_8888, false);
        assertTrue(before.sameAs(photo));
    }

    private Bitmap saved(View root, int saveId) {
        root.findViewById(saveId).performClick();
        AppDriver.waitUntil("the result in the editor", () -> !editor.photoEditorView.getCurrentBitmap().sameAs(before));
        return editor.photoEditorView.getCurrentBitmap();
    }

    private Point mid(int a, int b) {
        return new Point((landmarks.get(a).x + landmarks.get(b).x) / 2, (landmarks.get(a).y + landmarks.get(b).y) / 2);
    }

    /** The landmarks' bounding box grown by pad. */
    private Rect box(int pad, int... indexes) {
        Rect rect = new Rect(landmarks.get(indexes[0]).x, landmarks.get(indexes[0]).y,
                landmarks.get(indexes[0]).x, landmarks.get(indexes[0]).y);
        for (int i : indexes) {
            rect.union(landmarks.get(i).x, landmarks.get(i).y);
        }
        rect.inset(-pad, -pad);
        return rect;
    }

    private static int changed(Bitmap a, Bitmap b, Rect area) {
        int count = 0;
        for (int y = area.top; y < area.bottom; y++) {
            for (int x = area.left; x < area.right; x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) {
                    count++;
                }
            }
        }
        return count;
    }

    private int changedOutside(Bitmap result, Rect area) {
        return changed(before, result, new Rect(0, 0, 400, 400)) - changed(before, result, area);
    }

    /** Opens the makeup tool from its row, taps the colour, pushes the intensity to the top and saves. */
    private Bitmap makeup(int toolId, int colourRow) {
        AppDriver.tapTool(editor, toolId);
        MakeupFragment makeup = AppDriver.shown(editor, MakeupFragment.class);
        View root = makeup.getView();
        // Each step waits for the picture to be drawn again, as a user sees it before the next tap.
        AppDriver.waitUntil("the first drawing", () -> !makeup.canvasView.displayBitmap.sameAs(before));
        redrawn(makeup.canvasView.displayBitmap, () -> AppDriver.tapRow(root.findViewById(R.id.my_recycler_view), colourRow));
        redrawn(makeup.canvasView.displayBitmap, () -> AppDriver.slide(root.findViewById(R.id.seekBarSize), 25));
        return saved(root, R.id.imageViewSave);
    }

    private static void redrawn(Bitmap shown, Runnable step) {
        Bitmap earlier = shown.copy(Bitmap.Config.ARGB_8888, false);
        step.run();
        AppDriver.waitUntil("the picture drawn again", () -> !shown.sameAs(earlier));
    }

    @Test
    public void lipRedAtFullIntensityColoursTheLipsOnly() throws Exception {
        openWithFace();
        Bitmap result = makeup(37, 1);

        // Upper lip: between the outer lip's top (51) and the inner lip's top (62): red now.
        Point lip = mid(51, 62);
        int coloured = result.getPixel(lip.x, lip.y);
        assertTrue(Color.red(coloured) > Color.green(coloured) + 80);
        // Beyond the outer lip and the blur of its edge, nothing changed.
        assertEquals(0, changedOutside(result, box(12, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59)));
    }

    @Test
    public void blushTintsBothCheeksOnly() throws Exception {
        openWithFace();
        Bitmap result = makeup(40, 4);

        Rect left = box(0, 1, 41, 31, 48, 4);
        Rect right = box(0, 15, 46, 35, 54, 12);
        assertTrue(changed(before, result, left) > left.width() * left.height() / 4);
        assertTrue(changed(before, result, right) > right.width() * right.height() / 4);
        // The forehead and the chin keep their colour.
        assertEquals(0, changed(before, result, new Rect(0, 0, 400, landmarks.get(19).y)));
        assertEquals(0, changed(before, result, new Rect(0, landmarks.get(8).y, 400, 400)));
    }

    @Test
    public void faceShadingDarkensTheFaceNotTheBackground() throws Exception {
        openWithFace();
        Bitmap result = makeup(38, 5);

        // Between the outer eye corner and the jaw, the skin is darker.
        Point cheek = mid(2, 36);
        assertTrue(Color.green(result.getPixel(cheek.x, cheek.y)) < Color.green(SKIN) - 5);
        // The shading stays within the face box (grown as the tool grows it): the sides of the picture keep their colour.
        assertEquals(0, changed(before, result, new Rect(0, 0, 70, 400)));
        assertEquals(0, changed(before, result, new Rect(330, 0, 400, 400)));
    }

    @Test
    public void eyeToolsEachChangeTheEyesAndSaveHandsTheResultBack() throws Exception {
        openWithFace();
        AppDriver.tapTool(editor, 36);
        ToolEditFragment eyes = AppDriver.shown(editor, ToolEditFragment.class);
        View root = eyes.getView();
        AppDriver.waitUntil("the eye regions", () -> eyes.editorView.colorReady);
        Rect eyeArea = box(25, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47);
        RecyclerView strip = root.findViewById(R.id.recycler_view_body);
        // Colour (a colour tapped), brighten, dark circles, enlarge: each is tried, pushed to the full size and
        // accepted; each changes the eyes and nothing else.
        for (int row = 0; row < 4; row++) {
            Bitmap step = eyes.editorView.baseBitmap.copy(Bitmap.Config.ARGB_8888, false);
            int tool = row;
            redrawn(eyes.editorView.displayBitmap, () -> strip.findViewHolderForAdapterPosition(tool).itemView
                    .findViewById(R.id.relative_layout_wrapper_tool).performClick());
            if (row == 0) {
                redrawn(eyes.editorView.displayBitmap, () -> AppDriver.tapRow(root.findViewById(R.id.my_recycler_view), 1));
            }
            redrawn(eyes.editorView.displayBitmap, () -> AppDriver.slide(root.findViewById(R.id.seekBarSize), 35));
            root.findViewById(R.id.imageViewSave).performClick();
            AppDriver.waitUntil("tool " + row + " accepted", () -> strip.getVisibility() == View.VISIBLE);
            assertTrue("tool " + row, changed(step, eyes.editorView.baseBitmap, eyeArea) > 20);
            assertEquals("tool " + row, 0, changed(step, eyes.editorView.baseBitmap, new Rect(0, 0, 400, 400))
                    - changed(step, eyes.editorView.baseBitmap, eyeArea));
        }
        // Holding the compare button shows the photo as it came in; letting go shows the edit again.
        View compare = root.findViewById(R.id.beforeAfterEyeLayout);
        AppDriver.touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertTrue(eyes.editorView.displayBitmap.sameAs(before));
        AppDriver.touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertTrue(eyes.editorView.displayBitmap.sameAs(eyes.editorView.baseBitmap));

        Bitmap result = saved(root, R.id.imageViewSaveFinal);
        assertTrue(result.sameAs(eyes.editorView.baseBitmap));
        AppDriver.idleFor(500);
        assertNull(AppDriver.find(editor, ToolEditFragment.class));
    }

    @Test
    public void closingAFaceToolLeavesThePhoto() throws Exception {
        openWithFace();
        AppDriver.tapTool(editor, 37);
        View makeup = AppDriver.shown(editor, MakeupFragment.class).getView();
        AppDriver.slide(makeup.findViewById(R.id.seekBarSize), 25);
        makeup.findViewById(R.id.imageViewClose).performClick();
        AppDriver.idleFor(500);
        assertNull(AppDriver.find(editor, MakeupFragment.class));

        AppDriver.tapTool(editor, 36);
        ToolEditFragment eyes = AppDriver.shown(editor, ToolEditFragment.class);
        AppDriver.waitUntil("the eye regions", () -> eyes.editorView.colorReady);
        ((RecyclerView) eyes.getView().findViewById(R.id.recycler_view_body)).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.relative_layout_wrapper_tool).performClick();
        AppDriver.idleFor(500);
        // Close inside a tool goes back to the list; close on the list leaves the tool.
        eyes.getView().findViewById(R.id.imageViewClose).performClick();
        eyes.getView().findViewById(R.id.imageViewClose).performClick();
        AppDriver.idleFor(500);
        assertNull(AppDriver.find(editor, ToolEditFragment.class));
        assertTrue(editor.photoEditorView.getCurrentBitmap().sameAs(before));
    }

    @Test
    public void aPhotoTooSmallForAFaceShowsTheToastAndOpensNothing() throws Exception {
        editor = AppDriver.openEditor(AppDriver.photo("small.png", 120, 120, SKIN));
        AppDriver.tapTool(editor, 37);
        AppDriver.waitUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.beauty_could_not_find_face), ShadowToast.getTextOfLatestToast());
        AppDriver.idleFor(500);
        assertNull(AppDriver.find(editor, MakeupFragment.class));
    }
}
