/*
 * Checks the photo picker against a media store made by MediaProvider, a ContentProvider over an
 * in-memory SQLite table registered for the media store authority. Before each test, three small
 * red images are written under Pictures and inserted with added times that fix the grid's
 * newest-first order. That order is Camera/b.jpg (300), Download/c.png (200) and Camera/a.png
 * (100), at positions 0, 1 and 2. Tests open the picker with the extras the home screen passes,
 * tap photos through tapPhoto, and press next. They then read the screen the picker starts or the
 * result it returns.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import app.photopicker.PhotoPickerFragment;
import com.alrotix.zalvinix.photoeditor.R;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import testing.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerJobsTest {
    /** The device's media store as far as the picker reads it: one images table, filled by insert. */
    public static final class MediaProvider extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database, so each new provider starts with an empty
            // table.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT,"
                    + " date_added INTEGER, bucket_id TEXT, bucket_display_name TEXT)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // As the media store does, the bucket is the file's folder.
            File folder = new File(values.getAsString(MediaStore.Images.Media.DATA)).getParentFile();
            // The bucket id is the hash of the folder path as a string, so both Camera images
            // share one bucket and Download gets another.
            values.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(folder.getAbsolutePath().hashCode()));
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder.getName());
            // db.insert returns the new row id, or -1 when the insert fails, and that value is
            // appended to the given URI.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("images", null, values)));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI is ignored; projection, selection and sort order go straight to the single
            // table, so the picker's column names must match it.
            return db.query("images", projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private File camera1;
    private File camera2;
    private File download;

    @Before
    public void photosOnTheDevice() throws IOException, ReflectiveOperationException {
        AppDriver.deviceStorage();
        // Registering under MediaStore.AUTHORITY sends the resolver's media store calls, including
        // the inserts in image, to MediaProvider.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        camera1 = image(new File(pictures, "Camera/a.png"), 100);
        camera2 = image(new File(pictures, "Camera/b.jpg"), 300);
        download = image(new File(pictures, "Download/c.png"), 200);
    }

    /**
     * Writes an 8 by 8 red image at file and records it with its path, a MIME type taken from the
     * extension, and the added time that sets its place in the grid.
     */
    private static File image(File file, long added) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_ADDED, added);
        AppDriver.context().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        return file;
    }

    /** The picker as the home screen opens it: one photo, no preview, no camera, the given flow. */
    private static PhotoPickerActivity openPicker(String mainActivity) {
        Intent intent = new Intent(AppDriver.context(), PhotoPickerActivity.class);
        intent.putExtra("MAX_COUNT", 1);
        intent.putExtra("PREVIEW_ENABLED", false);
        intent.putExtra("SHOW_CAMERA", false);
        intent.putExtra("MAIN_ACTIVITY", mainActivity);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // Waits until the grid has rows, so every test starts from a filled grid.
        AppDriver.waitUntil("the photos in the grid", () -> grid.getAdapter().getItemCount() > 0);
        return picker;
    }

    /** The screen the app started last (activities start theirs through the application's instrumentation). */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void tapPhoto(PhotoPickerActivity picker, int position) throws InterruptedException {
        // The screen's double-tap guard (400 ms) reads the wall clock, not the looper's.
        Thread.sleep(400);
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppDriver.idleFor(100);
    }

    @Test
    public void gridShowsAllPhotosAndTheDropDownSwitchesFolder() throws InterruptedException {
        PhotoPickerActivity picker = openPicker("GO_EDIT");
        RecyclerView grid = picker.findViewById(R.id.rv_photos);
        // The grid holds all three photos, laid out in three columns.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(3, grid.getChildCount());
        assertEquals(3, ((StaggeredGridLayoutManager) grid.getLayoutManager()).getSpanCount());

        picker.findViewById(R.id.wrap_folder).performClick();
        PhotoPickerFragment fragment = (PhotoPickerFragment) picker.getSupportFragmentManager().findFragmentByTag("tag");
        assertTrue(fragment.folderPopup.isShowing());
        // All photos, then the folders by their newest photo: Camera (b.jpg), Download.
        assertEquals(3, fragment.folderPopup.getListView().getAdapter().getCount());
        // Index 2 is Download, after All photos at 0 and Camera at 1.
        fragment.folderPopup.performItemClick(2);
        AppDriver.idleFor(100);

        assertFalse(fragment.folderPopup.isShowing());
        assertEquals("Download", ((TextView) picker.findViewById(R.id.folder)).getText().toString());
        // Download holds only c.png, so position 0 is that photo.
        assertEquals(1, grid.getAdapter().getItemCount());
        tapPhoto(picker, 0);
        picker.findViewById(R.id.imageViewHome).performClick();
        assertEquals(download.getAbsolutePath(),
                started().getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void nextWithGoEditOpensTheEditorWithThePickedPhoto() throws InterruptedException {
        PhotoPickerActivity picker = openPicker("GO_EDIT");
        tapPhoto(picker, 0);
        picker.findViewById(R.id.imageViewHome).performClick();

        Intent started = started();
        assertEquals(PhotoEditorActivityNew.class.getName(), started.getComponent().getClassName());
        // Newest first.
        assertEquals(camera2.getAbsolutePath(), started.getStringExtra("SELECTED_PHOTOS"));
        // GO_EDIT sends no flow code on to the editor.
        assertNull(started.getStringExtra("MAIN_ACTIVITY"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void nextForAToolFlowPassesItsCodeToTheEditor() throws InterruptedException {
        String wings = androidx.activity.l_2.e(5);
        // The flow string is passed as given, and the test checks that it reaches the editor
        // unchanged; position 1 is Download's c.png.
        PhotoPickerActivity picker = openPicker(wings);
        tapPhoto(picker, 1);
        picker.findViewById(R.id.imageViewHome).performClick();

        Intent started = started();
        assertEquals(PhotoEditorActivityNew.class.getName(), started.getComponent().getClassName());
        assertEquals(download.getAbsolutePath(), started.getStringExtra("SELECTED_PHOTOS"));
        assertEquals(wings, started.getStringExtra("MAIN_ACTIVITY"));
    }

    @Test
    public void nextForABackgroundResultReturnsThePath() throws InterruptedException {
        PhotoPickerActivity picker = openPicker("GO_CHANGE_BG_RESULT");
        // Position 2 is the oldest photo, Camera/a.png.
        tapPhoto(picker, 2);
        picker.findViewById(R.id.imageViewHome).performClick();

        // -1 is Activity.RESULT_OK; for this flow the picker hands the path back to its caller and
        // starts no screen.
        assertEquals(-1, shadowOf(picker).getResultCode());
        assertEquals(camera1.getAbsolutePath(), shadowOf(picker).getResultIntent().getStringExtra("SELECTED_PHOTOS"));
        assertTrue(picker.isFinishing());
        assertNull(started());
    }

    @Test
    public void nextWithNothingSelectedStays() throws InterruptedException {
        PhotoPickerActivity picker = openPicker("GO_EDIT");
        // Next with nothing picked starts nothing.
        picker.findViewById(R.id.imageViewHome).performClick();
        assertNull(started());
        // A second tap on the photo clears the pick.
        tapPhoto(picker, 1);
        tapPhoto(picker, 1);
        picker.findViewById(R.id.imageViewHome).performClick();

        assertNull(started());
        assertFalse(picker.isFinishing());
        // The error toast shows that next was refused, not ignored.
        assertEquals(picker.getString(R.string.edit_str_image_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraTakesAPhotoForTheEditor() throws Exception {
        PhotoPickerActivity picker = openPicker("GO_EDIT");
        // Both permissions are granted before the tap so the camera button goes straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA");
        picker.findViewById(R.id.btnCameraPicker).performClick();
        Intent capture = started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());

        // The camera app writes its photo through the URI it was given, then reports success.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        try (OutputStream out = picker.getContentResolver().openOutputStream(output)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK, null);
        AppDriver.idleFor(100);

        String path = started().getStringExtra("SELECTED_PHOTOS");
        // A width of 6 matches the bitmap written through the output URI, so the editor gets the
        // camera's file.
        assertEquals(6, BitmapFactory.decodeFile(path).getWidth());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backArrowReturns() {
        PhotoPickerActivity picker = openPicker("GO_EDIT");
        // The back arrow finishes the picker.
        picker.findViewById(R.id.im_back).performClick();
        assertTrue(picker.isFinishing());
    }
}
