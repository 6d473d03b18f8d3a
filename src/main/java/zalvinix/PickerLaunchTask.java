/*
 * Runs one of four screen launches when invoked as a Callable, such as by a permission helper; the
 * mode picks both the branch and the target's type. Modes 0 and 1 start PhotoPickerActivity for a
 * single photo, without preview or camera, under request code 2335. They differ only in the result
 * tag and in the component that starts the picker. Mode 2 and the default check the network, then
 * either open another screen or show the no-connection toast. Every branch returns null.
 */
package zalvinix;

import android.content.Intent;
import android.os.Bundle;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.GalleryActivity;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;
import com.alrotix.zalvinix.photoeditor.screen.ShareActivity;
import utils.FilterUtils;
import permission.PermissionChecker;
import toast.ToastUtils;

import java.util.concurrent.Callable;

/** Callable that opens the photo picker or another screen, chosen by the mode. */
public final class PickerLaunchTask implements Callable {
    public final int mode;
    public final Object target;

    /** Stores the mode and target activity. */
    public PickerLaunchTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /** Opens the requested picker flow. */
    @Override
    public final Object call() {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 0: {
                FilterFragment.PickerSelectListener selectListener = (FilterFragment.PickerSelectListener) obj;
                selectListener.getClass();
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                // The MAIN_ACTIVITY value is the only extra that differs from the gallery branch
                // below.
                bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_FILTER_RESULT");
                FilterFragment filterFragment = selectListener.fragment;
                PhotoEditorActivityNew editorActivity = filterFragment.activity;
                // If the permission check fails, the picker is not opened and no message is shown.
                if (PermissionChecker.hasPermission(filterFragment.requireContext())) {
                    intent.setClass(editorActivity, PhotoPickerActivity.class);
                    intent.putExtras(bundle);
                    // The picker is started from the fragment, not the activity, so the 2335
                    // result is delivered to the fragment's onActivityResult.
                    filterFragment.startActivityForResult(intent, 2335);
                }
                return null;
            }
            case 1:
                GalleryActivity galleryActivity = (GalleryActivity) obj;
                int i2 = GalleryActivity.DEFAULT_INDEX;
                galleryActivity.getClass();
                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putInt("MAX_COUNT", 1);
                bundle.putBoolean("PREVIEW_ENABLED", false);
                bundle.putBoolean("SHOW_CAMERA", false);
                bundle.putString("MAIN_ACTIVITY", "GO_EDIT");
                if (PermissionChecker.hasPermission(galleryActivity)) {
                    intent.setClass(galleryActivity, PhotoPickerActivity.class);
                    intent.putExtras(bundle);
                    galleryActivity.startActivityForResult(intent, 2335);
                    // The gallery is finished right after launching, so it does not stay on the
                    // back stack behind the picker.
                    galleryActivity.finish();
                }
                return null;
            case 2: {
                HomeNewActivity homeActivity = (HomeNewActivity) obj;
                boolean active = HomeNewActivity.skipAdDelay;
                homeActivity.getClass();
                // Without a network the screen is not opened; only the toast is shown.
                if (FilterUtils.isNetworkAvailable(homeActivity)) {
                    homeActivity.openScreen(3);
                } else {
                    ToastUtils.showToast(homeActivity, homeActivity.getResources().getString(R.string.can_not_connect_internet));
                }
                return null;
            }
            // Any mode other than 0 to 2, including negative ones, is treated as a ShareActivity
            // target.
            default:
                ShareActivity shareActivity = (ShareActivity) obj;
                int i3 = ShareActivity.NO_REQUEST_CODE;
                shareActivity.getClass();
                if (FilterUtils.isNetworkAvailable(shareActivity)) {
                    shareActivity.openPhotoPicker(7);
                } else {
                    ToastUtils.showToast(shareActivity, shareActivity.getResources().getString(R.string.can_not_connect_internet));
                }
                return null;
        }
    }
}
