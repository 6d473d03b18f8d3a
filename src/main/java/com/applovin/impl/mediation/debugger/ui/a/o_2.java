/*
 * Handles taps for the home screen and the background screen through one listener, with the mode
 * picking the action and owner cast to that mode's screen. Mode 3 reads the tapped view's id and
 * opens settings directly or starts a tool only through runWithPermissions, with the permissions
 * that tool needs; mode 2 hands the background's source photo to the eraser screen and waits for
 * its result. Both modes first drop a quick repeated tap. Any other mode does nothing.
 */
package com.applovin.impl.mediation.debugger.ui.a;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.R;

import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import zalvinix.BackgroundFragment;

/**
 * Click handler of several screens; mode picks the action and owner must be of the type that mode
 * expects.
 */
public final class o_2 implements View.OnClickListener {
    /**
     * Cast in onClick to the type the mode needs; a mismatched owner throws ClassCastException
     * when tapped.
     */
    public final Object owner;
    public final int mode;

    public o_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3: {
                // Home tiles: each opens the picker for its tool, once the photos may be read
                // (the effects only when online); the camera takes a photo for the editor; the
                // others open the settings or the gallery.
                final com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity activity = (com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity) owner;
                // A second tap that counts as a double click returns here, so a tool is not
                // started twice.
                if (activity.isDoubleClick()) {
                    return;
                }
                // Read once per tap and passed for every tool except the camera, which needs its
                // own list that includes the camera permission.
                String[] storage = app.home.BaseEditActivity.getStoragePermissions();
                int id = view.getId();
                // Settings is the only tile started without a permission request; an id matching
                // none of the branches does nothing.
                if (id == R.id.imageViewSettings) {
                    activity.startActivity(new Intent(activity, com.alrotix.zalvinix.photoeditor.screen.SettingsActivity.class));
                } else if (id == R.id.viewMainBeauty) {
                    activity.runWithPermissions(new app.home.DelayedHomeTask(activity, 0), storage);
                } else if (id == R.id.viewAnimationBody || id == R.id.bodyFloatButton) {
                    activity.runWithPermissions(new app.home.ShareOrHomeDelayedTask(activity, 0), storage);
                } else if (id == R.id.viewMainChangeBg || id == R.id.viewMainChangeBgTool) {
                    activity.runWithPermissions(new zalvinix.PickerLaunchTask(activity, 2), storage);
                } else if (id == R.id.viewMainWing) {
                    activity.runWithPermissions(new app.home.HomeCallable(activity, 0), storage);
                } else if (id == R.id.viewMainNeon) {
                    activity.runWithPermissions(new app.home.NetworkCheckTask(activity), storage);
                } else if (id == R.id.viewMainDrip) {
                    activity.runWithPermissions(new app.home.PhotoPickerCallable(activity, 1), storage);
                } else if (id == R.id.viewMainFrame || id == R.id.viewMainChangeSky || id == R.id.viewMainEditor
                        || id == R.id.tvEditNow) {
                    // Frame maps to 4, sky to 8, and editor or "edit now" to 14; the code is final
                    // so the anonymous Callable can capture it and open the picker with it when
                    // called.
                    final int code = id == R.id.viewMainFrame ? 4 : id == R.id.viewMainChangeSky ? 8 : 14;
                    activity.runWithPermissions(new java.util.concurrent.Callable<Object>() {
                        @Override
                        public Object call() {
                            activity.openPhotoPicker(code);
                            return null;
                        }
                    }, storage);
                } else if (id == R.id.viewMainCamera) {
                    // On API 33 and above a different permission array is used, chosen by SDK_INT
                    // at the tap.
                    activity.runWithPermissions(new app.home.HomeCallable(activity, 1),
                            android.os.Build.VERSION.SDK_INT >= 33 ? app.home.BaseEditActivity.PERMISSIONS_33_WITH_CAMERA : app.home.BaseEditActivity.PERMISSIONS_WITH_CAMERA);
                } else if (id == R.id.tvMyGalleryMore) {
                    activity.runWithPermissions(new app.home.DelayedHomeTask(activity, 1), storage);
                }
                return;
            }
            case 2: {
                // Background eraser: the source photo goes to the eraser screen through its static
                // field; the cut-out comes back in BackgroundFragment.sharedBitmap (request 1024).
                BackgroundFragment fragment = (BackgroundFragment) owner;
                if (fragment.isDoubleClick()) {
                    return;
                }
                // With no source photo the tap does nothing and no screen opens.
                Bitmap bitmap = fragment.sourceBitmap;
                if (bitmap != null) {
                    // Both statics are set before the launch, so the new screen finds them already
                    // in place; skipSegmentation is reset to false on every launch, so a value
                    // left by an earlier launch is not reused.
                    EraseActivity.originalBitmap = bitmap;
                    EraseActivity.skipSegmentation = false;
                    Intent intent = new Intent(fragment.activity, EraseActivity.class);
                    // Marks the launch as coming from the background screen.
                    intent.putExtra("openFrom", "openFromBG");
                    // Started from the fragment, not the activity, so the result comes back to the
                    // fragment's onActivityResult with this request code.
                    fragment.startActivityForResult(intent, 1024);
                }
                return;
            }
        }
    }
}
