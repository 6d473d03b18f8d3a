/*
 * Action that opens the photo picker from the home screen for one image, without preview or
 * camera, and returns to HomeNewActivity under request code 2335. The MAIN_ACTIVITY value is
 * derived from the stored type through androidx.activity.l_2.e, so each type gives its own tag.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;

import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import permission.PermissionChecker;

import actions.Action;

public final class PickPhotoAction implements Action {

    public final HomeNewActivity activity;
    public final int type;

    public PickPhotoAction(HomeNewActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onComplete() {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", androidx.activity.l_2.e(type));

        // When PermissionChecker.check fails, nothing starts.
        if (PermissionChecker.check(activity)) {
            intent.setClass(activity, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            activity.startActivityForResult(intent, 2335);
        }
    }
}
