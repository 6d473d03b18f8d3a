/*
 * Runs one of three deferred actions chosen by type, casting data to the type that branch needs.
 * Types 0 and 1 open PhotoPickerActivity for a single photo, with no preview and no camera, from a
 * FrameStyleFragment or from an OverlayFragment. Those two cases differ only in the MAIN_ACTIVITY
 * value. Any other type opens feature 5 on HomeNewActivity when the network is available, or shows
 * a connection toast otherwise. Every branch returns null.
 */
package zalvinix;

import android.content.Intent;
import android.os.Bundle;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import utils.FilterUtils;
import toast.ToastUtils;
import permission.PermissionChecker;

import java.util.concurrent.Callable;

public final class PickerLaunchCallable implements Callable {
    /**
     * Selects the branch in call; data must have the class that branch casts to, or call throws
     * ClassCastException.
     */
    public final int type;
    public final Object data;

    public PickerLaunchCallable(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0: {
                FrameStyleFragment.PickerListener listener = (FrameStyleFragment.PickerListener) data;
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                // This is the only extra that differs from type 1, which sends
                // "GO_CHANGE_FILTER_RESULT" instead.
                bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_FRAME_RESULT");
                FrameStyleFragment fragment = listener.owner;
                PhotoEditorActivityNew activity = fragment.activity;
                // Without the permission nothing is launched, and the callable still returns null.
                if (PermissionChecker.hasPermission(fragment.requireContext())) {
                    intent.setClass(activity, PhotoPickerActivity.class);
                    intent.putExtras(bundle);
                    // The picker is started from the fragment, so its result with request code
                    // 2335 comes back to that fragment's onActivityResult.
                    fragment.startActivityForResult(intent, 2335);
                }
                return null;
            }
            case 1: {
                OverlayFragment.PickerListener listenerOverlay = (OverlayFragment.PickerListener) data;
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_FILTER_RESULT");
                OverlayFragment fragment = listenerOverlay.owner;
                PhotoEditorActivityNew activity = fragment.activity;
                if (PermissionChecker.hasPermission(fragment.requireContext())) {
                    intent.setClass(activity, PhotoPickerActivity.class);
                    intent.putExtras(bundle);
                    fragment.startActivityForResult(intent, 2335);
                }
                return null;
            }
            default: {
                // Any type other than 0 or 1 lands here, so data must be a HomeNewActivity.
                HomeNewActivity activity = (HomeNewActivity) data;
                if (FilterUtils.isNetworkAvailable(activity)) {
                    activity.openFeature(5);
                } else {
                    ToastUtils.showToast(activity, activity.getResources().getString(R.string.can_not_connect_internet));
                }
                return null;
            }
        }
    }
}
