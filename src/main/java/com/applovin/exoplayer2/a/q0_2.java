/*
 * Handles two unrelated callbacks and casts b and c to whatever each needs, while neither method
 * reads the mode stored in a. The b method takes the result of a photo pick: it ignores a repeated
 * tap, clears the activity's selected path, then either stores the picked path and enables the
 * action button or disables it. The a method runs home-screen startup at most once per activity,
 * guarded by the activity's atomic flag. On the first such call in the application it refills the
 * ad unit registry, sets up the ads SDKs and starts the preloader; on every guarded call it posts
 * a view task and starts a countdown timer kept on the activity.
 */
package com.applovin.exoplayer2.a;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import androidx.appcompat.widget.AppCompatButton;

import app.home.HomeCountdownTimer;
import app.tasks.ViewTaskRunnable;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.ads.MobileAds;
import androidx.core.content.ContextCompat;
import com.alrotix.zalvinix.photoeditor.GlobalControlApplication;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import ads.AdUnit;
import ads.AdUnitRegistry;
import ads.AdsInitListener;

import picker.PhotoItem;

import preload.AdPreloader;

import util.AdsInitCallback;
import toast.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class q0_2 {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The parameter order differs from the field order: first is stored in b, second in c, and
     * mode in a.
     */
    public q0_2(Object first, int mode, Object second) {
        this.a = mode;
        this.b = first;
        this.c = second;
    }

    /**
     * A true failed flag wins over item, so a failed load disables the button even when item is
     * non-null.
     */
    public final void b(PhotoItem item, boolean failed) {
        PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity) this.b;
        AppCompatButton appCompatButton = (AppCompatButton) this.c;
        // The double-click check returns before any state changes, so a repeated tap keeps the
        // previous selection and button look.
        if (photoPickerActivity.isDoubleClick()) {
            return;
        }
        // The path is cleared first, so only the success branch leaves selectedPhotos non-null.
        photoPickerActivity.selectedPhotos = null;
        // On failure the toast is shown and the button is disabled.
        if (failed) {
            ToastUtils.show(photoPickerActivity.getApplicationContext(), photoPickerActivity.getString(R.string.edit_str_image_error));
            appCompatButton.setClickable(false);
            appCompatButton.setBackgroundDrawable(ContextCompat.getDrawable(photoPickerActivity, R.drawable.bg_btn_main_normal));
        } else if (item != null) {
            photoPickerActivity.selectedPhotos = item.path;
            appCompatButton.setClickable(true);
            appCompatButton.setBackgroundDrawable(ContextCompat.getDrawable(photoPickerActivity, R.drawable.bg_btn_main_accent));
        } else {
            appCompatButton.setClickable(false);
            appCompatButton.setBackgroundDrawable(ContextCompat.getDrawable(photoPickerActivity, R.drawable.bg_btn_main_normal));
        }
    }

    /**
     * getAndSet(true) returns false only for the first caller, so the whole body, including the
     * timer, runs at most once for each adShown flag.
     */
    public final void a() {
        HomeNewActivity homeNewActivity = (HomeNewActivity) this.b;
        Boolean flag = (Boolean) this.c;
        AtomicBoolean initStarted = homeNewActivity.adShown;
        if (!initStarted.getAndSet(true)) {
            Application application = homeNewActivity.getApplication();
            // If the Application is some other class, the ad setup is skipped, but the view task
            // and the timer below still run.
            if (application instanceof GlobalControlApplication) {
                GlobalControlApplication globalApplication = (GlobalControlApplication) application;
                boolean flagValue = flag;
                // The ad setup runs only once per application
                if (globalApplication.firstAdsInit) {
                    // The flag is cleared before setup begins, so any later call in this
                    // application skips the block.
                    globalApplication.firstAdsInit = false;
                    Context activityContext = globalApplication.currentActivity;
                    // The registry is refilled only when a current activity is recorded; otherwise
                    // the lists keep their old contents, and the SDK is still started.
                    if (activityContext != null) {
                        ArrayList<AdUnit> interstitialUnits = AdUnitRegistry.interstitialUnits;
                        // All five lists are cleared before anything is added, so each list ends
                        // with at most one unit, and the native and rewarded lists stay empty.
                        interstitialUnits.clear();
                        ArrayList<AdUnit> bannerUnits = AdUnitRegistry.bannerUnits;
                        bannerUnits.clear();
                        AdUnitRegistry.nativeUnits.clear();
                        AdUnitRegistry.rewardedUnits.clear();
                        ArrayList<AdUnit> appOpenUnits = AdUnitRegistry.appOpenUnits;
                        appOpenUnits.clear();
                        AdUnit interstitialUnit = new AdUnit();
                        interstitialUnit.id = "ca-app-pub-0000000000000000/0000000001";
                        interstitialUnit.tier = "HIGH_ECPM";
                        // 90000 ms is 90 seconds; the banner unit gets no intervalMs here, while
                        // the app-open unit gets 10000 ms.
                        interstitialUnit.intervalMs = 90000;
                        interstitialUnits.add(interstitialUnit);
                        AdUnit bannerUnit = new AdUnit();
                        bannerUnit.id = "ca-app-pub-0000000000000000/0000000002";
                        bannerUnit.tier = "HIGH_ECPM";
                        bannerUnits.add(bannerUnit);
                        AdUnit appOpenUnit = new AdUnit();
                        appOpenUnit.id = "ca-app-pub-0000000000000000/0000000003";
                        appOpenUnit.tier = "HIGH_ECPM";
                        appOpenUnit.intervalMs = 10000;
                        appOpenUnits.add(appOpenUnit);
                    }
                    Context applicationContext = globalApplication.getApplicationContext();
                    // The caller's flag goes into the callback, and the callback goes into the
                    // listener that is passed to MobileAds.initialize.
                    AdsInitCallback initCallback = new AdsInitCallback(flagValue);
                    AppLovinPrivacySettings.setHasUserConsent(true, applicationContext);
                    AdsInitListener initListener = new AdsInitListener(initCallback);
                    // MobileAds.initialize completes asynchronously, so AdPreloader.start is
                    // called without waiting for initListener to be notified.
                    MobileAds.initialize(applicationContext, initListener);
                    MobileAds.setAppMuted(false);
                    AdPreloader.start();
                }
            }
            // new Handler() binds to the calling thread's looper, so the task runs only after the
            // current message has finished.
            new Handler().post(new ViewTaskRunnable(homeNewActivity, 16));
            long countdownSeconds = homeNewActivity.adDelayMillis;
            Application timerApplication = homeNewActivity.getApplication();
            // The stored value is treated as seconds: 5 becomes 5000 ms, and that one value is
            // passed as both duration arguments of the timer.
            long countdownMillis = countdownSeconds * 1000L;
            HomeCountdownTimer homeCountdownTimer = new HomeCountdownTimer(homeNewActivity, countdownMillis, timerApplication, countdownMillis);
            // The timer is stored on the activity before start is called.
            homeNewActivity.bannerHelper = homeCountdownTimer;
            homeCountdownTimer.start();
        }
    }
}
