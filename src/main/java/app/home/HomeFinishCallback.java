package app.home;

import callback.AdCallback;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

/**
 * Ad callback for the timer's finish path. Once the interstitial completes, the home activity
 * finishes its startup.
 */
public final class HomeFinishCallback implements AdCallback {
    public final HomeCountdownTimer owner;

    public HomeFinishCallback(HomeCountdownTimer homeCountdownTimer) {
        this.owner = homeCountdownTimer;
    }

    @Override
    public void onFinished() {
        HomeNewActivity.finishStartup(this.owner.activity);
    }
}
