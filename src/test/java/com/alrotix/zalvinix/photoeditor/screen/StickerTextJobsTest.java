/*
 * Tests the sticker and text tools of the photo editor, opened on a 400×300 blue photo while a
 * local resource server supplies the sticker packs. Every test opens the editor in @Before and
 * stops the server in @After. Clicks set the screen's or panel's lastClickTime to 0 instead of
 * sleeping, and then idle the looper for 100 ms. Gestures are sent straight to the sticker view as
 * single MotionEvents in that view's coordinates. Picker screens are answered by handing a result
 * back to the editor. Saves pass the photo from before the save so the new flattened photo can be
 * told apart.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.adapters.ShadowColorAdapter;
import com.alrotix.zalvinix.photoeditor.R;
import java.io.File;
import model.FontItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import server.ResourceServer;
import sticker.Sticker;
import sticker.StickerView;
import sticker.TextSticker;
import testing.AppDriver;
import utils.AppUtils;
import zalvinix.TextEditFragment;

/** Stickers from the resource packs, photo and person stickers, and text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class StickerTextJobsTest {
    private ResourceServer server;
    private PhotoEditorActivityNew editor;

    @Before
    public void openEditor() throws Exception {
        server = AppDriver.server();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        editor = AppDriver.openEditor(AppDriver.photo("photo.png", 400, 300, Color.BLUE));
    }

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    private void click(int id) {
        // Setting the guard's timestamp to 0 makes the next click count as the first, with no
        // wall-clock wait.
        editor.lastClickTime = 0;
        editor.findViewById(id).performClick();
        AppDriver.idleFor(100);
    }

    private StickerView stickers() {
        return editor.photoEditorView.stickerView;
    }

    /** The sticker panel (tool 15) with the packs loaded. */
    private void openStickers() {
        AppDriver.tapTool(editor, 15);
        // The packs arrive asynchronously from the server, so the test polls until the pager has
        // both pages.
        AppDriver.waitUntil("the sticker packs", () -> editor.stickerPagerAdapter.getCount() == 2);
    }

    /** Taps the button that opens the picker, checks the picker's mode, and answers as the picker does. */
    private void pick(int button, String mode, File photo) {
        click(button);
        // The editor's own shadow is read here, so only intents this activity started are taken.
        Intent picker = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(mode, picker.getStringExtra("MAIN_ACTIVITY"));
        // The reply copies the picker intent and adds the chosen file's path under
        // SELECTED_PHOTOS. receiveResult then delivers it to the editor as a successful result for
        // that request.
        shadowOf(editor).receiveResult(picker, Activity.RESULT_OK, new Intent(picker).putExtra("SELECTED_PHOTOS", photo.getAbsolutePath()));
    }

    private static int centre(Sticker sticker) {
        Bitmap bitmap = ((BitmapDrawable) sticker.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Saves the panel and waits until the stickers are flattened into a new photo. */
    private Bitmap save(int button) {
        // The photo from before the save is passed on so that the wait ends only once a different,
        // flattened bitmap is shown.
        Bitmap before = editor.photoEditorView.getCurrentBitmap();
        click(button);
        return AppDriver.result(editor, before);
    }

    private void touch(int action, float x, float y) {
        // Down time and event time are the same, and each event is dispatched on its own. A
        // gesture is therefore built from separate DOWN, MOVE and UP calls.
        long t = SystemClock.uptimeMillis();
        stickers().dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /** Draws the sticker layer as the screen does, which places the selected sticker's icons. */
    private void draw() {
        // The canvas takes the view's laid-out size, so the view needs a non-zero width and
        // height. The qualifiers on the class give the screen a fixed size.
        Bitmap screen = Bitmap.createBitmap(stickers().getWidth(), stickers().getHeight(), Bitmap.Config.ARGB_8888);
        stickers().draw(new android.graphics.Canvas(screen));
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void packFromTheServerAddsAStickerThatSaveFlattens() {
        openStickers();
        assertEquals(View.VISIBLE, editor.stickerLayout.getVisibility());
        ViewPager pager = editor.findViewById(R.id.sticker_viewpaper);
        RecyclerView page = pager.getChildAt(0).findViewById(R.id.recycler_view_sticker);
        assertEquals(4, page.getAdapter().getItemCount());
        // Clicking the first item of the first pack adds its sticker asynchronously, so the next
        // line polls until it is there.
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        AppDriver.waitUntil("the sticker", () -> stickers().getStickers().size() == 1);
        int colour = centre(stickers().getStickers().get(0));

        Bitmap flat = save(R.id.saveSticker);
        // The photo's centre takes the sticker's centre colour while the corner at (2, 2) stays
        // blue. This shows the sticker was drawn into the middle only.
        assertEquals(colour, flat.getPixel(flat.getWidth() / 2, flat.getHeight() / 2));
        assertEquals(Color.BLUE, flat.getPixel(2, 2));
        // Saving moves the stickers into the photo, so the sticker layer is empty afterwards and
        // the editor returns to edit mode 1.
        assertEquals(0, stickers().getStickers().size());
        assertEquals(1, editor.editMode);
    }

    @Test
    public void packsComeFromTheCacheOnceLoaded() throws Exception {
        openStickers();
        server.stop();
        server = null;
        // A second editor is opened after the server has stopped, so the two packs it shows can
        // only come from what the first load kept.
        PhotoEditorActivityNew offline = AppDriver.openEditor(AppDriver.photo("photo2.png", 400, 300, Color.BLUE));
        AppDriver.tapTool(offline, 15);
        assertEquals(2, offline.stickerPagerAdapter.getCount());
    }

    @Test
    public void pickedPhotoBecomesASticker() throws Exception {
        openStickers();
        // Adding a photo sticker opens the picker in the GO_CHANGE_BG_RESULT mode.
        pick(R.id.imageViewAddImage, "GO_CHANGE_BG_RESULT", AppDriver.photo("green.png", 200, 100, Color.GREEN));
        AppDriver.waitUntil("the photo sticker", () -> stickers().getStickers().size() == 1);
        assertEquals(Color.GREEN, centre(stickers().getStickers().get(0)));
    }

    @Test
    public void iconsAndTheOpacityBarWorkOnTheSelectedSticker() throws Exception {
        openStickers();
        pick(R.id.imageViewAddImage, "GO_CHANGE_BG_RESULT", AppDriver.photo("green.png", 200, 100, Color.GREEN));
        AppDriver.waitUntil("the photo sticker", () -> stickers().getStickers().size() == 1);
        Sticker sticker = stickers().getStickers().get(0);
        // Lets the new sticker be laid out and placed before its mapped points are read.
        AppDriver.idleFor(100);

        PointF centre = sticker.getMappedCenterPoint();
        touch(MotionEvent.ACTION_DOWN, centre.x, centre.y);
        touch(MotionEvent.ACTION_MOVE, centre.x + 30, centre.y + 20);
        touch(MotionEvent.ACTION_UP, centre.x + 30, centre.y + 20);
        // Dragging from the centre by (30, 20) moves the mapped centre x by 30, within half a
        // pixel.
        assertEquals(centre.x + 30, sticker.getMappedCenterPoint().x, 0.5f);

        editor.opacityStickerSeekBar.setProgress(100);
        // The sticker's alpha is expected to equal the seek bar's progress.
        assertEquals(100, sticker.getAlpha());

        // Redrawn before each icon tap, because the icons move with the sticker after every
        // change.
        draw();
        float[] corners = sticker.getMappedBoundPoints();
        // The test treats the second corner (indices 2, 3) as the flip icon. After a horizontal
        // flip, the first mapped corner lands where the second one was.
        tap(corners[2], corners[3]);
        float[] flipped = sticker.getMappedBoundPoints();
        assertEquals(corners[2], flipped[0], 0.5f);

        draw();
        corners = sticker.getMappedBoundPoints();
        float[] rightBottom = {corners[6], corners[7]};
        touch(MotionEvent.ACTION_DOWN, rightBottom[0], rightBottom[1]);
        PointF middle = sticker.getMappedCenterPoint();
        // The drag from the corner icon ends 1.5 times as far from the centre. For example, a
        // corner 50 px right of the centre ends 75 px right of it, so the sticker's width grows by
        // 1.5.
        touch(MotionEvent.ACTION_MOVE, middle.x + (rightBottom[0] - middle.x) * 1.5f, middle.y + (rightBottom[1] - middle.y) * 1.5f);
        touch(MotionEvent.ACTION_UP, middle.x + (rightBottom[0] - middle.x) * 1.5f, middle.y + (rightBottom[1] - middle.y) * 1.5f);
        float[] scaled = sticker.getMappedBoundPoints();
        assertEquals(Math.abs(corners[6] - corners[4]) * 1.5f, Math.abs(scaled[6] - scaled[4]), 1f);

        draw();
        corners = sticker.getMappedBoundPoints();
        // The first corner (indices 0, 1) is treated as the delete icon, so the tap removes the
        // only sticker.
        tap(corners[0], corners[1]);
        assertEquals(0, stickers().getStickers().size());
    }

    @Test
    public void pickedPersonBecomesASticker() throws Exception {
        openStickers();
        // The person sticker uses the GO_CHANGE_BG_ADD_PERSON picker mode.
        pick(R.id.imageViewAddPersonSticker, "GO_CHANGE_BG_ADD_PERSON", AppDriver.photo("person.png", 400, 300, Color.RED));
        AppDriver.waitUntil("the person sticker", () -> stickers().getStickers().size() == 1);
        Bitmap person = ((BitmapDrawable) stickers().getStickers().get(0).getDrawable()).getBitmap();
        assertEquals(Color.RED, person.getPixel(person.getWidth() / 2, person.getHeight() / 2));
        // The red centre stays while the corner is transparent, showing the picked photo is cut
        // out rather than added whole.
        assertEquals(Color.TRANSPARENT, person.getPixel(0, 0));
    }

    @Test
    public void pickedPhotoWithoutAPersonOnlySaysSo() throws Exception {
        openStickers();
        // A fully transparent photo holds no person, so the only result is a toast and no sticker.
        pick(R.id.imageViewAddPersonSticker, "GO_CHANGE_BG_ADD_PERSON", AppDriver.photo("empty.png", 400, 300, Color.TRANSPARENT));
        AppDriver.waitUntil("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(editor.getString(R.string.txt_not_detect_human), ShadowToast.getTextOfLatestToast());
        assertEquals(0, stickers().getStickers().size());
    }

    /** Opens the text tool (11), types the text and saves the text editor. */
    private TextEditFragment typeText(String text) {
        TextEditFragment fragment = AppDriver.shown(editor, TextEditFragment.class);
        ((EditText) fragment.getView().findViewById(R.id.add_text_edit_text)).setText(text);
        // Left alignment is pressed every time, which is why the text sticker's alignment is
        // expected to be TEXT_START.
        press(fragment, R.id.imageViewAlignLeft);
        press(fragment, R.id.image_view_save_change);
        return fragment;
    }

    /** Taps a button of the text panel, past its double-tap guard. */
    private static void press(TextEditFragment fragment, int id) {
        fragment.lastClickTime = 0;
        fragment.getView().findViewById(id).performClick();
        AppDriver.idleFor(100);
    }

    @Test
    public void typedTextBecomesOneTextSticker() {
        AppDriver.tapTool(editor, 11);
        typeText("Hello");
        assertEquals(1, stickers().getStickers().size());
        TextSticker sticker = (TextSticker) stickers().getStickers().get(0);
        assertEquals("Hello", sticker.textStyle.text);
        assertEquals(View.TEXT_ALIGNMENT_TEXT_START, sticker.textStyle.alignment);
        // After saving, the text panel fragment is removed from the editor.
        assertNull(AppDriver.find(editor, TextEditFragment.class));
    }

    @Test
    public void fontColourShadowAndOpacityGoIntoTheTextSticker() {
        AppDriver.tapTool(editor, 11);
        TextEditFragment fragment = AppDriver.shown(editor, TextEditFragment.class);
        View panel = fragment.getView();
        ((EditText) panel.findViewById(R.id.add_text_edit_text)).setText("Hello");
        press(fragment, R.id.image_view_color);
        press(fragment, R.id.textViewFont);
        // Each tab button is pressed before its list is used, so that list is the one on screen
        // when its row is tapped.
        AppDriver.tapRow(panel.findViewById(R.id.recycler_view_fonts), 1);
        press(fragment, R.id.textViewColor);
        AppDriver.tapRow(panel.findViewById(R.id.recyclerViewColor), 2);
        press(fragment, R.id.textViewShadow);
        AppDriver.tapRow(panel.findViewById(R.id.recycler_view_shadow), 1);
        press(fragment, R.id.image_view_adjust);
        AppDriver.slide(panel.findViewById(R.id.seekbar_text_opacity), 55);
        press(fragment, R.id.image_view_save_change);

        FontItem style = ((TextSticker) stickers().getStickers().get(0)).textStyle;
        // Row 1 of the font list is expected to map to entry 1 of AppUtils.getFonts().
        assertEquals(AppUtils.getFonts().get(1), style.fontName);
        RecyclerView colours = panel.findViewById(R.id.recyclerViewColor);
        // The expected colour is read from the adapter's item 2, so the test does not depend on
        // the colour values in the list.
        assertEquals(((ShadowColorAdapter.ShadowColorItem) ((ShadowColorAdapter) colours.getAdapter()).colorItems.get(2)).color,
                style.textColor);
        assertEquals(FontItem.shadows().get(1).radius, style.shadow.radius, 0f);
        assertEquals(FontItem.shadows().get(1).color, style.shadow.color);
        assertEquals(200, style.textAlpha);
    }

    @Test
    public void emptyTextAddsNoSticker() {
        AppDriver.tapTool(editor, 11);
        typeText("");
        assertEquals(0, stickers().getStickers().size());
        // Empty text adds no sticker, and the second sticker layout stays hidden.
        assertEquals(View.GONE, editor.stickerLayout2.getVisibility());
    }

    @Test
    public void doubleTapReopensTheTextAndSavingReplacesIt() {
        AppDriver.tapTool(editor, 11);
        typeText("Hello");
        Sticker first = stickers().getStickers().get(0);
        PointF centre = first.getMappedCenterPoint();
        tap(centre.x, centre.y);
        // Two taps in a row on the text sticker count as a double tap. The double tap reopens the
        // text panel holding the sticker's current text.
        tap(centre.x, centre.y);
        TextEditFragment fragment = AppDriver.shown(editor, TextEditFragment.class);
        assertEquals("Hello", ((EditText) fragment.getView().findViewById(R.id.add_text_edit_text)).getText().toString());
        typeText("Bye");
        // Saving the reopened panel replaces the existing text sticker instead of adding a second
        // one.
        assertEquals(1, stickers().getStickers().size());
        assertEquals("Bye", ((TextSticker) stickers().getStickers().get(0)).textStyle.text);
    }
}
