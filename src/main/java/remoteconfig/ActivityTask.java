package remoteconfig;

import android.app.Activity;

import com.applovin.exoplayer2.a.v_2;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import t9.c_2;

/**
 * On a launch after the first one, fetches the remote config; v_2 then sets the home screen's rate
 * flag from "version_photo_beauty_mobi", and the rate dialog shows when start-up finishes.
 */
public final class ActivityTask implements Runnable {
    public final Activity activity;

    public ActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(new v_2(remoteConfig, new c_2(activity)));
    }
}
