/*
 * Routes clicks from several editor screens through one listener class. The mode given at
 * construction picks the branch, and it also decides what type the stored target is cast to.
 * Adjust and skin-smoothing saves are scheduled as callbacks through DelayedExecutor. Background
 * and hair panels simply close, and the edit activity goes back. Any other mode opens the
 * single-photo gallery picker behind a storage permission request. A mode paired with a target of
 * another type fails with a ClassCastException on click.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.view.View;

import app.ads.DelayedExecutor;
import app.home.BaseEditActivity;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.GalleryActivity;

/** Shared click listener whose action depends on the mode. */
public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    /** Stores a selected mode and delegate object. */
    public ActionClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    /** Runs the click action selected by the mode. */
    @Override
    public final void onClick(View view) {
        int i = mode;
        Object obj = target;
        switch (i) {
            case 0:
                AdjustFragment adjustFragment = (AdjustFragment) obj;
                jp.co.cyberagent.android.gpuimage.GPUImage imageView = adjustFragment.imageView.getGPUImage();
                // The filtered bitmap is taken at click time, so the save callback works on the
                // image as it looked when save was pressed.
                Bitmap resultBitmap = imageView.getBitmapWithFilterApplied();
                DelayedExecutor.runDelayed(new AdjustSaveCallback(adjustFragment, resultBitmap), 60000);
                return;
            case 1:
                BackgroundFragment backgroundFragment = (BackgroundFragment) obj;
                Bitmap bitmap = BackgroundFragment.sharedBitmap;
                backgroundFragment.dismissSafely();
                return;
            case 2:
                HairFragment hairFragment = (HairFragment) obj;
                int hairMode = HairFragment.DEFAULT_VALUE;
                hairFragment.dismissSafely();
                return;
            case 3:
                SkinSmoothFragment skinSmoothFragment = (SkinSmoothFragment) obj;
                int i2 = SkinSmoothFragment.INITIAL_FLAG;
                // A repeated tap returns here, before a second save callback can be scheduled.
                if (skinSmoothFragment.isDoubleClick()) {
                    return;
                }
                DelayedExecutor.runDelayed(new SkinSaveCallback(skinSmoothFragment), 60000);
                return;
            case 4:
                BaseEditActivity baseEditActivity = (BaseEditActivity) obj;
                String[] permissions = BaseEditActivity.PERMISSIONS_WITH_CAMERA;
                baseEditActivity.onBackPressed();
                return;
            // Every mode other than 0 to 4 lands here, so the target must then be a
            // GalleryActivity.
            default:
                GalleryActivity galleryActivity = (GalleryActivity) obj;
                int i3 = GalleryActivity.DEFAULT_INDEX;
                galleryActivity.getClass();
                // Mode 1 of PickerLaunchTask is its GalleryActivity branch, which opens the picker
                // for one photo with the edit result tag.
                PickerLaunchTask pickerTask = new PickerLaunchTask(galleryActivity, 1);
                galleryActivity.getString(R.string.dialog_permission_storage);
                galleryActivity.runWithPermissions(pickerTask, BaseEditActivity.getStoragePermissions());
                return;
        }
    }
}
