/*
 * Callable that opens the home activity's photo picker with code 6 when the network is available
 * and otherwise shows the can_not_connect_internet toast; it returns null in both cases.
 */
package app.home;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import toast.ToastUtils;
import utils.FilterUtils;

import java.util.concurrent.Callable;

public final class NetworkCheckTask implements Callable {
    public final HomeNewActivity activity;

    public NetworkCheckTask(HomeNewActivity homeNewActivity) {
        this.activity = homeNewActivity;
    }

    @Override
    public Object call() {
        boolean skipAdDelay = HomeNewActivity.skipAdDelay;
        HomeNewActivity homeNewActivity = this.activity;
        homeNewActivity.getClass();
        // Connectivity is checked when call runs, not when the task is built, so it reflects the
        // state at that moment.
        if (FilterUtils.isNetworkAvailable(homeNewActivity)) {
            homeNewActivity.openPhotoPicker(6);
        } else {
            ToastUtils.show(homeNewActivity, homeNewActivity.getResources().getString(R.string.can_not_connect_internet));
        }
        return null;
    }
}
