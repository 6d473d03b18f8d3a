/*
 * Splash screen that starts two DataRepository style loads with splash saver callbacks when a
 * network connection is active; offline, it sets adsDisabled and adsLoadedFlag instead. In both
 * cases it starts a SplashCountdownTimer with the delay converted to milliseconds. goToHome opens
 * HomeNewActivity, then posts a UiTaskRunnable to the main looper 2000 ms later.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.home.BaseEditActivity;
import app.home.SplashBackgroundSaver;
import app.home.SplashCountdownTimer;
import app.home.SplashSkySaver;
import app.resource.DataRepository;
import prefs.PreferenceStore;
import app.tasks.UiTaskRunnable;

import com.alrotix.zalvinix.photoeditor.R;

public class SplashScreenActivity extends BaseEditActivity {
    /**
     * Held in seconds: onCreate multiplies it by 1000, so the value 5 gives a 5000 ms timer.
     */
    public final long splashDelaySeconds;
    public boolean adsDisabled;
    public PreferenceStore loader;
    public boolean adsLoadedFlag;
    public int counter;

    public SplashScreenActivity() {
        this.splashDelaySeconds = 5;
        this.adsDisabled = false;
        this.adsLoadedFlag = false;
        this.counter = 0;
    }
    @Override
    public final int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loader = new PreferenceStore(this);
        // getActiveNetworkInfo returns null when no network is up, which sends control to the
        // offline branch.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getApplicationContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // The two loads pass different style arguments, 3 and 5, and each reports to its own
            // saver.
            new DataRepository().loadStyle(new SplashBackgroundSaver(this), 3);
            new DataRepository().loadStyle(new SplashSkySaver(this), 5);
        } else {
            adsDisabled = true;
            adsLoadedFlag = true;
        }

        new SplashCountdownTimer(this, splashDelaySeconds * 1000).start();

    }

    public static void goToHome(SplashScreenActivity activity) {
        Intent intent = new Intent(activity.getApplicationContext(), HomeNewActivity.class);
        activity.startActivity(intent);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new UiTaskRunnable(activity, 8), 2000);
    }
}
