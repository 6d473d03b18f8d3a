/*
 * Drives the filter, overlay, adjust and HSL tools of the edit tab against a blue 300 x 400 photo.
 * Each test taps a tool number to show its fragment and uses AppDriver.waitUntil to wait for state
 * that arrives later, such as adapters, loaded bitmaps and detected people. It then checks that
 * fragment's fields: the GPUImage filter in use, seek bar progress and the view's opacity. Most
 * tests then save and check that the editor's new bitmap keeps the photo. The filter and overlay
 * tests fetch their catalogs from a local server, held in the server field and stopped after each
 * test.
 */
package zalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static testing.AppDriver.centre;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.feature.adjust.view.TwoLineSeekBar;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import filter.BrightnessFilter;
import filters.FilterChain;
import java.io.InputStream;
import java.net.URL;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import server.ResourceServer;
import testing.AppDriver;

/** The edit tab's filter, overlay, adjust and HSL tools, from the tool row to the editor's bitmap. */
@RunWith(RobolectricTestRunner.class)
public class EditFilterOverlayAdjustHslTest {
    private ResourceServer server;

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    private static PhotoEditorActivityNew editorWithBluePhoto() throws Exception {
        // 300 x 400 gives the 0.75 width-to-height ratio that assertPhotoCameBack expects.
        return AppDriver.openEditor(AppDriver.photo("p.png", 300, 400, Color.BLUE));
    }

    /** The centre colour of the image that the resource stand-in serves at url. */
    private static int servedColor(String url) throws Exception {
        // Fetches the catalog image itself, so the test can compare it with the bitmap the
        // fragment loaded.
        try (InputStream in = new URL(url).openStream()) {
            Bitmap image = BitmapFactory.decodeStream(in);
            return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        }
    }

    /** The editor's new bitmap keeps the photo's 3:4 shape and shows the photo in its middle. */
    private static void assertPhotoCameBack(Bitmap after) {
        // 300 / 400 = 0.75; the 0.02 tolerance allows whole-pixel rounding in the result's size.
        assertEquals(0.75, after.getWidth() / (double) after.getHeight(), 0.02);
        assertEquals(Color.BLUE, centre(after));
    }

    private void tapItem(androidx.recyclerview.widget.RecyclerView list, int position) {
        // There is no scroll, so only positions already on screen can be tapped; the idle lets the
        // list lay out first.
        AppDriver.idleFor(300);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.layoutImage).performClick();
    }

    /** The overlay tool with the catalog item at position picked and its image loaded. */
    private OverlayFragment openOverlay(PhotoEditorActivityNew editor, int position) {
        AppDriver.tapTool(editor, 17);
        OverlayFragment overlay = AppDriver.shown(editor, OverlayFragment.class);
        // The adapter is set only once the catalog arrives.
        AppDriver.waitUntil("the overlay list", () -> overlay.adapter != null);
        tapItem(overlay.recyclerView, position);
        // scaledBitmap is set once the picked item's image has been loaded.
        AppDriver.waitUntil("the overlay image", () -> overlay.scaledBitmap != null);
        return overlay;
    }

    @Test
    public void filter_serverImageAtBarStrength_compareRestoresBar_resultReachesEditor() throws Exception {
        // Started before the editor opens, so the filter catalog can be fetched when the tool
        // opens.
        server = AppDriver.server();
        PhotoEditorActivityNew editor = editorWithBluePhoto();
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        AppDriver.tapTool(editor, 12);
        FilterFragment filter = AppDriver.shown(editor, FilterFragment.class);
        AppDriver.waitUntil("the filter list", () -> filter.filterAdapter != null);
        tapItem(filter.styleRecyclerView, 1);
        // The lookup filter's bitmap is set only once the item's image has downloaded.
        AppDriver.waitUntil("the filter image", () -> filter.filterHelper.getBitmap() != null);

        // The lookup filter that renders the photo holds the served image; the bar stands at the item's 50.
        assertSame(filter.filterHelper, filter.gpuImage.getFilter());
        // Matching centres show that the bitmap loaded is item 1's image.
        assertEquals(servedColor(filter.filterItems.get(1).image.imageUrl), centre(filter.filterHelper.getBitmap()));
        assertEquals(50, filter.adjustSeekBar.getProgress());
        // Opacity follows the bar on a 0 to 255 scale: 50 × 255 / 100 = 127.5, which truncates to
        // 127; at 100 it gives 255.
        assertEquals(127, filter.photoView.opacity);
        View compare = filter.getView().findViewById(R.id.ivCompare);
        AppDriver.touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        // While compare is held, the opacity drops to 0; releasing it restores the bar's value.
        assertEquals(0, filter.photoView.opacity);
        AppDriver.touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(127, filter.photoView.opacity);
        filter.adjustSeekBar.setProgress(100);
        assertEquals(255, filter.photoView.opacity);
        // Set back to 50, so the saved result uses the item's own strength.
        filter.adjustSeekBar.setProgress(50);

        assertPhotoCameBack(AppDriver.savedResult(editor, before, filter.getView().findViewById(R.id.imageViewSaveWings)));
    }

    @Test
    public void overlay_catalogBlendModeAndOpacity_resultReachesEditor() throws Exception {
        server = AppDriver.server();
        PhotoEditorActivityNew editor = editorWithBluePhoto();
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        // Item 2 is the second file of "light": modes "SCREEN,OVERLAY,MULTIPLY", default alpha 70.
        OverlayFragment overlay = openOverlay(editor, 2);

        // The overlay blends are two-input filters; the second input is the overlay image.
        GPUImageTwoInputFilter blend = (GPUImageTwoInputFilter) overlay.gpuImage.getFilter();
        assertTrue(blend instanceof GPUImageOverlayBlendFilter);
        // assertSame checks that the filter holds the very bitmap the fragment scaled, not a copy.
        assertSame(overlay.scaledBitmap, blend.getBitmap());
        assertEquals(servedColor(overlay.items.get(2).image.url), centre(blend.getBitmap()));
        assertEquals(4, overlay.titleAdapter.selectedIndex);
        assertEquals(70, overlay.opacitySeekBar.getProgress());
        // The default alpha of 70 percent gives 0.7 × 255 = 178.5, which truncates to 178.
        assertEquals(178, overlay.photoView.opacity);

        assertPhotoCameBack(AppDriver.savedResult(editor, before, overlay.getView().findViewById(R.id.imageViewSaveWings)));
    }

    /** Rows 13 and 14 of the blend list hold dissolve (15) and colour burn (14): a row is not its mode minus one. */
    @Test
    public void overlay_blendRowAppliesItsOwnMode() throws Exception {
        server = AppDriver.server();
        PhotoEditorActivityNew editor = editorWithBluePhoto();
        OverlayFragment overlay = openOverlay(editor, 1);

        int[] rows = {13, 14};
        Class<?>[] filters = {GPUImageDissolveBlendFilter.class, GPUImageColorBurnBlendFilter.class};
        for (int i = 0; i < rows.length; i++) {
            // Rows 13 and 14 lie beyond the first screen, so the list scrolls to each before its
            // holder is looked up.
            overlay.titleRecyclerView.scrollToPosition(rows[i]);
            AppDriver.idleFor(300);
            overlay.titleRecyclerView.findViewHolderForAdapterPosition(rows[i]).itemView
                    .findViewById(R.id.relative_layout_wrapper_tool).performClick();
            // Read again on every pass, because each tap installs a new filter.
            GPUImageTwoInputFilter blend = (GPUImageTwoInputFilter) overlay.gpuImage.getFilter();
            assertEquals(filters[i], blend.getClass());
            assertSame(overlay.scaledBitmap, blend.getBitmap());
        }
    }

    /**
     * Detect body hands the person cut out of the photo to the view, in front of the overlay. The code wants more
     * than 10000 person pixels, so the screen here is a phone's size (Robolectric's default one is too small).
     */
    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    public void overlay_detectBody_putsThePersonInFrontOfTheOverlay() throws Exception {
        server = AppDriver.server();
        PhotoEditorActivityNew editor = editorWithBluePhoto();
        OverlayFragment overlay = openOverlay(editor, 1);
        overlay.detectBodyButton.performClick();
        // bitmapOriginPeople stays null until person detection finishes.
        AppDriver.waitUntil("the person", () -> overlay.photoView.bitmapOriginPeople != null);

        assertEquals("TAB_FILTER_BACKGROUND", overlay.photoView.getTab());
        Bitmap person = overlay.photoView.bitmapOriginPeople;
        assertEquals(Color.BLUE, centre(person));
        // The corner lies outside the person and is left transparent, so the overlay shows through
        // there.
        assertEquals(Color.TRANSPARENT, person.getPixel(0, 0));
    }

    /** Opens the adjust panel of a row by a tap on the tool list. */
    private static app.adjust.AdjustFragment openPanel(AdjustFragment adjust, int row) {
        AppDriver.idleFor(300);
        // AdjustFragment here is the tool's own fragment; the panel returned is the separate
        // app.adjust.AdjustFragment, which the outer one keeps in its adjustFragment field.
        AppDriver.tapRow(adjust.designList, row);
        AppDriver.idleFor(300);
        return adjust.adjustFragment;
    }

    /** Drags the panel's first slider to three quarters of its track; returns the slider's value. */
    private static float slideToThreeQuarters(app.adjust.AdjustFragment panel) {
        TwoLineSeekBar bar = panel.seekRows.get(0).seekBar;
        // The bar runs from -50 to 50 around a centre of 0, so three quarters of the track lands
        // to the right of 0: a positive value below 50.
        float x = bar.getWidth() * 0.75f;
        AppDriver.touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        AppDriver.touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
        // Returns the value the bar settled on, so the level check below follows the bar's own
        // rounding.
        return bar.getValue();
    }

    private static BrightnessFilter brightnessStep(AdjustFragment adjust) {
        // The adjust view renders through a FilterChain, whose first step is brightness.
        FilterChain chain = (FilterChain) adjust.imageView.getFilter();
        return (BrightnessFilter) chain.steps.get(0);
    }

    @Test
    public void adjust_brightnessSliderMapsThroughToneCurve_doneKeepsIt_saveHandsBack() throws Exception {
        PhotoEditorActivityNew editor = editorWithBluePhoto();
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        AppDriver.tapTool(editor, 16);
        AdjustFragment adjust = AppDriver.shown(editor, AdjustFragment.class);
        assertEquals(11, adjust.designList.getAdapter().getItemCount());
        app.adjust.AdjustFragment panel = openPanel(adjust, 1);
        // The confirm row stays hidden while a panel is open.
        assertEquals(View.GONE, adjust.confirmLayout.getVisibility());

        float value = slideToThreeQuarters(panel);
        assertTrue(value > 0 && value < 50);
        // Brightness runs -0.6 .. 0 .. 0.6 over the slider's -50 .. 0 .. 50.
        float level = 0.6f * value / 50f;
        assertEquals(level, brightnessStep(adjust).level, 1e-4);

        // Done closes the panel (its view becomes null), shows the confirm row and the list again,
        // and keeps the level.
        panel.getView().findViewById(R.id.ivDone).performClick();
        AppDriver.idleFor(300);
        assertNull(panel.getView());
        assertEquals(View.VISIBLE, adjust.confirmLayout.getVisibility());
        assertEquals(View.VISIBLE, adjust.designList.getVisibility());
        BrightnessFilter kept = brightnessStep(adjust);
        assertEquals(level, kept.level, 1e-4);

        adjust.getView().findViewById(R.id.imageViewSave).performClick();
        // The stand-in renderer runs the chain's draw queue: the uniform holds the level.
        assertEquals(level, (Float) kept.getUniform(kept.levelLocation), 1e-4);
        // The width the test checks matches the 300-pixel photo.
        assertEquals(300, AppDriver.result(editor, before).getWidth());
    }

    /** The panel's close button gives back the value the adjustment had when the panel opened. */
    @Test
    public void adjust_closeRestoresValueAtOpen() throws Exception {
        PhotoEditorActivityNew editor = editorWithBluePhoto();
        AppDriver.tapTool(editor, 16);
        AdjustFragment adjust = AppDriver.shown(editor, AdjustFragment.class);
        app.adjust.AdjustFragment panel = openPanel(adjust, 1);
        slideToThreeQuarters(panel);
        // A positive level shows the slide took effect before the panel is closed.
        assertTrue(brightnessStep(adjust).level > 0);

        panel.getView().findViewById(R.id.ivClose).performClick();
        AppDriver.idleFor(300);
        assertNull(panel.getView());
        // Brightness was 0 when the panel opened, and close puts that back.
        assertEquals(0f, brightnessStep(adjust).level, 0f);
    }

    @Test
    public void hsl_saturationZero_greyPhotoReachesEditor() throws Exception {
        PhotoEditorActivityNew editor = editorWithBluePhoto();
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        AppDriver.tapTool(editor, 5);
        HslFragment hsl = AppDriver.shown(editor, HslFragment.class);
        // Saturation 0 should turn the blue photo grey.
        AppDriver.slide(hsl.saturationSeekBar, 0);
        assertEquals(0, hsl.saturationSeekBar.getProgress());
        Bitmap after = AppDriver.savedResult(editor, before, hsl.getView().findViewById(R.id.buttonHslSave));

        int pixel = centre(after);
        // A tolerance of 1 per channel allows for rounding; equal channels mean grey.
        assertEquals(Color.red(pixel), Color.green(pixel), 1);
        assertEquals(Color.green(pixel), Color.blue(pixel), 1);
        assertNotEquals(Color.BLUE, pixel);
        // A blue channel above 0 means the grey keeps some lightness rather than going black.
        assertTrue(Color.blue(pixel) > 0);
    }
}
