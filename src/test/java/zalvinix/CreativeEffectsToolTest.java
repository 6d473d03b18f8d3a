/*
 * Robolectric tests open the pixlab, sketch, glitch and colour-splash tools from the editor and
 * check their output pixel by pixel. Before each test a ResourceServer is started and the editor
 * opens on a 300 by 400 photo of the single colour PHOTO; before keeps the editor's bitmap at that
 * moment so each saved result can be compared with it. After each test the server is stopped. Rows
 * are tapped through row, which waits for the list to lay out; greyness is judged by isGrey.
 */
package zalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static testing.AppDriver.centre;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import glitch.GlitchStyle3Filter;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.ResourceServer;
import testing.AppDriver;

/** Pixlab, sketch, glitch and colour splash, each from its row in the editor. */
@RunWith(RobolectricTestRunner.class)
public class CreativeEffectsToolTest {
    /**
     * An opaque colour whose red is far above its green and blue, so any desaturation shows at
     * once.
     */
    private static final int PHOTO = 0xFFC03020;

    private ResourceServer server;
    private PhotoEditorActivityNew editor;
    /**
     * The editor's bitmap as opened, handed to AppDriver.savedResult with each tool's save button.
     */
    private Bitmap before;

    @Before
    public void openEditor() throws Exception {
        // The server starts before the editor opens and is stopped in stopServer, so every test
        // gets its own.
        server = AppDriver.server();
        editor = AppDriver.openEditor(AppDriver.photo("p.png", 300, 400, PHOTO));
        before = editor.photoEditorView.getCurrentBitmap();
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    private static View row(RecyclerView list, int position) {
        // The 500 ms idle lets the list lay out; otherwise findViewHolderForAdapterPosition
        // returns null and the next line throws.
        AppDriver.idleFor(500);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean isGrey(int pixel) {
        // Red must be within 8 of green and green within 8 of blue, so red and blue may differ by
        // up to 16. PHOTO fails, since its red and green are far apart; 0xFF808080 passes.
        return Math.abs(Color.red(pixel) - Color.green(pixel)) <= 8 && Math.abs(Color.green(pixel) - Color.blue(pixel)) <= 8;
    }

    @Test
    public void pixlab_previewTintAndStyle() {
        // Tool index 24 opens pixlab.
        AppDriver.tapTool(editor, 24);
        PixlabFragment pixlab = AppDriver.shown(editor, PixlabFragment.class);
        // Both the preview and all four style thumbnails must be ready before any row is tapped.
        AppDriver.waitUntil("the preview and the style list", () -> pixlab.previewBitmap != null && pixlab.thumbItems.size() == 4);
        assertEquals(300, pixlab.previewBitmap.getWidth());
        // The preview has the photo's width and is white at (10, 10), which is why tinting it
        // yields the chosen colour.
        assertEquals(Color.WHITE, pixlab.previewBitmap.getPixel(10, 10));

        row(pixlab.styleRecyclerView, 1).performClick();
        // The style image loads after the tap, so the test waits for the adapter to record
        // position 1.
        AppDriver.waitUntil("the style image", () -> pixlab.styleAdapter.selectedIndex == 1);
        row((RecyclerView) pixlab.getView().findViewById(R.id.recyclerViewColor), 2).performClick();
        // The expected colour is item 2 of a newly built adapters.filter over this fragment, the
        // same position just tapped in the colour list.
        int colour = new adapters.filter(pixlab).items.get(2).color;

        Bitmap result = AppDriver.savedResult(editor, before, pixlab.getView().findViewById(R.id.imageViewSaveSplash));
        // The white preview multiplied by the colour (plus 1 on blue) beside the photo, the photo
        // above the style's disc, the style tinted in the colour in the middle.
        assertEquals("tinted preview", colour + 1, result.getPixel(3, result.getHeight() / 2));
        assertEquals("photo", PHOTO, result.getPixel(result.getWidth() / 2, 3));
        assertEquals("tinted style", colour, centre(result));
    }

    /** The sketch tool with style 1 rendered. */
    private SketchFragment openSketchStyle1() {
        // Tool index 25 opens sketch.
        AppDriver.tapTool(editor, 25);
        SketchFragment sketch = AppDriver.shown(editor, SketchFragment.class);
        // The click goes to the row's layoutImage child, not to the row itself.
        row(sketch.styleList, 1).findViewById(R.id.layoutImage).performClick();
        // Rendering is finished only when the loading view is hidden and style 1 is current.
        AppDriver.waitUntil("the sketch", () -> sketch.loadingView.getVisibility() != View.VISIBLE && sketch.currentStyle == 1);
        return sketch;
    }

    @Test
    public void sketch_styleTurnsThePhotoGrey() {
        SketchFragment sketch = openSketchStyle1();

        Bitmap result = AppDriver.savedResult(editor, before, sketch.getView().findViewById(R.id.imageViewSaveSplash));
        assertEquals(300, result.getWidth());
        // Style 1 at full opacity desaturates, inverts, blurs and colour-dodges; with no RenderScript
        // driver here the blur comes back empty, so what is left is the desaturated photo.
        assertTrue(Integer.toHexString(centre(result)), isGrey(centre(result)));
        // Desaturating PHOTO lowers its red, so the grey centre must also be darker in red than
        // the photo.
        assertTrue(Color.red(centre(result)) < Color.red(PHOTO));
    }

    @Test
    public void sketch_opacityBarAndCompare() {
        SketchFragment sketch = openSketchStyle1();
        // The fully rendered bitmap is kept so the re-render can be told apart from it.
        Bitmap full = ((BitmapDrawable) sketch.mainImage.getDrawable()).getBitmap();
        assertTrue(isGrey(centre(full)));

        // Releasing the bar half way renders style 1 again at that level: half the colour comes back.
        SeekBar bar = sketch.opacitySeekBar;
        AppDriver.touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() / 2f);
        AppDriver.touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() / 2f);
        // A tolerance of 2 allows for the bar's padding shifting the touch away from exactly 50.
        assertEquals(50, bar.getProgress(), 2);
        // A reference comparison: waits until the image view holds a different bitmap object.
        AppDriver.waitUntil("the new level", () -> ((BitmapDrawable) sketch.mainImage.getDrawable()).getBitmap() != full);
        int half = centre(((BitmapDrawable) sketch.mainImage.getDrawable()).getBitmap());
        // A red lead of more than 30 over green shows colour returning; a full grey gives close to
        // 0.
        assertTrue(Integer.toHexString(half), Color.red(half) - Color.green(half) > 30);

        View compare = sketch.getView().findViewById(R.id.ivCompare);
        AppDriver.touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        // While the compare button is held the rendered image is hidden, and it shows again on
        // release.
        assertEquals(View.INVISIBLE, sketch.mainImage.getVisibility());
        AppDriver.touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.VISIBLE, sketch.mainImage.getVisibility());
    }

    @Test
    public void glitch_styleAndTouchThenSave() {
        // Tool index 26 opens glitch.
        AppDriver.tapTool(editor, 26);
        GlitchFragment glitch = AppDriver.shown(editor, GlitchFragment.class);
        row(glitch.styleList, 3).findViewById(R.id.layoutImage).performClick();
        assertEquals(3, glitch.selectedStyle);
        // The renderer is static, so its pipeline can be checked directly: style 3 puts
        // GlitchStyle3Filter first and the editor's bitmap in as input.
        assertTrue(GlitchFragment.glitchRenderer.pipeline.filters.get(0) instanceof GlitchStyle3Filter);
        assertEquals(before, GlitchFragment.glitchRenderer.pipeline.input);
        AppDriver.touch(glitch.surfaceView, MotionEvent.ACTION_DOWN, 40, 60);
        AppDriver.touch(glitch.surfaceView, MotionEvent.ACTION_MOVE, 41.7f, 62.2f);
        // The touch is stored truncated, not rounded: 41.7 becomes 41 and 62.2 becomes 62.
        assertEquals(41, GlitchStyle3Filter.touchX);
        assertEquals(62, GlitchStyle3Filter.touchY);

        Bitmap result = AppDriver.savedResult(editor, before, glitch.getView().findViewById(R.id.imageViewSaveSplash));
        // The GL stand-in hands back its input as the rendered frame.
        assertTrue(result.sameAs(before));
        // After saving, the glitch fragment is no longer found in the editor.
        assertNull(AppDriver.find(editor, GlitchFragment.class));
    }

    /** The colour splash tool once the person is cut out. */
    private SplashEffectFragment openSplash() {
        // Tool index 6 opens colour splash, which needs the person cut out before its buttons mean
        // anything.
        AppDriver.tapTool(editor, 6);
        SplashEffectFragment splash = AppDriver.shown(editor, SplashEffectFragment.class);
        AppDriver.waitUntil("the person", () -> splash.drawingView.personBitmap != null);
        return splash;
    }

    @Test
    public void splash_brushRevealsColourOnTheGreyCopy() {
        SplashEffectFragment splash = openSplash();
        View canvas = splash.drawingView;
        // One stroke across the top of the photo shown in the middle of the canvas.
        float y = canvas.getHeight() / 2f - canvas.getHeight() * 0.4f;
        AppDriver.touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() * 0.3f, y);
        AppDriver.touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() * 0.7f, y);
        AppDriver.touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth() * 0.7f, y);

        Bitmap result = AppDriver.savedResult(editor, before, splash.getView().findViewById(R.id.imageViewSaveSplash));
        assertEquals(300, result.getWidth());
        // Bitmap y 40 is a tenth of the photo's 400 rows, the same proportion as the stroke on the
        // canvas, so the painted colour there must be exactly PHOTO.
        assertEquals("painted", PHOTO, result.getPixel(150, 40));
        assertTrue("grey elsewhere", isGrey(centre(result)));
        // Near the bottom edge, far from the stroke, the copy must stay grey.
        assertTrue(isGrey(result.getPixel(150, 380)));
        assertNotSame(before, result);
    }

    @Test
    public void splash_personResetAndZoomButtons() {
        SplashEffectFragment splash = openSplash();
        View view = splash.getView();

        view.findViewById(R.id.imageViewPersion).performClick();
        // The person button colours the person region, which covers the centre, and leaves the
        // corner grey.
        assertEquals("the person in colour", PHOTO, centre(splash.drawingView.resultBitmap));
        assertTrue("the rest grey", isGrey(splash.drawingView.resultBitmap.getPixel(5, 5)));

        view.findViewById(R.id.imageViewReset).performClick();
        assertTrue("all grey again", isGrey(centre(splash.drawingView.resultBitmap)));

        // In zoom mode a finger pans instead of painting.
        view.findViewById(R.id.imageViewZoom).performClick();
        View canvas = splash.drawingView;
        AppDriver.touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        AppDriver.touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() / 2f + 20, canvas.getHeight() / 2f);
        AppDriver.touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth() / 2f + 20, canvas.getHeight() / 2f);
        // In zoom mode the drag pans, so the centre stays grey.
        assertTrue("nothing painted", isGrey(centre(splash.drawingView.resultBitmap)));
        // Subtracting the centring offset leaves just the pan: with canvas width 600 and scale
        // 1.5, the offset is (600 - 450) / 2 = 75, so MTRANS_X must read 95.
        assertEquals(20f, splash.drawingView.matrixValues[android.graphics.Matrix.MTRANS_X]
                - (canvas.getWidth() - 300 * splash.drawingView.matrixValues[android.graphics.Matrix.MSCALE_X]) / 2f, 0.01f);
    }
}
