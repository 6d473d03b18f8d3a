/*
 * A Callable whose kind decides both the action and how the data object is cast. Kinds 0 and 1
 * expect the home activity and open the photo picker with codes 6 and 7 when online, otherwise
 * they toast a connection error. Any other kind expects a background fragment's selection callback
 * and starts the picker activity for a single photo. A data object of the wrong type for its kind
 * fails with ClassCastException.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import java.util.concurrent.Callable;

import permission.PermissionChecker;
import zalvinix.BackgroundFragment;
import toast.ToastUtils;
import utils.FilterUtils;

public final class PhotoPickerCallable implements Callable<Object> {
    public final Object data;
    public final int kind;

    public PhotoPickerCallable(Object obj, int i) {
        this.kind = i;
        this.data = obj;
    }

    @Override
    // java.util.concurrent.Callable
    public final Object call() throws Exception {
        final int i = this.kind;
        Object obj = this.data;
        switch (i) {
            case 0:
                // Kinds 0 and 1 differ only in the code given to openPhotoPicker (6 versus 7).
                HomeNewActivity homeNewActivity = (HomeNewActivity) obj;
                boolean z = HomeNewActivity.skipAdDelay;
                if (FilterUtils.isNetworkAvailable(homeNewActivity)) {
                    homeNewActivity.openPhotoPicker(6);
                    return null;
                }
                ToastUtils.show(homeNewActivity, homeNewActivity.getResources().getString(R.string.can_not_connect_internet));
                return null;
            case 1:
                HomeNewActivity homeNewActivity2 = (HomeNewActivity) obj;
                boolean z2 = HomeNewActivity.skipAdDelay;
                if (FilterUtils.isNetworkAvailable(homeNewActivity2)) {
                    homeNewActivity2.openPhotoPicker(7);
                    return null;
                }
                ToastUtils.show(homeNewActivity2, homeNewActivity2.getResources().getString(R.string.can_not_connect_internet));
                return null;
            default:
                BackgroundFragment.BgSelectCallback bgSelectCallback = (BackgroundFragment.BgSelectCallback) obj;
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                // One photo, no preview and no camera. The MAIN_ACTIVITY value is the only
                // difference from the add-person and sky requests, which use the same request code
                // 2335.
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_RESULT");
                BackgroundFragment backgroundFragment = bgSelectCallback.fragment;
                PhotoEditorActivityNew photoEditorActivityNew = backgroundFragment.activity;
                // Without permission nothing is started and no message is shown. Starting from the
                // fragment sends the result to the fragment, not the activity.
                if (PermissionChecker.hasPermission(backgroundFragment.getContext())) {
                    intent.setClass(photoEditorActivityNew, PhotoPickerActivity.class);
                    intent.putExtras(bundle);
                    backgroundFragment.startActivityForResult(intent, 2335);
                }
        }
        return null;
    }
}
