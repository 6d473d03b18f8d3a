/*
 * Ad-close callback for HomeCountdownTimer's early path from onTick; on close it calls
 * finishStartup on the timer's activity, as the finish callback does.
 */
package app.home;

import callbacks.AdCloseCallback;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

public final class HomeTickCallback implements AdCloseCallback {
    public final HomeCountdownTimer owner;

    public HomeTickCallback(HomeCountdownTimer homeCountdownTimer) {
        this.owner = homeCountdownTimer;
    }

    @Override
    public void onAdClosed() {
        HomeNewActivity.finishStartup(this.owner.activity);
    }
}
