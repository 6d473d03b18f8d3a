/*
 * Base screen for editing activities. onCreate makes the app's working folders, inflates the
 * subclass layout and wires the back button. Subclasses gate work behind runtime permissions with
 * runWithPermissions, which either runs the task at once or hands it to PermissionRequestListener.
 * It also owns a single loading dialog and a click-debounce timestamp, plus the exit dialog and
 * pendingTasks list that the companion action and listener classes reach into.
 */
package app.home;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.DelayedExecutor;
import dialog.ConfirmDialog;

import com.karumi.dexter.Dexter;
import com.alrotix.zalvinix.photoeditor.R;

import compat.ColorResources;

import base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import zalvinix.ActionClickListener;

public abstract class BaseEditActivity extends BaseActivity {
    /**
     * Permission sets split by API level: the _33 arrays use the media-images permission of API 33
     * and later, and the others use the older storage pair.
     */
    public static final String[] PERMISSIONS_WITH_CAMERA =
            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static final String[] PERMISSIONS_33_WITH_CAMERA =
            new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.CAMERA"};
    public static final String[] STORAGE_PERMISSIONS =
            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] MEDIA_PERMISSIONS_33 =
            new String[]{"android.permission.READ_MEDIA_IMAGES"};

    public final ArrayList pendingTasks = new ArrayList();

    public Dialog exitDialog;
    public ConfirmDialog confirmDialog;

    public Animation buttonAnimation;
    public Dialog loadingDialog;
    public long lastClickTime = System.currentTimeMillis();
    public TextView titleView;

    public abstract int getLayoutId();
    /**
     * With confirm set, dismissing and finishing are left to DismissAndFinishAction, which
     * DelayedExecutor runs after a delay of 30000. Otherwise it dismisses exitDialog and performs
     * the default back handling right away. exitDialog must be non-null on both paths.
     */
    public static void onBackRequested(BaseEditActivity activity, boolean confirm) {
        BaseEditActivity this_ = activity;
        if (confirm) {
            DelayedExecutor.schedule(new DismissAndFinishAction(this_), 30000);
        } else {
            this_.exitDialog.dismiss();
            this_.superOnBackPressed();
        }

        return;
    }

    public static String[] getStoragePermissions() {
        String[] result;
        if (Build.VERSION.SDK_INT >= 33) {
            result = MEDIA_PERMISSIONS_33;
        } else {
            result = STORAGE_PERMISSIONS;
        }
        return result;
    }

    public final boolean isDoubleClick() {
        boolean result;
        long currentTime = System.currentTimeMillis();
        long dt = currentTime - this.lastClickTime;
        // Example: for clicks at t and t+300, the second one returns true. Only a click that
        // passes updates lastClickTime, so rapid taps stay blocked until 400 ms after the last
        // accepted one.
        if (dt < (long) 400) {
            result = true;
        } else {
            this.lastClickTime = currentTime;
            result = false;
        }
        return result;
    }

    /**
     * Checks each permission in turn and stops at the first one that is not granted; if all of
     * them pass, the action runs on the spot. An exception from the action clears pendingTasks
     * instead of propagating.
     */
    public final void runWithPermissions(Callable action, String... perms) {
        int index = 0;
        int count = perms.length;

        while (true) {
            if (index < count) {
                String permission = perms[index];
                int status = ColorResources.checkPermission(this, permission);
                if (status != 0) {
                    // At least one permission is missing, so ask for all of them.
                    Dexter.withContext(this).withPermissions(perms)
                            .withListener(new PermissionRequestListener(this, action))
                            .withErrorListener(new com.applovin.exoplayer2.c0_2(5))
                            .onSameThread()
                            .check();
                    return;
                }
                ++index;
            } else {
                try {
                    action.call();
                } catch (Exception e) {
                    this.pendingTasks.clear();
                }
                return;
            }
        }
    }


    public final void dismissLoading() {
        if (!this.isFinishing() && !this.isDestroyed() && this.loadingDialog != null) {
            if (this.loadingDialog.isShowing()) {
                this.loadingDialog.dismiss();
            }
        }

    }

    /**
     * Replaces any showing loading dialog with a fresh one that neither back nor an outside tap
     * can cancel, so only dismissLoading closes it. Both methods do nothing once the activity is
     * finishing or destroyed.
     */
    public final void showLoading() {
        if (!this.isFinishing() && !this.isDestroyed()) {
            if (this.loadingDialog != null) {
                if (this.loadingDialog.isShowing()) {
                    this.loadingDialog.dismiss();
                }
            }

            Dialog dialog = new Dialog(this);
            this.loadingDialog = dialog;
            dialog.setContentView(R.layout.dialog_loading);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] path = new String[]{
                "/Magic",
                "/Background",
                "/Frame",
                "/Sky",
                "/MyCreative"
        };
        // Creates each of the five folders under internal files storage on every creation; mkdirs
        // also builds missing parents, and its result is not checked.
        for (int i = 0; i < 5; ++i) {
            String folder = path[i];
            File file = new File(this.getFilesDir() + folder);
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        this.setContentView(this.getLayoutId());
        this.buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.gps_button_animation);
        View view = this.findViewById(R.id.im_back);
        this.titleView = (TextView) this.findViewById(R.id.tv_title);
        ImageView backButton = (ImageView) view;
        if (backButton != null) {
            backButton.setOnClickListener(new ActionClickListener(this, 4));
        }
    }

    /**
     * Lets the static onBackRequested reach the inherited back handling, which it cannot call
     * through super itself.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
