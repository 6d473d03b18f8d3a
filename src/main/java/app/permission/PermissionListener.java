/*
 * A Dexter multi-permission listener. If every permission is granted it runs the task, and a
 * permanent denial shows ExitDialog. Any other denial does nothing, so the task does not run.
 */
package app.permission;

import android.app.Activity;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.rating.ExitDialog;

import java.util.List;

/**
 * Runs the task once every asked permission is granted; a permanent denial shows why the app
 * needs it.
 */
public final class PermissionListener implements MultiplePermissionsListener {
    public final Activity activity;
    public final Runnable onGranted;

    public PermissionListener(Activity activity, Runnable onGranted) {
        this.activity = activity;
        this.onGranted = onGranted;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            onGranted.run();
        } else if (report.isAnyPermissionPermanentlyDenied()) {
            // The dialog is tied to the activity given at construction.
            new ExitDialog(activity).show();
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        // The request goes on without any rationale UI, so the system prompt is shown again.
        token.continuePermissionRequest();
    }
}
