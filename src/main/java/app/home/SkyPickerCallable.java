/*
 * A Callable whose kind chooses the action and the cast of the data object. Kind 0 expects the
 * home activity and opens the photo picker with code 7 when online, otherwise it shows a
 * connection toast. Kind 1 launches the home activity's photo selection intent. Any other kind
 * expects a sky fragment callback and starts the picker for one photo, tagged GO_CHANGE_SKY_RESULT
 * with request code 2335. Every path returns null.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import java.io.IOException;
import java.util.concurrent.Callable;

import app.ads.InterstitialAdManager;
import permission.PermissionChecker;
import zalvinix.SkyFragment;
import toast.ToastUtils;
import utils.FilterUtils;

public final class SkyPickerCallable implements Callable<Object> {
    public final Object data;
    public final int kind;

    public SkyPickerCallable(Object obj, int i) {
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
                HomeNewActivity homeNewActivity = (HomeNewActivity) obj;
                boolean z = HomeNewActivity.skipAdDelay;
                if (FilterUtils.isNetworkAvailable(homeNewActivity)) {
                    homeNewActivity.openPhotoPicker(7);
                    return null;
                }
                ToastUtils.show(homeNewActivity, homeNewActivity.getResources().getString(R.string.can_not_connect_internet));
                return null;
            case 1:
                HomeNewActivity homeNewActivity2 = (HomeNewActivity) obj;
                boolean z2 = HomeNewActivity.skipAdDelay;
                // A failed launch here shows no toast: an IOException is only printed and an
                // ActivityNotFoundException is dropped. autoShow was already cleared and stays
                // false.
                try {
                    InterstitialAdManager.autoShow = false;
                    Intent intent = homeNewActivity2.photoSelection.createIntent();
                    homeNewActivity2.photoPickerLauncher.launch(intent);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e2) {
                }
                return null;
            default:
                SkyFragment.SkyCallback skyCallback = (SkyFragment.SkyCallback) obj;
                Bundle bundle2 = new Bundle();
                Intent intent3 = new Intent();
                bundle2.putInt("MAX_COUNT", 1);
                bundle2.putBoolean("PREVIEW_ENABLED", false);
                bundle2.putBoolean("SHOW_CAMERA", false);
                bundle2.putString("MAIN_ACTIVITY", "GO_CHANGE_SKY_RESULT");
                SkyFragment skyFragment = skyCallback.fragment;
                PhotoEditorActivityNew photoEditorActivityNew = skyFragment.activity;
                // Permission is checked against the fragment's host activity, while the intent
                // uses the fragment's activity field as its context. Starting from the fragment
                // sends the 2335 result back to it.
                if (PermissionChecker.hasPermission(skyFragment.getActivity())) {
                    intent3.setClass(photoEditorActivityNew, PhotoPickerActivity.class);
                    intent3.putExtras(bundle2);
                    skyFragment.startActivityForResult(intent3, 2335);
                }
        }
        return null;
    }
}
