/*
 * Opens PhotoEditorActivityNew on a generated 400x300 photo on a 360x740 dp screen. It checks
 * loading, the body-tools entry point, tab switching, the undo and redo history, a sticker save on
 * a view with no size, saving to shared Pictures storage and the discard dialog on exit. The
 * editor and click helpers reset lastClickTime to 0 before they act, so quick taps in a row are
 * not ignored by the activity's click-time check. MediaStoreHost is registered under MediaStore's
 * authority only for the save test, so the saved image becomes a real file that the test can
 * decode.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.adapters.ToolMenuAdapter;
import com.alrotix.zalvinix.photoeditor.R;
import constants.AppConstants;
import io.ak1.BubbleTabBar;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import testing.AppDriver;

/** The editor opens a photo, shows its tool tabs, keeps an undo history, saves and exits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp")
public class EditorJobsTest {

    private static PhotoEditorActivityNew editor(int color) throws Exception {
        // A single-colour photo lets any pixel be checked against the colour that was passed in.
        PhotoEditorActivityNew editor = AppDriver.openEditor(AppDriver.photo("photo.png", 400, 300, color));
        editor.lastClickTime = 0;
        return editor;
    }

    private static void click(PhotoEditorActivityNew editor, int id) {
        editor.lastClickTime = 0;
        editor.findViewById(id).performClick();
        // The 100 ms idle lets work posted by the click run before the caller asserts.
        AppDriver.idleFor(100);
    }

    @Test
    public void opensThePickedPhoto() throws Exception {
        PhotoEditorActivityNew editor = editor(Color.BLUE);
        Bitmap bitmap = editor.photoEditorView.getCurrentBitmap();
        assertEquals(400, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        // The centre pixel (200, 150) keeps the colour, so the image was not tinted or shifted
        // when it loaded.
        assertEquals(Color.BLUE, bitmap.getPixel(200, 150));
        assertEquals(View.VISIBLE, editor.photoEditorView.getVisibility());
    }

    @Test
    public void openedForTheBodyToolsShowsTheirTab() throws Exception {
        Intent intent = new Intent(AppDriver.context(), PhotoEditorActivityNew.class)
                .putExtra("SELECTED_PHOTOS", AppDriver.photo("photo.png", 400, 300, Color.BLUE).getAbsolutePath())
                .putExtra("MAIN_ACTIVITY", "GO_BODY");
        PhotoEditorActivityNew editor = Robolectric.buildActivity(PhotoEditorActivityNew.class, intent).setup().get();
        AppDriver.waitUntil("the photo", () -> editor.photoEditorView.getCurrentBitmap() != null);
        AppDriver.idleFor(100);
        assertEquals(View.VISIBLE, editor.bodyRecycler.getVisibility());
        assertEquals(View.GONE, editor.editRecycler.getVisibility());
    }

    @Test
    public void eachTabShowsItsToolRows() throws Exception {
        PhotoEditorActivityNew editor = editor(Color.BLUE);
        RecyclerView[] rows = {editor.beautyRecycler, editor.bodyRecycler, editor.creativeRecycler,
                editor.editRecycler, editor.addRecycler};
        BubbleTabBar tabBar = editor.findViewById(R.id.bubbleTabBar);
        // Tab child i is expected to match rows[i], in the order beauty, body, creative, edit,
        // add.
        for (int tab = 0; tab < rows.length; tab++) {
            tabBar.getChildAt(tab).performClick();
            AppDriver.idleFor(100);
            for (int other = 0; other < rows.length; other++) {
                // Exactly one row is visible after each tab click, and every other row is GONE.
                assertEquals(other == tab ? View.VISIBLE : View.GONE, rows[other].getVisibility());
            }
            ToolMenuAdapter adapter = (ToolMenuAdapter) rows[tab].getAdapter();
            // findViewByPosition returns null unless the row was laid out, which the fixed screen
            // qualifiers make possible.
            View first = rows[tab].getLayoutManager().findViewByPosition(0);
            assertNotNull("tab " + tab + " shows its first row", first);
            // The first adapter item's label string must match the text rendered in the first row.
            int label = ((ToolMenuAdapter.ToolItem) adapter.items.get(0)).labelRes;
            assertEquals(editor.getString(label),
                    ((TextView) first.findViewById(R.id.text_view_tool_name)).getText().toString());
        }
    }

    @Test
    public void toolResultEntersTheHistoryAndUndoRedoStepThroughIt() throws Exception {
        PhotoEditorActivityNew editor = editor(Color.BLUE);
        Bitmap original = editor.photoEditorView.getCurrentBitmap();
        Bitmap result = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        result.eraseColor(Color.RED);

        // Handing a bitmap to callbackHandler is how a tool result enters the history in this
        // test.
        editor.callbackHandler.onResult(result);
        AppDriver.idleFor(100);
        assertSame(result, editor.photoEditorView.getCurrentBitmap());
        // After one edit, undo is enabled and redo is disabled.
        assertTint(editor, R.id.imageViewUndo, R.color.mainColor);
        assertTint(editor, R.id.imageViewRedo, R.color.textColorPrimary);

        click(editor, R.id.imageViewUndo);
        // assertSame shows that undo restores the same Bitmap object that was loaded, not a copy.
        assertSame(original, editor.photoEditorView.getCurrentBitmap());
        assertTint(editor, R.id.imageViewUndo, R.color.textColorPrimary);
        assertTint(editor, R.id.imageViewRedo, R.color.mainColor);

        click(editor, R.id.imageViewRedo);
        assertSame(result, editor.photoEditorView.getCurrentBitmap());
        assertTint(editor, R.id.imageViewRedo, R.color.textColorPrimary);
    }

    /** An enabled undo or redo button is tinted mainColor, a disabled one textColorPrimary. */
    private static void assertTint(PhotoEditorActivityNew editor, int button, int colour) {
        assertEquals(new PorterDuffColorFilter(editor.getColor(colour), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) editor.findViewById(button)).getColorFilter());
    }

    @Test
    public void flatteningStickersOnAViewWithNoSizeEnds() throws Exception {
        PhotoEditorActivityNew editor = editor(Color.BLUE);
        Bitmap photo = editor.photoEditorView.getCurrentBitmap();
        // A 50x50 bitmap goes through PhotoBitmapListener before the view is shrunk.
        new PhotoBitmapListener(editor).onLoaded(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        // Zero layout sizes leave the editor view with no width or height to capture.
        editor.photoEditorView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
        AppDriver.idleFor(100);

        click(editor, R.id.saveSticker);
        // The loading dialog has to close even though there is nothing to capture.
        AppDriver.waitUntil("the end of the capture", () -> !editor.loadingDialog.isShowing());
        // The failed capture leaves the photo in place.
        assertSame(photo, editor.photoEditorView.getCurrentBitmap());
    }

    /** The device's MediaStore (none under Robolectric): an inserted image is written under its RELATIVE_PATH in shared storage. */
    public static final class MediaStoreHost extends ContentProvider {
        private final Map<Long, File> files = new HashMap<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Files go under the public external storage root, in the insert's RELATIVE_PATH
            // folder.
            File dir = new File(Environment.getExternalStoragePublicDirectory(""), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            dir.mkdirs();
            // Ids start at 1 and grow by one with each insert. openFile reads the id back from the
            // URI to find the file.
            long id = files.size() + 1;
            files.put(id, new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            return ContentUris.withAppendedId(uri, id);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(files.get(ContentUris.parseId(uri)),
                    ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Every update reports one changed row and stores nothing.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void saveWritesAPngToPicturesAndOpensShare() throws Exception {
        // Registering under MediaStore.AUTHORITY sends the editor's resolver calls for MediaStore
        // to this provider.
        Robolectric.setupContentProvider(MediaStoreHost.class, MediaStore.AUTHORITY);
        PhotoEditorActivityNew editor = editor(Color.BLUE);

        click(editor, R.id.imageViewSaveFinal);
        AppDriver.waitUntil("the share screen", () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra(AppConstants.EXTRA_IMAGE_PATH);
        // The saved file's path must lie in the public Pictures folder under MobiBeautyPhoto/.
        assertTrue(path, path.startsWith(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/MobiBeautyPhoto/"));
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(400, saved.getWidth());
        // A width of 400 and a blue pixel show that the photo was saved at its original size and
        // colour.
        assertEquals(Color.BLUE, saved.getPixel(10, 10));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void backAsksToDiscardAndConfirmingLeaves() throws Exception {
        PhotoEditorActivityNew editor = editor(Color.BLUE);
        // The sketch row left its id in editMode; its result came back through callbackHandler.
        editor.editMode = 25;
        // This result puts a change in the history, so leaving has something to discard.
        editor.callbackHandler.onResult(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        AppDriver.idleFor(100);

        click(editor, R.id.image_view_exit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // While the dialog is up, the editor stays open.
        assertTrue(!editor.isFinishing());

        dialog.findViewById(R.id.textViewConfirmDiscard).performClick();
        // Confirming the discard finishes the editor.
        assertTrue(editor.isFinishing());
    }
}
