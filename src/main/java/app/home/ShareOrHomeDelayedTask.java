/*
 * Callable whose mode picks both the action and the expected type of its target. Mode 0 treats the
 * target as a HomeNewActivity and queues a PickPhotoAction with argument 2 through
 * DelayedExecutor.execute. Any other mode treats it as a ShareActivity and opens its photo picker
 * with code 5, or shows a no-connection toast when the network is unavailable.
 */
package app.home;

import app.ads.DelayedExecutor;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.ShareActivity;
import toast.ToastUtils;
import utils.FilterUtils;

import java.util.concurrent.Callable;

public final class ShareOrHomeDelayedTask implements Callable {
    public final int mode;
    public final BaseEditActivity target;

    public ShareOrHomeDelayedTask(BaseEditActivity target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0 -> {
                // The cast throws ClassCastException if a mode 0 task was built with a target that
                // is not a HomeNewActivity; the default branch has the same requirement for
                // ShareActivity.
                HomeNewActivity homeActivity = (HomeNewActivity) this.target;
                boolean skipAdDelay = HomeNewActivity.skipAdDelay;
                homeActivity.getClass();
                DelayedExecutor.execute(new PickPhotoAction(homeActivity, 2), 30000);
                return null;
            }
            default -> {
                ShareActivity shareActivity = (ShareActivity) this.target;
                int NO_REQUEST_CODE = ShareActivity.NO_REQUEST_CODE;
                shareActivity.getClass();
                if (FilterUtils.isNetworkAvailable(shareActivity)) {
                    shareActivity.openPhotoPicker(5);
                } else {
                    ToastUtils.show(shareActivity, shareActivity.getResources().getString(R.string.can_not_connect_internet));
                }
                return null;
            }
        }
    }
}
