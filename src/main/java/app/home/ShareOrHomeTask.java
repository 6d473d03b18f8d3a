/*
 * Companion to ShareOrHomeDelayedTask with the other pair of actions. Mode 0 queues an
 * OpenGalleryAction for a HomeNewActivity target through DelayedExecutor.execute. Any other mode
 * opens a ShareActivity target's photo picker with code 6 if the network is available, else shows
 * the can_not_connect_internet toast.
 */
package app.home;

import app.ads.DelayedExecutor;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.ShareActivity;
import toast.ToastUtils;
import utils.FilterUtils;

import java.util.concurrent.Callable;

public final class ShareOrHomeTask implements Callable {
    public final int mode;
    public final BaseEditActivity target;

    public ShareOrHomeTask(BaseEditActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0 -> {
                HomeNewActivity homeActivity = (HomeNewActivity) this.target;
                boolean skipAdDelay = HomeNewActivity.skipAdDelay;
                homeActivity.getClass();
                DelayedExecutor.execute(new OpenGalleryAction(homeActivity), 30000);
                return null;
            }
            default -> {
                // The target must match the mode, a ShareActivity here and a HomeNewActivity in
                // mode 0, or the cast throws ClassCastException.
                ShareActivity shareActivity = (ShareActivity) this.target;
                int NO_REQUEST_CODE = ShareActivity.NO_REQUEST_CODE;
                shareActivity.getClass();
                if (FilterUtils.isNetworkAvailable(shareActivity)) {
                    shareActivity.openPhotoPicker(6);
                } else {
                    ToastUtils.show(shareActivity, shareActivity.getResources().getString(R.string.can_not_connect_internet));
                }
                return null;
            }
        }
    }
}
