/*
 * Tests the share, gallery and preview screens against real image files written to the public
 * Pictures folder of a storage prepared before each test. saved() writes a bitmap of a single
 * colour and sets its modification time. The gallery tests use that time to fix the listing order,
 * and the share tests compare it byte for byte with what content URIs return.
 * rateDialogShowsUntilRated shows that the share screen opens a rating dialog until the app counts
 * as rated. For that reason the other share tests first set the rated flag with rated().
 */
package com.alrotix.zalvinix.photoeditor.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import app.album.AlbumItem;
import app.rating.RatingDialog;
import com.alrotix.zalvinix.photoeditor.R;
import constants.AppConstants;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testing.AppDriver;

@RunWith(RobolectricTestRunner.class)
public class ShareGalleryPreviewJobsTest {
    @Before
    public void storage() throws ReflectiveOperationException {
        // Runs before every test so that saved() and the gallery work on a prepared public
        // Pictures directory.
        AppDriver.deviceStorage();
    }

    /** An image saved as the editor saves them: Pictures/MobiBeautyPhoto, of the given colour and age. */
    private static File saved(String name, int color, long modified) throws IOException {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MobiBeautyPhoto");
        // mkdirs() returns false when the folder already exists, which is why its result is
        // ignored; a later save into the same folder is unaffected.
        folder.mkdirs();
        File file = new File(folder, name);
        // The size is arbitrary; the tests only read the centre pixel or compare whole files.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the extension: a name ending in ".png" gives PNG, and any other
            // name gives JPEG at quality 90. So "IMG_1.jpg" is a JPEG, and the share-more test
            // expects the type image/jpeg.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Times are milliseconds since the epoch. With 1000000, 2000000 and 3000000, newest first
        // gives IMG_3, IMG_2, IMG_1.
        file.setLastModified(modified);
        return file;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void rated() {
        // commit() writes synchronously, unlike apply(), so the flag is stored before the activity
        // is built and reads it.
        AppDriver.context().getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).edit().putBoolean("is_rated_2", true).commit();
    }

    private static ShareActivity openShare(File file, boolean fromHome) {
        Intent intent = new Intent(AppDriver.context(), ShareActivity.class);
        intent.putExtra(AppConstants.EXTRA_IMAGE_PATH, file.getAbsolutePath());
        // The extra is left out, not put as false, when the screen is not opened from home. This
        // covers the case where only its presence is checked.
        if (fromHome) {
            intent.putExtra(AppConstants.EXTRA_FROM_HOME, true);
        }
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** Taps a view; the screens' double-tap guard (400 ms) reads the wall clock, not the looper's. */
    private static void tap(View view) throws InterruptedException {
        Thread.sleep(400);
        view.performClick();
        // Runs the looper for 100 ms after the click, so work the click posted has finished before
        // the test reads the started intent.
        AppDriver.idleFor(100);
    }

    private static byte[] read(Uri uri) throws IOException {
        // The content resolver passes the URI to the app's provider, so the bytes read here are
        // what a receiving app would get.
        try (InputStream in = AppDriver.context().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void socialButtonsSendTheImageToTheirAppAndHomeReturns() throws Exception {
        rated();
        File file = saved("IMG_1.png", Color.BLUE, 1000);
        ShareActivity share = openShare(file, false);
        // buttons[i] and packages[i] are parallel arrays: the i-th button must send to the i-th
        // package.
        int[] buttons = {R.id.linear_layout_facebook, R.id.linear_layout_instagram, R.id.linear_layout_twitter,
                R.id.linear_layout_whatsapp, R.id.linear_layout_messenger};
        String[] packages = {"com.facebook.katana", "com.instagram.android", "com.twitter.android", "com.whatsapp",
                "com.facebook.orca"};
        for (int i = 0; i < buttons.length; i++) {
            tap(share.findViewById(buttons[i]));
            Intent send = started();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(packages[i], send.getPackage());
            Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
            // The image goes out as a content URI of the app's own provider, not as a file path,
            // and its bytes must match the saved file exactly.
            assertEquals("com.alrotix.zalvinix.photoeditor.provider", uri.getAuthority());
            assertArrayEquals(Files.readAllBytes(file.toPath()), read(uri));
        }

        tap(share.findViewById(R.id.imageViewHome));
        assertEquals(HomeNewActivity.class.getName(), started().getComponent().getClassName());
        // Home starts the home screen and also finishes the share screen.
        assertTrue(share.isFinishing());
    }

    @Test
    public void aMissingAppGivesItsToast() throws Exception {
        rated();
        ShareActivity share = openShare(saved("IMG_1.png", Color.BLUE, 1000), false);
        // With activity checking on, starting an intent that no activity resolves throws, which is
        // how an uninstalled target app is simulated. The screen then shows the not-installed
        // toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(share.findViewById(R.id.linear_layout_whatsapp));
        assertEquals(share.getString(R.string.share_app_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewShareMoreAndSetAs() throws Exception {
        rated();
        File file = saved("IMG_1.jpg", Color.BLUE, 1000);
        ShareActivity share = openShare(file, false);

        tap(share.findViewById(R.id.image_view_preview));
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertArrayEquals(Files.readAllBytes(file.toPath()), read(view.getData()));

        tap(share.findViewById(R.id.linear_layout_share_more));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // "Share more" wraps the send intent in a chooser, so the real intent is read from the
        // chooser's EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertArrayEquals(Files.readAllBytes(file.toPath()), read(send.getParcelableExtra(Intent.EXTRA_STREAM)));

        tap(share.findViewById(R.id.btn_set_wallpaper));
        // The set-as intent is also wrapped, so its ATTACH_DATA intent is read from the started
        // intent's EXTRA_INTENT.
        Intent attach = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertArrayEquals(Files.readAllBytes(file.toPath()), read(attach.getData()));
    }

    @Test
    public void backFinishesAndFromHomeTheHomeButtonHides() throws Exception {
        rated();
        File file = saved("IMG_1.png", Color.BLUE, 1000);
        ShareActivity fromEditor = openShare(file, false);
        assertEquals(View.VISIBLE, fromEditor.findViewById(R.id.imageViewHome).getVisibility());
        tap(fromEditor.findViewById(R.id.imageViewBack));
        assertTrue(fromEditor.isFinishing());

        ShareActivity fromHome = openShare(file, true);
        // INVISIBLE, not GONE, so the button keeps its place in the layout.
        assertEquals(View.INVISIBLE, fromHome.findViewById(R.id.imageViewHome).getVisibility());
        // The system back press is used here, while the first screen is closed through the back
        // view, so both routes are covered.
        fromHome.onBackPressed();
        assertTrue(fromHome.isFinishing());
    }

    @Test
    public void withoutExtrasTheScreenCloses() {
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent(AppDriver.context(), ShareActivity.class)).setup().get();
        // Without the image path extra, the screen finishes during setup().
        assertTrue(share.isFinishing());
    }

    @Test
    public void rateDialogShowsUntilRated() throws Exception {
        File file = saved("IMG_1.png", Color.BLUE, 1000);
        // The app is not marked rated in this test, so opening the screen shows the rating dialog.
        openShare(file, false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingBarApp)).setRating(5);
        // A five-star rating followed by "rate now" opens the store page of the app's own package.
        dialog.findViewById(R.id.textViewRateNow).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.alrotix.zalvinix.photoeditor",
                started().getDataString());

        // reset() clears the recorded dialogs. A null latest dialog after the second open
        // therefore means that open showed none, because the first rating counted.
        ShadowDialog.reset();
        openShare(file, false);
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static GalleryActivity openGallery() {
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        // Image loading is asynchronous, so the looper runs for 100 ms before the list is read.
        AppDriver.idleFor(100);
        return gallery;
    }

    @Test
    public void galleryListsSavedImagesNewestFirstAndATapShares() throws Exception {
        saved("IMG_1.png", Color.RED, 1000000);
        File second = saved("IMG_2.jpg", Color.GREEN, 2000000);
        saved("IMG_3.png", Color.BLUE, 3000000);
        GalleryActivity gallery = openGallery();
        RecyclerView list = gallery.findViewById(R.id.recyclerViewStory);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.linearLayoutPlaceHold).getVisibility());

        // Newest first puts IMG_2, with time 2000000, at position 1, between IMG_3 and IMG_1.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent share = started();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(second.getAbsolutePath(), share.getStringExtra(AppConstants.EXTRA_IMAGE_PATH));
        // The gallery asks the share screen to finish on back, not to go home.
        assertTrue(share.getBooleanExtra(AppConstants.EXTRA_FINISH_ON_BACK, false));
    }

    @Test
    public void galleryWithoutImagesShowsThePlaceholderAndRefreshReloads() throws Exception {
        GalleryActivity gallery = openGallery();
        RecyclerView list = gallery.findViewById(R.id.recyclerViewStory);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.linearLayoutPlaceHold).getVisibility());

        saved("IMG_1.png", Color.RED, 1000000);
        SwipeRefreshLayout swipe = gallery.findViewById(R.id.swipeRefreshLayout);
        // The listener is fetched from the private mListener field by reflection, so that a
        // refresh can be started without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, gallery.findViewById(R.id.linearLayoutPlaceHold).getVisibility());
        // After reloading, the refresh spinner must be turned off again.
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void galleryEditNowOpensThePicker() {
        // The image permission is granted up front; the test expects the picker to start directly
        // and the gallery to finish.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        GalleryActivity gallery = openGallery();
        gallery.findViewById(R.id.tvEditNow).performClick();
        Intent picker = started();
        assertEquals(PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("GO_EDIT", picker.getStringExtra("MAIN_ACTIVITY"));
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void previewShowsTheImageAtPosition() throws Exception {
        ArrayList<AlbumItem> items = new ArrayList<>();
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE};
        for (int i = 0; i < colors.length; i++) {
            File file = saved("IMG_" + i + ".png", colors[i], 1000);
            // Each item carries the file's path and its modification time, read back from the file
            // just saved.
            items.add(new AlbumItem(file.getAbsolutePath(), file.lastModified()));
        }
        Intent intent = new Intent(AppDriver.context(), PreviewActivity.class);
        intent.putParcelableArrayListExtra("ImageDataFile", items);
        // Position 1 points at the green image, so the centre pixel checked below must be green.
        intent.putExtra("Position", 1);
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();

        ViewPager pager = preview.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        // The page's image loads asynchronously, so the test polls until a drawable is set.
        AppDriver.waitUntil("the page's image", () -> shownPage(pager).getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) shownPage(pager).getDrawable()).getBitmap();
        assertEquals(Color.GREEN, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
    }

    /** The pager's page that is on screen. */
    private static ImageView shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // ViewPager lays its pages out side by side and scrolls by scrollX, and its child
            // order need not match page order. For example, with 360 px pages, page 1 has left
            // 360, and scrollX is 360 when page 1 is shown.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return (ImageView) pager.getChildAt(i);
            }
        }
        // Reached when no child lines up with the scroll position, for example when the pager has
        // not been laid out yet.
        throw new AssertionError("no page on screen");
    }
}
