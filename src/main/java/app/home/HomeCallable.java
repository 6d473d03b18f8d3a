/*
 * A Callable bound to the home activity whose kind picks the action. Kind 0 opens the photo picker
 * with code 5 when the network is available and otherwise toasts a connection error. Any other
 * kind launches the photo selection intent through the activity's launcher. Every path returns
 * null.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.ads.InterstitialAdManager;
import toast.ToastUtils;
import utils.FilterUtils;

public final class HomeCallable implements Callable<Object> {
    public final HomeNewActivity activity;
    public final int kind;

    public HomeCallable(HomeNewActivity homeNewActivity, int i) {
        this.kind = i;
        this.activity = homeNewActivity;
    }

    @Override
    // java.util.concurrent.Callable
    public final Object call() throws Exception {
        int i = this.kind;
        HomeNewActivity homeNewActivity = this.activity;
        switch (i) {
            case 0:
                boolean z = HomeNewActivity.skipAdDelay;
                // Offline, no picker is opened; the user sees only the can_not_connect_internet
                // message.
                if (FilterUtils.isNetworkAvailable(homeNewActivity)) {
                    homeNewActivity.openPhotoPicker(5);
                    return null;
                }
                ToastUtils.show(homeNewActivity, homeNewActivity.getResources().getString(R.string.can_not_connect_internet));
                return null;
            default:
                boolean z2 = HomeNewActivity.skipAdDelay;
                try {
                    // Auto-show is cleared before the intent is built, so it stays false even if
                    // building or launching throws.
                    InterstitialAdManager.autoShow = false;
                    Intent intent = homeNewActivity.photoSelection.createIntent();
                    homeNewActivity.photoPickerLauncher.launch(intent);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    ToastUtils.show(homeNewActivity, "Unable to open photo picker");
                } catch (ActivityNotFoundException e3) {
                    ToastUtils.show(homeNewActivity, "Unable to open photo picker");
                }
                return null;
        }
    }
}
