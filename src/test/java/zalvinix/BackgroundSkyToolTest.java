package zalvinix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.ColorPickerAdapter;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;
import java.io.InputStream;
import java.net.URL;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import server.ResourceServer;
import testing.AppDriver;

/** The edit tab's change background and sky, from their rows to the editor's bitmap. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSkyToolTest {
    /**
     * Colour of the whole test photo, so any pixel inside the person keeps it; its channels (40,
     * 160, 60) differ enough from red, magenta and the sky blue for assertRgb to tell them apart.
     */
    private static final int GREEN = Color.rgb(40, 160, 60);
    private ResourceServer server;

    /**
     * Runs after every test, pass or fail, so a started server never outlives its test and the
     * base-URL property does not carry into the next one.
     */
    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    /**
     * Scrolls first so the row gets a bound view holder, since findViewHolderForAdapterPosition
     * gives null for an unbound row; id 0 clicks the row itself, any other id clicks that child.
     * No wait follows the click: callers wait for its effect.
     */
    private static void tapRow(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        AppDriver.idleFor(200);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
    }

    /** The colour the resource server stand-in serves at that image URL. */
    private static int served(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            Bitmap image = BitmapFactory.decodeStream(in);
            return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
        }
    }

    /**
     * Sums the absolute channel differences and ignores alpha; a match needs a sum below 12, e.g.
     * expected (40,160,60) against actual (44,156,63) gives 4+4+3 = 11 and passes.
     */
    private static void assertRgb(String what, int expected, int actual) {
        int diff = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(what + ": expected " + Integer.toHexString(expected) + " got " + Integer.toHexString(actual), diff < 12);
    }

    /**
     * The fragment is ready once its sticker view is visible and holds exactly one sticker, the
     * cut-out person; the extra 200 ms lets pending layout run before the test acts.
     */
    private static BackgroundFragment openBackground(PhotoEditorActivityNew editor) {
        AppDriver.tapTool(editor, 9);
        BackgroundFragment background = AppDriver.shown(editor, BackgroundFragment.class);
        AppDriver.waitUntil("the person as a sticker", () -> background.photoBackgroundView.getVisibility() == View.VISIBLE
                && background.photoBackgroundView.getStickerCount() == 1);
        AppDriver.idleFor(200);
        return background;
    }

    /**
     * The bitmap is taken before the click because AppDriver.result waits, by identity, for a
     * different bitmap object to replace it; AppDriver.click clears the fragment's double-tap
     * guard so the save tap is not ignored.
     */
    private static Bitmap save(PhotoEditorActivityNew editor, BaseEditorDialogFragment fragment, int saveId) {
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        AppDriver.click(fragment, saveId);
        return AppDriver.result(editor, before);
    }

    /** Blue in the upper third, green below. */
    private static Bitmap blueSkyOverGround() {
        // At 240 x 300, rows 0-99 are exactly the upper third; rows 100-299 stay GREEN as the
        // ground.
        Bitmap photo = Bitmap.createBitmap(240, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GREEN);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 240; x++) {
                photo.setPixel(x, y, Color.rgb(70, 130, 230));
            }
        }
        return photo;
    }

    private static SkyFragment openSky(PhotoEditorActivityNew editor) {
        AppDriver.tapTool(editor, 10);
        SkyFragment sky = AppDriver.shown(editor, SkyFragment.class);
        // Ready once the cut-out image has a drawable and the style adapter exists; the adapter is
        // created later than the fragment's view.
        AppDriver.waitUntil("the sky cut out and the styles", () -> sky.backEndImage.getDrawable() != null && sky.styleAdapter != null);
        AppDriver.idleFor(200);
        return sky;
    }

    @Test
    public void background_solidColour_outsideThePersonTakesIt_thePersonStays() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);

        AppDriver.click(background, R.id.tvToolColor);
        // Switches to the colour tab and taps row 3; the expected colour is read back from the
        // adapter's item at that position, so the test follows whatever palette the adapter holds.
        tapRow(background.colorList, 3, 0);
        int chosen = ((ColorPickerAdapter.ColorItem) background.optionAdapter.items.get(3)).value;
        Bitmap result = save(editor, background, R.id.imageViewSaveWings);

        // An opaque corner shows the chosen colour filled the background rather than leaving the
        // cut-out on a clear ground.
        assertEquals(255, Color.alpha(result.getPixel(2, 2)));
        assertRgb("corner", chosen, result.getPixel(2, 2));
        // The centre lies inside the person, which must keep its own colour over the new
        // background.
        assertRgb("person", GREEN, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void background_styleFromTheServer_becomesTheBackground() throws Exception {
        server = AppDriver.server();
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);
        // Styles arrive after the fragment is shown, so the adapter can still be null here.
        AppDriver.waitUntil("the styles", () -> background.styleAdapter != null);

        // Row 1 is the first served style; row 0 opens the photo picker, as the gallery tests
        // show.
        tapRow(background.styleList, 1, R.id.layoutImage);
        AppDriver.waitUntil("the style loaded", () -> background.backgroundBitmap != null);
        AppDriver.idleFor(200);
        int style = served(background.styleAdapter.items.get(1).source.url);
        Bitmap result = save(editor, background, R.id.imageViewSaveWings);

        assertRgb("corner", style, result.getPixel(2, 2));
        assertRgb("person", GREEN, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void background_gradient_becomesTheBackground() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);

        AppDriver.click(background, R.id.tvToolGradient);
        tapRow(background.gradientList, 1, 0);
        // The gradient resource is decoded on the test side and its centre taken as the colour
        // expected at the saved corner.
        Bitmap gradient = BitmapFactory.decodeResource(editor.getResources(), R.drawable.bg_gradient_2);
        Bitmap result = save(editor, background, R.id.imageViewSaveWings);

        assertRgb("corner", gradient.getPixel(gradient.getWidth() / 2, gradient.getHeight() / 2), result.getPixel(2, 2));
        assertRgb("person", GREEN, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void background_galleryPhoto_becomesTheBackground() throws Exception {
        server = AppDriver.server();
        // Grants the media-read permission up front, as a user would have done, before the picker
        // row is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        String picked = AppDriver.photo("picked.png", 60, 80, Color.RED).getAbsolutePath();
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);
        AppDriver.waitUntil("the styles", () -> background.styleAdapter != null);

        // Row 0 starts the photo picker; since Robolectric does not launch started activities, the
        // test checks the intent's target and MAIN_ACTIVITY value, then hands back the result the
        // picker would return, carrying the picked file's path.
        tapRow(background.styleList, 0, R.id.layoutImage);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("GO_CHANGE_BG_RESULT", pick.getStringExtra("MAIN_ACTIVITY"));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", picked)
                .putExtra("MAIN_ACTIVITY", "GO_CHANGE_BG_RESULT"));
        // Saving before the fragment holds the decoded picture would save the plain cut-out
        // instead.
        AppDriver.waitUntil("the picked background", () -> background.backgroundBitmap != null);
        AppDriver.idleFor(200);
        Bitmap result = save(editor, background, R.id.imageViewSaveWings);

        assertRgb("corner", Color.RED, result.getPixel(2, 2));
        assertRgb("person", GREEN, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void background_blurAndFadeBars_mixAndLightenThePickedBackground() throws Exception {
        server = AppDriver.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // Vertical stripes two pixels wide: x / 2 % 2 makes columns 0-1 red, 2-3 blue and so on,
        // so any blur wider than a pixel mixes them.
        Bitmap stripes = Bitmap.createBitmap(240, 320, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 320; y++) {
                stripes.setPixel(x, y, x / 2 % 2 == 0 ? Color.RED : Color.BLUE);
            }
        }
        String picked = AppDriver.save("stripes.png", stripes).getAbsolutePath();
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);
        AppDriver.waitUntil("the styles", () -> background.styleAdapter != null);
        tapRow(background.styleList, 0, R.id.layoutImage);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", picked)
                .putExtra("MAIN_ACTIVITY", "GO_CHANGE_BG_RESULT"));
        AppDriver.waitUntil("the picked background", () -> background.backgroundBitmap != null);

        // Opens the adjust panel that holds the blur and fade bars.
        AppDriver.click(background, R.id.imageViewAdjust);
        AppDriver.idleFor(200);
        android.widget.ImageView shown = background.photoBackgroundView.backgroundImageView;
        // Kept so that the wait below can tell, by identity, when the blurred drawable replaces
        // it.
        android.graphics.drawable.Drawable unblurred = shown.getDrawable();
        AppDriver.slide(background.blurSeekBar, 25);
        AppDriver.waitUntil("the blurred background", () -> shown.getDrawable() != unblurred);
        AppDriver.slide(background.fadeSeekBar, 50);
        Bitmap result = save(editor, background, R.id.imageViewSaveWings);

        // Blurred, the red and blue stripes mix; faded half way, each channel moves half way to white.
        int corner = result.getPixel(2, 2);
        // Red and blue within 40 of each other means the stripes blended; both stripes have green
        // 0, so fading half way toward white 255 puts green near 128.
        assertTrue(Integer.toHexString(corner), Math.abs(Color.red(corner) - Color.blue(corner)) < 40);
        assertEquals(128, Color.green(corner), 15);
        assertRgb("person", GREEN, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void background_addPerson_cutsThePickedPhotoIntoASecondSticker() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        String picked = AppDriver.photo("friend.png", 120, 160, Color.RED).getAbsolutePath();
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);

        // The add-person button starts the picker with its own MAIN_ACTIVITY value, and the
        // returned photo is expected to become a new sticker rather than the background.
        AppDriver.click(background, R.id.imageViewAddPersonSticker);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals("GO_CHANGE_BG_ADD_PERSON", pick.getStringExtra("MAIN_ACTIVITY"));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", picked)
                .putExtra("MAIN_ACTIVITY", "GO_CHANGE_BG_ADD_PERSON"));
        AppDriver.waitUntil("the second person", () -> background.photoBackgroundView.getStickerCount() == 2);

        // Index 1 is the newly added sticker; its centre should keep the picked photo's red.
        Bitmap added = ((android.graphics.drawable.BitmapDrawable) background.photoBackgroundView.getStickers().get(1).getDrawable()).getBitmap();
        assertRgb("the picked person", Color.RED, added.getPixel(added.getWidth() / 2, added.getHeight() / 2));
    }

    @Test
    public void background_duplicateIcon_copiesThePerson() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);
        sticker.StickerView view = background.photoBackgroundView;
        // Tapping the sticker's centre selects it, so its control icons are drawn.
        android.graphics.PointF centre = view.getStickers().get(0).getMappedCenterPoint();
        AppDriver.touch(view, android.view.MotionEvent.ACTION_DOWN, centre.x, centre.y);
        AppDriver.touch(view, android.view.MotionEvent.ACTION_UP, centre.x, centre.y);
        // Drawing places the selected sticker's icons; the duplicate icon sits at its left-bottom corner.
        view.draw(new android.graphics.Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
        float[] corners = view.getStickers().get(0).getMappedBoundPoints();
        // The bound points are x, y pairs for four corners; indices 4 and 5 are the third pair,
        // the corner this test taps.
        AppDriver.touch(view, android.view.MotionEvent.ACTION_DOWN, corners[4], corners[5]);
        AppDriver.touch(view, android.view.MotionEvent.ACTION_UP, corners[4], corners[5]);

        // The tap on that icon must add a second sticker made from the same green person.
        assertEquals(2, view.getStickerCount());
        Bitmap copy = ((android.graphics.drawable.BitmapDrawable) view.getStickers().get(1).getDrawable()).getBitmap();
        assertRgb("the copied person", GREEN, copy.getPixel(copy.getWidth() / 2, copy.getHeight() / 2));
    }

    @Test
    public void background_eraserReturnsTheCutOutAsAnotherPerson() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);

        AppDriver.click(background, R.id.imageViewEraser);
        // The eraser is started for a result; the test builds that EraseActivity itself from the
        // captured intent and waits for its mask view to hold the cut-out.
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals("openFromBG", started.intent.getStringExtra("openFrom"));
        EraseActivity erase = Robolectric.buildActivity(EraseActivity.class, started.intent).setup().get();
        AppDriver.waitUntil("the cut-out in the eraser", () -> erase.maskView.baseBitmap != null);
        // The erase screen ignores taps too soon after it opens, so the wall-clock window must
        // pass before save is tapped.
        AppDriver.waitOutDoubleTap();
        erase.findViewById(R.id.save_image_btn).performClick();
        AppDriver.idleFor(100);
        // The erase screen's result intent is passed back to the editor by hand, and the fragment
        // is expected to add the returned cut-out as a second sticker.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(erase).getResultIntent());
        AppDriver.idleFor(100);

        assertEquals(2, background.photoBackgroundView.getStickerCount());
        Bitmap cut = ((android.graphics.drawable.BitmapDrawable) background.photoBackgroundView.getStickers().get(1).getDrawable()).getBitmap();
        assertRgb("the cut-out person", GREEN, AppDriver.centre(cut));
    }

    @Test
    public void background_personOpacity_fadesThePersonOverTheBackground() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);

        AppDriver.click(background, R.id.imageViewAdjust);
        AppDriver.click(background, R.id.ll_img_opacity);
        // The bar is set directly with setProgress, so no touch events are needed.
        background.adjustSeekBar.setProgress(155);
        Bitmap result = save(editor, background, R.id.imageViewSaveWings);

        // With no background chosen the cut-out is saved on a clear ground: the person at alpha 255 - 155.
        int person = result.getPixel(result.getWidth() / 2, result.getHeight() / 2);
        // A tolerance of 2 on alpha 100 allows for rounding in the blend.
        assertEquals(100, Color.alpha(person), 2);
        assertRgb("faded person", GREEN, person);
        // With no background chosen, the corner outside the person stays fully clear.
        assertEquals(0, Color.alpha(result.getPixel(2, 2)));
    }

    /** Exposure at 150 is x1.5; tapping the next adjustment keeps it on the person. */
    @Test
    public void background_exposureStaysWhenAnotherAdjustmentIsTapped() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);

        AppDriver.click(background, R.id.imageViewAdjust);
        AppDriver.click(background, R.id.ll_img_exposure);
        // Tapping brightness next switches the bar to another adjustment, which must not undo the
        // exposure already applied to the person.
        background.adjustSeekBar.setProgress(150);
        AppDriver.click(background, R.id.ll_img_brightness);
        Bitmap result = save(editor, background, R.id.imageViewSaveWings);

        // GREEN (40, 160, 60) times 1.5 is (60, 240, 90); every channel stays under 255, so none
        // clips.
        assertRgb("brighter person", Color.rgb(60, 240, 90), result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void background_ratio4to5_reshapesTheSavedPicture() throws Exception {
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("person.png", 240, 320, GREEN));
        BackgroundFragment background = openBackground(editor);

        AppDriver.click(background, R.id.tvToolRatio);
        // Row 2 of the ratio list is the 4:5 shape; the saved width over height must be 0.8 within
        // 0.02, e.g. 240 x 300 passes.
        tapRow(background.ratioList, 2, 0);
        AppDriver.idleFor(300);
        Bitmap result = save(editor, background, R.id.imageViewSaveWings);

        assertEquals(4f / 5f, (float) result.getWidth() / result.getHeight(), 0.02f);
        assertRgb("person", GREEN, result.getPixel(result.getWidth() / 2, result.getHeight() / 2));
    }

    @Test
    public void sky_blueUpperThird_takesTheChosenSky() throws Exception {
        server = AppDriver.server();
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.save("sky.png", blueSkyOverGround()));
        SkyFragment sky = openSky(editor);

        // The fragment shows a demo sky first; a drawable other than this one means the chosen
        // style has loaded.
        android.graphics.drawable.Drawable demo = sky.backgroundImage.getDrawable();
        tapRow(sky.recyclerView, 2, R.id.layoutImage);
        AppDriver.waitUntil("the sky loaded", () -> sky.backgroundImage.getDrawable() != null && sky.backgroundImage.getDrawable() != demo);
        int chosen = served(sky.styleAdapter.items.get(2).source.url);
        // The sky bar at 0 leaves the new sky opaque over the photo's own.
        sky.adjustSeekBar.setProgress(0);
        Bitmap result = save(editor, sky, R.id.imageViewSaveWings);

        int h = result.getHeight();
        // (3, 3) lies in the blue upper third that should now hold the new sky, and (3, h - 4) in
        // the ground that must stay green.
        assertRgb("sky", chosen, result.getPixel(3, 3));
        assertRgb("ground", GREEN, result.getPixel(3, h - 4));
    }

    @Test
    public void sky_galleryPhoto_becomesTheSky() throws Exception {
        server = AppDriver.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        String picked = AppDriver.photo("clouds.png", 60, 60, Color.MAGENTA).getAbsolutePath();
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.save("sky.png", blueSkyOverGround()));
        SkyFragment sky = openSky(editor);

        tapRow(sky.recyclerView, 0, R.id.layoutImage);
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("GO_CHANGE_SKY_RESULT", pick.getStringExtra("MAIN_ACTIVITY"));
        android.graphics.drawable.Drawable demo = sky.backgroundImage.getDrawable();
        // Unlike the background tests, this result carries only the picked path, with no
        // MAIN_ACTIVITY value.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("SELECTED_PHOTOS", picked));
        AppDriver.waitUntil("the picked sky", () -> sky.backgroundImage.getDrawable() != demo);
        sky.adjustSeekBar.setProgress(0);
        Bitmap result = save(editor, sky, R.id.imageViewSaveWings);

        assertRgb("sky", Color.MAGENTA, result.getPixel(3, 3));
        assertRgb("ground", GREEN, result.getPixel(3, result.getHeight() - 4));
    }

    @Test
    public void sky_noSkyInThePhoto_showsItsToastAndCloses() throws Exception {
        // An all-green photo has no blue region, so the sky tool is expected to refuse it.
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("ground.png", 240, 300, GREEN));
        AppDriver.tapTool(editor, 10);
        AppDriver.waitUntil("the toast", () -> ShadowToast.getLatestToast() != null);

        // The toast is compared with the app's own string resource, not a literal, so the check
        // holds in any language.
        assertEquals(editor.getString(R.string.txt_not_detect_sky), ShadowToast.getTextOfLatestToast());
        AppDriver.idleFor(200);
        // After the toast, no SkyFragment may remain in the editor's fragment manager.
        assertNull(AppDriver.find(editor, SkyFragment.class));
    }
}
