package remoteconfig;

import android.app.Activity;
import android.content.Context;

import app.rating.RatingDialog;

/**
 * On a launch after the first one, asks the user to rate the app, until they have.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE).getBoolean("is_rated_2", false)) {
            new RatingDialog(activity).show();
        }
    }
}
