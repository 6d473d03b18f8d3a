/*
 * Registers itself for every activity's lifecycle in onCreate. It copies each started or resumed
 * activity into currentActivity and into the static activity fields of AdManager and
 * InterstitialAdManager. When that same activity is destroyed, all three are set to null so none
 * keeps pointing at it. firstAdsInit starts true and nothing here changes it.
 */
package com.alrotix.zalvinix.photoeditor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.ads.AdManager;
import app.ads.InterstitialAdManager;

/**
 * The application: keeps the activity in front, for the ad managers to load and show through,
 * and whether the ad setup has run yet.
 */
public class GlobalControlApplication extends Application implements Application.ActivityLifecycleCallbacks {
    public boolean firstAdsInit = true;
    public Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Without this registration none of the callbacks below run, and the three activity
        // references stay null.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        AdManager.activity = activity;
        InterstitialAdManager.activity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        AdManager.activity = activity;
        InterstitialAdManager.activity = activity;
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
        // Only the tracked activity clears them. If A starts B and A is destroyed later,
        // currentActivity is already B and stays B.
        if (currentActivity == activity) {
            currentActivity = null;
            AdManager.activity = null;
            InterstitialAdManager.activity = null;
        }
    }
}
