package testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a user does: the launcher activity that the manifest names, then every screen it opens, with
 * the clock running at the user's pace, until the home screen has finished its startup and back shows the exit
 * dialog. A PNG of each screen goes to target/screens/ (the build folder's screens/ with -Dbuild.dir).
 * Online when the setting resource.base.url is given (the resource server stand-in), offline otherwise.
 * Run: mvn -B -q test -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false [-Dresource.base.url=...]
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-hdpi")
public class AppRun {
    private static final long STEP_MS = 50;
    private static final long LIMIT_MS = 60_000;

    private final Application app = ApplicationProvider.getApplicationContext();
    private final File screens = new File(System.getProperty("build.dir", "target"), "screens");
    private int shots;

    @Test
    public void run() throws Exception {
        boolean online = System.getProperty("resource.base.url") != null;
        if (!online) {
            // Each activity context has its own connectivity service: all of them go offline.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
                    shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
        System.out.println("Starting the app " + (online ? "online, resources from "
                + System.getProperty("resource.base.url") : "offline"));
        screens.mkdirs();
        for (File old : screens.listFiles((dir, name) -> name.endsWith(".png"))) {
            old.delete();
        }

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app, info.activityInfo.name);
        Activity screen = open(launcher);

        HomeNewActivity home = null;
        for (long waited = 0; waited < LIMIT_MS; waited += STEP_MS) {
            step();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                screen = open(next);
                if (screen instanceof HomeNewActivity) {
                    home = (HomeNewActivity) screen;
                }
            }
            if (home != null && !home.readyForExit) {
                break;
            }
        }
        if (home == null || home.readyForExit) {
            throw new AssertionError("the home screen did not finish its startup");
        }
        // The splash closes itself a while after it opened the home screen.
        step();
        shoot(home, "HomeNew-ready");
        home.onBackPressed();
        step();
        Dialog exit = home.exitDialog;
        if (exit == null || !exit.isShowing()) {
            throw new AssertionError("back did not show the exit dialog");
        }
        shoot(home, exit, "HomeNew-exit-dialog");
        android.content.SharedPreferences prefs = app.getSharedPreferences("APP_PREFERENCES", 0);
        System.out.println("Stored style lists: background " + prefs.contains("my_app_resource_background")
                + ", sky " + prefs.contains("my_app_resource_sky"));
        System.out.println("Home screen ready; back shows the exit dialog. Screens: " + screens.getAbsolutePath());
    }

    /** Lets the clock run on by one step, at the pace of the wall clock, so network replies keep up. */
    private static void step() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(STEP_MS));
        Thread.sleep(STEP_MS);
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Opening " + type.getSimpleName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shoot(activity, type.getSimpleName().replace("Activity", ""));
        return activity;
    }

    private void shoot(Activity activity, String name) throws IOException {
        shoot(activity, null, name);
    }

    /** The activity's window drawn into a bitmap, with the dialog's window over it when one is given. */
    private void shoot(Activity activity, Dialog dialog, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View dialogDecor = dialog.getWindow().getDecorView();
            canvas.drawARGB(0x80, 0, 0, 0);
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f, decor.getHeight() - dialogDecor.getHeight());
            dialogDecor.draw(canvas);
        }
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote " + file);
    }
}
