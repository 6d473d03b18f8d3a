package com.applovin.exoplayer2.a;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.RemoteException;

import androidx.appcompat.widget.AppCompatButton;

import app.home.HomeCountdownTimer;
import app.tasks.ViewTaskRunnable;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.l.p;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.gms.internal.ads.b40;
import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.su;
import com.google.android.gms.internal.ads.v30;
import com.alrotix.zalvinix.photoeditor.GlobalControlApplication;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import ads.AdUnit;
import ads.AdUnitRegistry;
import ads.AdsInitListener;

import f5.p2_2;
import f5.q2_2;
import f5.r2_2;
import f5.s2_2;

import picker.PhotoItem;

import preload.AdPreloader;

import util.AdsInitCallback;
import util.ToastUtils;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Packs a mode and two captured values so one class can serve several callbacks; what each field
 * holds depends on which method runs.
 */
public final class q0_2 implements p.a_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public q0_2(Object first, int mode, Object second) {
        this.a = mode;
        this.b = first;
        this.c = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object listener) {
        // Mode 0 passes the second value as an e_2; any other mode passes it as am.
        switch (this.a) {
            case 0:
                a_2.H((b_2.a_2) this.b, (com.applovin.exoplayer2.c.e_2) this.c, (b_2) listener);
                return;
            default:
                a_2.k((b_2.a_2) this.b, (am) this.c, (b_2) listener);
                return;
        }
    }

    /**
     * Handles the picker result. The selection is cleared first, so a failed or empty pick never
     * leaves the previous path in place.
     */
    public final void b(PhotoItem item, boolean failed) {
        PhotoPickerActivity photoPickerActivity = (PhotoPickerActivity) this.b;
        AppCompatButton appCompatButton = (AppCompatButton) this.c;
        // Repeat taps caught by the activity's double-click check are dropped before the selection
        // or the button changes.
        if (photoPickerActivity.isDoubleClick()) {
            return;
        }
        photoPickerActivity.selectedPhoto = null;
        // On failure the button keeps its current state; only the toast is shown.
        if (failed) {
            ToastUtils.show(photoPickerActivity.getApplicationContext(), photoPickerActivity.getString(R.string.edit_str_image_error));
        } else if (item != null) {
            photoPickerActivity.selectedPhoto = item.path;
            appCompatButton.setClickable(true);
            appCompatButton.setBackgroundDrawable(d0.b_2.c_2.b(photoPickerActivity, R.drawable.bg_btn_main_accent));
        } else {
            appCompatButton.setClickable(false);
            appCompatButton.setBackgroundDrawable(d0.b_2.c_2.b(photoPickerActivity, R.drawable.bg_btn_main_normal));
        }
    }

    /**
     * Runs its body once per activity: getAndSet lets only the first call through, even from
     * another thread.
     */
    public final void a() {
        HomeNewActivity homeNewActivity = (HomeNewActivity) this.b;
        Boolean flag = (Boolean) this.c;
        AtomicBoolean initStarted = homeNewActivity.adsInitStarted;
        if (!initStarted.getAndSet(true)) {
            Application application = homeNewActivity.getApplication();
            if (application instanceof GlobalControlApplication) {
                GlobalControlApplication globalApplication = (GlobalControlApplication) application;
                boolean flagValue = flag;
                // The ad setup runs only once per application
                if (globalApplication.firstAdsInit) {
                    globalApplication.firstAdsInit = false;
                    // The unit lists are rebuilt only when an activity is current; otherwise the
                    // registry keeps what it already holds.
                    Context activityContext = globalApplication.currentActivity;
                    if (activityContext != null) {
                        ArrayList<AdUnit> interstitialUnits = AdUnitRegistry.interstitialUnits;
                        // Clearing before adding leaves exactly one unit per filled format; the
                        // native and rewarded lists end up empty.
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
                        // Intervals are in milliseconds: 90000 is 90 seconds for the interstitial,
                        // and 10000 below is 10 seconds for app-open.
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
                    AdsInitCallback initCallback = new AdsInitCallback(flagValue);
                    // Consent is set before the SDK starts, so it applies from the first request
                    // onward.
                    AppLovinPrivacySettings.setHasUserConsent(true, applicationContext);
                    AdsInitListener initListener = new AdsInitListener(initCallback);
                    s2_2 settings = s2_2.c();
                    initialize:
                    {
                        // Under the first lock, a caller that arrives while startup is running
                        // joins the pending list. A caller that arrives after it has finished is
                        // answered at once. Only the first caller marks startup as begun and goes
                        // on to the setup below.
                        synchronized (settings.a) {
                            if (settings.c) {
                                settings.b.add(initListener);
                                break initialize;
                            }
                            if (settings.d) {
                                initListener.onInitializationComplete(settings.b());
                                break initialize;
                            }
                            settings.c = true;
                            settings.b.add(initListener);
                        }
                        // Setup holds the second lock, so the mute call below waits until f has
                        // been created.
                        synchronized (settings.e) {
                            try {
                                settings.a(applicationContext);
                                settings.f.Q0(new r2_2(settings));
                                settings.f.n2(new su());
                            } catch (RemoteException e) {
                                b40.h("MobileAdsSettingManager initialization failed", e);
                            }
                            gl.a(applicationContext);
                            // Both flags must hold to move setup onto a background executor;
                            // otherwise it runs on this thread.
                            if ((Boolean) qm.a.d() && (Boolean) f5.r_2.d.c.a(gl.y9)) {
                                b40.b("Initializing on bg thread");
                                v30.a.execute(new p2_2(settings, applicationContext));
                            } else if ((Boolean) qm.b.d() && (Boolean) f5.r_2.d.c.a(gl.y9)) {
                                v30.b.execute(new q2_2(settings, applicationContext));
                            } else {
                                b40.b("Initializing on calling thread");
                                settings.e(applicationContext);
                            }
                        }
                    }
                    s2_2 muteSettings = s2_2.c();
                    // This must come after initialization, because the check fails while f is
                    // still null.
                    synchronized (muteSettings.e) {
                        x5.l_2.k(muteSettings.f != null,
                                "MobileAds.initialize() must be called prior to setting app muted state.");
                        try {
                            muteSettings.f.k4(false);
                        } catch (RemoteException e) {
                            b40.e("Unable to set app mute state.", e);
                        }
                    }
                    AdPreloader.start();
                }
            }
            // The countdown starts even when the application is not GlobalControlApplication or
            // the ads were set up earlier.
            new Handler().post(new ViewTaskRunnable(homeNewActivity, 16));
            long countdownSeconds = homeNewActivity.countdownSeconds;
            Application timerApplication = homeNewActivity.getApplication();
            // Seconds to milliseconds, e.g. 30 becomes 30000. The same value is passed twice to
            // the timer.
            long countdownMillis = countdownSeconds * 1000L;
            HomeCountdownTimer homeCountdownTimer = new HomeCountdownTimer(homeNewActivity, countdownMillis, timerApplication, countdownMillis);
            homeNewActivity.bannerHelper = homeCountdownTimer;
            homeCountdownTimer.start();
        }
    }
}
