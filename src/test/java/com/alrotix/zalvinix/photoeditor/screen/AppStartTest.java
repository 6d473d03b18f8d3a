/*
 * Drives the app under Robolectric, starting from the launcher intent and from each screen's own
 * intent. Three tests time the splash screen. With the server up, the splash stores the background
 * and sky style lists in APP_PREFERENCES and starts HomeNewActivity only at the 5000 ms mark. With
 * no network it starts home at 5000 ms and stores nothing. With the server stopped it starts home
 * at 15000 ms. The last test opens every screen with the extras its caller passes and checks one
 * view on each. A server started by a test is stopped in stopServer.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.album.AlbumItem;
import com.alrotix.zalvinix.photoeditor.R;
import com.google.gson.Gson;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import constants.AppConstants;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import server.ResourceServer;
import testing.AppDriver;

/** The app starts from its launcher, and every screen opens from the intent its caller gives. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * JUnit creates a new instance for each test, so this field is read afresh for every test.
     */
    private final Application app = (Application) AppDriver.context();
    private ResourceServer server;

    @After
    public void stopServer() {
        AppDriver.stopServer(server);
    }

    /**
     * setup() takes the splash through create, start and resume with the same action and category
     * the system launcher uses.
     */
    private static ActivityController<SplashScreenActivity> launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup();
    }

    /**
     * Parses a stored JSON array of ResourceModel and keeps only the names, in array order, so
     * they can be compared with assertArrayEquals.
     */
    private static String[] names(String json) {
        ResourceModel[] models = new Gson().fromJson(json, ResourceModel[].class);
        return Arrays.stream(models).map(ResourceModel::getName).toArray(String[]::new);
    }

    @Test
    public void onlineSplashStoresTheStyleListsAndOpensTheLaidOutHome() throws Exception {
        server = AppDriver.server();
        // The clock is read before launch, so the wait further down is measured from the start of
        // the splash and not from when the lists were stored.
        long start = SystemClock.uptimeMillis();
        ActivityController<SplashScreenActivity> splash = launch();
        SharedPreferences prefs = app.getSharedPreferences("APP_PREFERENCES", 0);
        AppDriver.waitUntil("the stored style lists",
                () -> prefs.contains("my_app_resource_background") && prefs.contains("my_app_resource_sky"));
        // The lists are already stored but no activity has started, so the splash does not move on
        // as soon as the data arrives.
        assertNull(shadowOf(app).peekNextStartedActivity());

        // Idles for the rest of the 5000 ms. For example, if storing took 1200 ms, this idles for
        // 3800 ms.
        AppDriver.idleFor(5000 - (SystemClock.uptimeMillis() - start));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeNewActivity.class.getName(), next.getComponent().getClassName());
        HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class, next).setup().get();
        View tile = home.findViewById(R.id.viewMainBeauty);
        // A nonzero width and height show that home was laid out, not only created.
        assertTrue(tile.isShown() && tile.getWidth() > 0 && tile.getHeight() > 0);
        AppDriver.idleFor(2000);
        // The splash finishes within 2000 ms after home has opened.
        assertTrue(splash.get().isFinishing());

        assertArrayEquals(new String[]{"Nature", "City"}, names(prefs.getString("my_app_resource_background", null)));
        assertArrayEquals(new String[]{"Day", "Sunset"}, names(prefs.getString("my_app_resource_sky", null)));
    }

    @Test
    public void offlineSplashOpensHomeAfterOneRoundAndStoresNothing() {
        // With no active network info, the splash sees the device as offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        launch();
        // The 4900 ms and 100 ms waits bracket the 5000 ms mark: nothing has started just before
        // it, and home has started by it.
        AppDriver.idleFor(4900);
        assertNull(shadowOf(app).peekNextStartedActivity());
        AppDriver.idleFor(100);
        assertEquals(HomeNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(app.getSharedPreferences("APP_PREFERENCES", 0).contains("my_app_resource_sky"));
    }

    @Test
    public void withTheServerDownTheSplashRetriesTwiceThenOpensHome() throws Exception {
        server = AppDriver.server();
        server.stop();
        launch();
        // 14900 ms plus 100 ms brackets 15000 ms, three times the 5000 ms offline wait, which
        // matches the first attempt plus the two retries named by the test.
        AppDriver.idleFor(14_900);
        assertNull(shadowOf(app).peekNextStartedActivity());
        AppDriver.idleFor(100);
        assertEquals(HomeNewActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Intent to(Class<? extends Activity> type) {
        return new Intent(app, type);
    }

    @Test
    public void everyScreenOpensFromItsCallersIntent() throws Exception {
        File photo = AppDriver.photo("start.png", 300, 400, 0xFF3366CC);

        HomeNewActivity home = open(HomeNewActivity.class, to(HomeNewActivity.class));
        assertTrue(home.findViewById(R.id.viewMainBeauty).isShown());

        // The picker is opened as a single pick with no preview or camera, going on to the editor.
        PhotoPickerActivity picker = open(PhotoPickerActivity.class, to(PhotoPickerActivity.class)
                .putExtra("MAX_COUNT", 1).putExtra("PREVIEW_ENABLED", false).putExtra("SHOW_CAMERA", false)
                .putExtra("MAIN_ACTIVITY", "GO_EDIT"));
        assertTrue(picker.findViewById(R.id.rv_photos).isShown());

        PhotoEditorActivityNew editor = AppDriver.openEditor(photo);
        // A width of 300 shows that the photo loaded at full size.
        assertEquals(300, editor.photoEditorView.getCurrentBitmap().getWidth());

        ShareActivity share = open(ShareActivity.class, to(ShareActivity.class)
                .putExtra(AppConstants.EXTRA_IMAGE_PATH, photo.getAbsolutePath()).putExtra(AppConstants.EXTRA_FROM_HOME, true));
        ImageView preview = share.findViewById(R.id.image_view_preview);
        // The preview drawable arrives after the screen opens, so the test waits for it instead of
        // asserting at once.
        AppDriver.waitUntil("the shared photo", () -> preview.getDrawable() != null);

        GalleryActivity gallery = open(GalleryActivity.class, to(GalleryActivity.class));
        assertTrue(gallery.findViewById(R.id.recyclerViewStory) instanceof RecyclerView);

        SettingsActivity settings = open(SettingsActivity.class, to(SettingsActivity.class));
        assertTrue(settings.findViewById(R.id.settingBtnPolicy).isShown());

        PolicyActivity policy = open(PolicyActivity.class, to(PolicyActivity.class));
        assertTrue(policy.findViewById(R.id.webview).isShown());

        // With two items and Position 1, the pager has to open on the second item and not on the
        // default first one.
        ArrayList<AlbumItem> photos = new ArrayList<>(Arrays.asList(
                new AlbumItem(photo.getAbsolutePath(), 2), new AlbumItem(photo.getAbsolutePath(), 1)));
        PreviewActivity previewScreen = open(PreviewActivity.class, to(PreviewActivity.class)
                .putParcelableArrayListExtra("ImageDataFile", photos).putExtra("Position", 1));
        assertEquals(1, ((ViewPager) previewScreen.findViewById(R.id.viewPager)).getCurrentItem());

        PurchaseActivity purchase = open(PurchaseActivity.class, to(PurchaseActivity.class));
        assertTrue(purchase.findViewById(R.id.linearLayoutPurchase).isShown());

        // EraseActivity gets its input through static fields, so they are set before the activity
        // is built.
        EraseActivity.originalBitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        EraseActivity.originalBitmap.eraseColor(0xFFCC3333);
        EraseActivity.skipSegmentation = false;
        EraseActivity eraser = open(EraseActivity.class, to(EraseActivity.class).putExtra("openFrom", "openFromWing"));
        // The eraser is treated as ready once maskView has been attached to mainLayout.
        AppDriver.waitUntil("the photo in the eraser", () -> eraser.maskView.getParent() == eraser.mainLayout);
    }
}
