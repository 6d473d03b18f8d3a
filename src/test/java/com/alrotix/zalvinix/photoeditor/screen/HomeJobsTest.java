/*
 * Drives the home screen under Robolectric through the jobs a user starts from it: tool tiles, the
 * camera, the recent-photos strip, navigation, back and exit, the rate dialog, and the
 * notification and storage permission requests. Each test builds the screen with startedHome and
 * waits until its startup is over. It then taps views with tap and reads the screens that were
 * launched from the Robolectric start queues, through started and startedForResult. setUp grants
 * image and camera permissions and takes a resource server from AppDriver. tearDown stops that
 * server and clears the rate-version system property, so neither leaks into the next test.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.album.HomeAlbumAdapter;
import app.rating.RatingDialog;
import com.alrotix.zalvinix.photoeditor.R;
import com.karumi.dexter.DexterActivity;
import constants.AppConstants;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.ResourceServer;
import testing.AppDriver;

/** The home screen's jobs, from the started home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * System property that laterLaunch sets as the remote config version; tearDown clears it so a
     * version from one test does not reach another.
     */
    private static final String RATE_SETTING = "remote.config.version_photo_beauty_mobi";

    private final Application app = (Application) AppDriver.context();
    private ResourceServer server;

    @Before
    public void setUp() throws Exception {
        AppDriver.deviceStorage();
        server = AppDriver.server();
        // Granting both permissions up front lets tiles and the camera go straight to their
        // screens; askedForStorage denies the image permission again for the tests that need the
        // Dexter request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        AppDriver.stopServer(server);
        System.clearProperty(RATE_SETTING);
    }

    /** The home screen as the splash opens it, once its startup (remote config, consent, countdown) is over. */
    private HomeNewActivity startedHome() {
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class, new Intent(app, HomeNewActivity.class))
                .setup().get();
        // Until readyForExit turns false a back press shows no dialog (see backAfterStartup), so
        // waiting here means taps and back presses reach the finished screen.
        AppDriver.waitUntil("the end of the home startup", () -> !home.readyForExit);
        return home;
    }

    /** An image saved as the editor saves them, in Pictures/MobiBeautyPhoto, last changed at modified. */
    private static File saved(String name, long modified) throws IOException {
        // The editor's save folder under the public Pictures directory; mkdirs must run before the
        // first file is written into it.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MobiBeautyPhoto");
        folder.mkdirs();
        File file = new File(folder, name);
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) {
                // Each pixel is opaque, with red growing with x, green with y, and blue equal to
                // modified % 255, so files with different times differ. A time of 1,000,000 gives
                // blue 145 and 2,000,000 gives 35, while x 63 gives red 252 and y 47 gives green
                // 235, all within one byte.
                bitmap.setPixel(x, y, 0xFF000000 | (x * 4 << 16) | (y * 5 << 8) | (int) (modified % 255));
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The extension picks the codec: names ending in ".png" get PNG data and all others
            // get JPEG at quality 90.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The strip orders photos by this time, so it is set only after writing, because writing
        // would move it to now.
        file.setLastModified(modified);
        return file;
    }

    /** A tap at a user's pace: the screens take a second tap within 400 ms of the wall clock for a double tap. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // Only a real sleep moves past the screens' wall-clock window; idleFor(500) then gives the
        // click's work time before the caller checks.
        Thread.sleep(400);
        activity.findViewById(id).performClick();
        AppDriver.idleFor(500);
    }

    private Intent started() {
        // Removes and returns the oldest screen start the application recorded, or null when none
        // is left, so each call consumes one start.
        return shadowOf(app).getNextStartedActivity();
    }

    private ShadowActivity.IntentForResult startedForResult(Activity activity) {
        // A start for result is also recorded in the application queue; dropping it here keeps a
        // later started() from returning the same intent, which the camera test relies on when it
        // expects null after a cancel.
        started();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void eachTileOpensThePickerForItsTool() throws Exception {
        HomeNewActivity home = startedHome();
        // Each row pairs a tile with the flow code it must pass; several tiles share a code, such
        // as both change-background tiles giving GO_CHANGE_BG.
        Object[][] tiles = {
                {R.id.viewMainBeauty, "GO_BEAUTY"}, {R.id.viewAnimationBody, "GO_BODY"}, {R.id.bodyFloatButton, "GO_BODY"},
                {R.id.viewMainChangeBg, "GO_CHANGE_BG"}, {R.id.viewMainChangeBgTool, "GO_CHANGE_BG"},
                {R.id.viewMainFrame, "GO_FRAME"}, {R.id.viewMainWing, "GO_WING"}, {R.id.viewMainNeon, "GO_NEON"},
                {R.id.viewMainDrip, "GO_DRIP"}, {R.id.viewMainChangeSky, "GO_SKY"}, {R.id.viewMainEditor, "GO_EDIT"},
                {R.id.tvEditNow, "GO_EDIT"}, {R.id.llWingEffectForClick, "GO_WING"},
                {R.id.llNeonEffectForClick, "GO_NEON"}, {R.id.llDripEffectForClick, "GO_DRIP"}};
        for (Object[] tile : tiles) {
            tap(home, (Integer) tile[0]);
            ShadowActivity.IntentForResult picker = startedForResult(home);
            // The tile's resource name is used as the assertion message, so a failure names the
            // tile.
            String tileName = home.getResources().getResourceEntryName((Integer) tile[0]);
            assertEquals(tileName, PhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
            // Every tile must open the picker for result with request code 2335, limited to one
            // photo, with no camera and no preview.
            assertEquals(tileName, 2335, picker.requestCode);
            assertEquals(tileName, tile[1], picker.intent.getStringExtra("MAIN_ACTIVITY"));
            assertEquals(tileName, 1, picker.intent.getIntExtra("MAX_COUNT", 0));
            assertFalse(tileName, picker.intent.getBooleanExtra("SHOW_CAMERA", true));
            assertFalse(tileName, picker.intent.getBooleanExtra("PREVIEW_ENABLED", true));
        }
    }

    @Test
    public void offlineTheNetworkTilesOnlySayTheyCannotConnect() throws Exception {
        HomeNewActivity home = startedHome();
        // A null active network makes the screen's connectivity check see no connection.
        shadowOf(home.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        int[] tiles = {R.id.viewMainChangeBg, R.id.viewMainWing, R.id.viewMainNeon, R.id.viewMainDrip,
                R.id.llWingEffectForClick, R.id.llNeonEffectForClick, R.id.llDripEffectForClick};
        for (int tile : tiles) {
            // Resetting the toasts for each tile ensures the assertion reads this tap's toast and
            // not a previous one's.
            ShadowToast.reset();
            tap(home, tile);
            assertEquals(home.getString(R.string.can_not_connect_internet), ShadowToast.getTextOfLatestToast());
            assertNull(started());
        }
        // The beauty tile still opens the picker offline, so the block applies only to the network
        // tiles.
        tap(home, R.id.viewMainBeauty);
        assertEquals("GO_BEAUTY", started().getStringExtra("MAIN_ACTIVITY"));
    }

    @Test
    public void aCameraPhotoOpensTheEditorWithIt() throws Exception {
        HomeNewActivity home = startedHome();
        tap(home, R.id.viewMainCamera);
        Intent camera = startedForResult(home).intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The photo file exists before any result comes back, so the screen creates it when it
        // launches the camera.
        String photo = home.photoSelection.currentPhotoPath;
        assertTrue(new File(photo).exists());

        // A cancelled capture opens no editor and leaves no start queued.
        shadowOf(home).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertNull(started());
        tap(home, R.id.viewMainCamera);
        camera = startedForResult(home).intent;
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        AppDriver.idleFor(100);
        Intent editor = started();
        assertEquals(PhotoEditorActivityNew.class.getName(), editor.getComponent().getClassName());
        // The expected path is read after the second launch, because that tap may have created a
        // new file.
        assertEquals(home.photoSelection.currentPhotoPath, editor.getStringExtra("SELECTED_PHOTOS"));
    }

    @Test
    public void theStripShowsTheRecentPhotosAndATapSharesOne() throws Exception {
        // Modified times of 1,000,000 and 2,000,000 ms make newer.png the newest of the two.
        File older = saved("older.jpg", 1_000_000L);
        File newer = saved("newer.png", 2_000_000L);
        HomeNewActivity home = startedHome();
        RecyclerView strip = home.albumRecycler;
        // The wait covers the strip's loading: the adapter is set, there are two rows, and both
        // thumbnails have a drawable.
        AppDriver.waitUntil("two thumbnails", () -> strip.getAdapter() != null && strip.getChildCount() == 2
                && ((ImageView) strip.getChildAt(0).findViewById(R.id.imageThumb)).getDrawable() != null
                && ((ImageView) strip.getChildAt(1).findViewById(R.id.imageThumb)).getDrawable() != null);
        assertEquals(View.GONE, home.emptyLayout.getVisibility());
        // Newest first: newer.png sits at position 0 and older.jpg at position 1.
        assertEquals(newer.getAbsolutePath(), ((HomeAlbumAdapter) strip.getAdapter()).items.get(0).path);
        assertEquals(older.getAbsolutePath(), ((HomeAlbumAdapter) strip.getAdapter()).items.get(1).path);

        // Tapping position 1 shares the older photo, with the extra that marks the share as coming
        // from home.
        strip.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent share = started();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(older.getAbsolutePath(), share.getStringExtra(AppConstants.EXTRA_IMAGE_PATH));
        assertTrue(share.getBooleanExtra(AppConstants.EXTRA_FROM_HOME, false));
    }

    @Test
    public void theStripKeepsTheFourNewestOfMore() throws Exception {
        // Photos 1 to 6 get times from 1,000,000 to 6,000,000 ms.
        for (int i = 1; i <= 6; i++) {
            saved("photo" + i + ".jpg", i * 1_000_000L);
        }
        // notes.txt is the newest file in the folder, yet the strip lists only images, so it must
        // not push a photo out.
        saved("notes.txt", 9_000_000L);
        HomeNewActivity home = startedHome();
        AppDriver.waitUntil("the strip", () -> home.albumRecycler.getAdapter() != null);
        HomeAlbumAdapter adapter = (HomeAlbumAdapter) home.albumRecycler.getAdapter();
        assertEquals(4, adapter.getItemCount());
        for (int i = 0; i < 4; i++) {
            // i 0 expects photo6 and i 3 expects photo3, so photo1 and photo2 fall outside the
            // four.
            assertTrue(adapter.items.get(i).path.endsWith("photo" + (6 - i) + ".jpg"));
        }
    }

    @Test
    public void withoutPhotosTheStripShowsTheEmptyLayout() throws Exception {
        HomeNewActivity home = startedHome();
        // With no saved images, the empty layout takes the place of the strip.
        assertEquals(View.VISIBLE, home.emptyLayout.getVisibility());
        assertEquals(View.GONE, home.albumRecycler.getVisibility());
    }

    @Test
    public void navigationGalleryMoreAndSettingsOpenTheirScreens() throws Exception {
        HomeNewActivity home = startedHome();
        // The bottom navigation and the header links reach the same two screens: the gallery item
        // and the "more" link open the gallery, and the settings item and icon open settings.
        tap(home, R.id.navigation_gallery);
        assertEquals(GalleryActivity.class.getName(), started().getComponent().getClassName());
        tap(home, R.id.navigation_settings);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
        tap(home, R.id.tvMyGalleryMore);
        assertEquals(GalleryActivity.class.getName(), started().getComponent().getClassName());
        tap(home, R.id.imageViewSettings);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void backAfterStartupAsksToExitDiscardLeavesCancelStays() throws Exception {
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class, new Intent(app, HomeNewActivity.class))
                .setup().get();
        // Right after setup, while the startup is still running, back creates no exit dialog.
        home.onBackPressed();
        assertNull(home.exitDialog);

        AppDriver.waitUntil("the end of the home startup", () -> !home.readyForExit);
        home.onBackPressed();
        Dialog exit = home.exitDialog;
        assertTrue(exit.isShowing());
        // Cancel dismisses the dialog and leaves the screen running.
        exit.findViewById(R.id.textViewCancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        // A new back press shows the dialog again, and discard then finishes the activity.
        home.onBackPressed();
        assertTrue(home.exitDialog.isShowing());
        home.exitDialog.findViewById(R.id.textViewDiscard).performClick();
        assertFalse(home.exitDialog.isShowing());
        assertTrue(home.isFinishing());
    }

    /** A later launch (the first one only records that it ran) with the remote version set to version. */
    private HomeNewActivity laterLaunch(String version) {
        // Set before the screen is built, so its startup sees this version.
        System.setProperty(RATE_SETTING, version);
        // Marking the tutorial as shown makes this launch count as a later one; commit stores the
        // flag before the screen starts.
        new prefs.PreferenceStore(app).editor.putBoolean(AppConstants.PREF_KEY_TUTORIAL_SHOWN, true).commit();
        return startedHome();
    }

    @Test
    public void theRemoteVersionAbove39ShowsTheRateDialog() throws Exception {
        // "40" shows the dialog and "39" in the next test shows none, which pins the boundary
        // between the two values.
        HomeNewActivity home = laterLaunch("40");
        assertTrue(home.showRateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RatingDialog && dialog.isShowing());
    }

    @Test
    public void theRemoteVersion39ShowsNoRateDialog() throws Exception {
        HomeNewActivity home = laterLaunch("39");
        assertFalse(home.showRateDialog);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void notificationsAreAskedFromTheSecondRunOn() throws Exception {
        // The first run requests nothing but stores PREF_KEY_FIRST_RUN, so the second screen built
        // in the same test finds the flag and asks for POST_NOTIFICATIONS.
        HomeNewActivity first = startedHome();
        assertNull(shadowOf(first).getLastRequestedPermission());
        assertTrue(new prefs.PreferenceStore(app).preferences.getBoolean(AppConstants.PREF_KEY_FIRST_RUN, false));

        HomeNewActivity second = startedHome();
        ShadowActivity.PermissionsRequest request = shadowOf(second).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
    }

    /** Taps the beauty tile without the storage permission: Dexter asks, and the user answers with result. */
    private DexterActivity askedForStorage(HomeNewActivity home) throws InterruptedException {
        // With the image permission denied, the tile goes through Dexter instead of opening the
        // picker.
        shadowOf(app).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        tap(home, R.id.viewMainBeauty);
        Intent ask = started();
        assertEquals(DexterActivity.class.getName(), ask.getComponent().getClassName());
        // Robolectric only records the start, so the Dexter screen is built by hand from its
        // intent, and setting it up is what issues the permission request.
        DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, request.requestedPermissions[0]);
        // The permission request shows up as its own start in the application queue; consuming it
        // here leaves the queue holding only the tile's own screen.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, started().getAction());
        return dexter;
    }

    @Test
    public void storagePermissionGrantedRunsTheTileDeniedForGoodShowsTheExitPermissionDialog() throws Exception {
        HomeNewActivity home = startedHome();
        DexterActivity dexter = askedForStorage(home);
        // The grant is recorded before the result is delivered, so the screen finds the permission
        // held and goes on to the picker with GO_BEAUTY.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AppDriver.idleFor(500);
        assertEquals("GO_BEAUTY", started().getStringExtra("MAIN_ACTIVITY"));

        dexter = askedForStorage(home);
        // A denial starts no screen and instead shows a dialog whose message is the storage
        // permission text.
        dexter.onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                new int[]{PackageManager.PERMISSION_DENIED});
        AppDriver.idleFor(500);
        assertNull(started());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(home.getString(R.string.dialog_permission_storage),
                ((android.widget.TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
