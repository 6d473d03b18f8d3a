/*
 * Ad-close callback for the finish path of HomeCountdownTimer; when the ad closes it calls
 * finishStartup on the timer's activity.
 */
package app.home;

import callbacks.AdCloseCallback;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

public final class HomeFinishCallback implements AdCloseCallback {
    public final HomeCountdownTimer owner;

    public HomeFinishCallback(HomeCountdownTimer homeCountdownTimer) {
        this.owner = homeCountdownTimer;
    }

    @Override
    public void onAdClosed() {
        HomeNewActivity.finishStartup(this.owner.activity);
    }
}
