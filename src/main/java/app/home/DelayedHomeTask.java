/*
 * Schedules one of two delayed home-screen actions on a HomeNewActivity when called. Mode 0 queues
 * a PickPhotoAction with argument 1 and any other mode queues an OpenGalleryAction, each through
 * DelayedExecutor.execute with 30000; call returns null on both branches.
 */
package app.home;

import app.ads.DelayedExecutor;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

import java.util.concurrent.Callable;

public final class DelayedHomeTask implements Callable {
    public final int mode;
    public final HomeNewActivity activity;

    public DelayedHomeTask(HomeNewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public Object call() {
        switch (this.mode) {
            case 0 -> {
                boolean skipAdDelay = HomeNewActivity.skipAdDelay;
                HomeNewActivity homeNewActivity = this.activity;
                // getClass() here only forces a NullPointerException if the activity is null,
                // before the action is built.
                homeNewActivity.getClass();
                DelayedExecutor.execute(new PickPhotoAction(homeNewActivity, 1), 30000);
                return null;
            }
            default -> {
                boolean skipAdDelay = HomeNewActivity.skipAdDelay;
                HomeNewActivity homeNewActivity = this.activity;
                homeNewActivity.getClass();
                DelayedExecutor.execute(new OpenGalleryAction(homeNewActivity), 30000);
                return null;
            }
        }
    }
}
