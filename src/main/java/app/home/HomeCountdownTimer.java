/*
 * Ends the home screen's startup, ticking every 1000 ms. When the Application is a
 * GlobalControlApplication, a tick may pass InterstitialAdManager.showInterstitial a
 * HomeTickCallback, and the finish passes it a HomeFinishCallback; each callback calls
 * HomeNewActivity.finishStartup when the ad reports closing. For any other Application, the first
 * tick or the finish calls finishStartup directly.
 */
package app.home;

import android.app.Application;
import android.os.CountDownTimer;

import app.ads.InterstitialAdManager;
import com.alrotix.zalvinix.photoeditor.GlobalControlApplication;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

public final class HomeCountdownTimer extends CountDownTimer {
    public final HomeNewActivity activity;
    public final Application application;
    public final long totalMillis;

    public HomeCountdownTimer(HomeNewActivity homeActivity, long millisInFuture, Application app, long total) {
        super(millisInFuture, 1000L);
        this.activity = homeActivity;
        this.application = app;
        this.totalMillis = total;
    }

    @Override
    public void onFinish() {
        HomeNewActivity homeActivity = this.activity;
        HomeNewActivity.loadBackgroundIfNeeded(homeActivity);
        if (!(this.application instanceof GlobalControlApplication)) {
            HomeNewActivity.finishStartup(homeActivity);
            return;
        }
        InterstitialAdManager.showInterstitial(homeActivity, new HomeFinishCallback(this));
    }

    @Override
    public void onTick(long millisUntilFinished) {
        HomeNewActivity homeActivity = this.activity;
        if (!(this.application instanceof GlobalControlApplication)) {
            // Stopped first, so that startup ends once, not on every tick and again on finish.
            cancel();
            HomeNewActivity.finishStartup(homeActivity);
            return;
        }
        // Shows the ad early once one is ready and at least four seconds have passed.
        if (
                (InterstitialAdManager.isLoaded
                        && (this.totalMillis - millisUntilFinished) >= 4000)
                        || (androidx.activity.p.C && this.totalMillis - millisUntilFinished >= 4000)) {
            // Worked example: with totalMillis 10000 and millisUntilFinished 6000, elapsed is
            // 10000 - 6000 = 4000, which meets the threshold. At 7000 left, only 3000 have
            // elapsed, so that tick does nothing.
            CountDownTimer countDownTimer = homeActivity.bannerHelper;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Same order as onFinish: the background is loaded before the ad is requested, and
            // startup completes through HomeTickCallback, not here.
            HomeNewActivity.loadBackgroundIfNeeded(homeActivity);
            InterstitialAdManager.showInterstitial(homeActivity, new HomeTickCallback(this));
        }
    }
}
