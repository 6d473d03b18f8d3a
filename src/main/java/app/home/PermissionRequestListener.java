/*
 * Dexter listener that completes runWithPermissions once the user answers the prompt. It runs the
 * stored task only when every requested permission is granted, and clears the owner's pendingTasks
 * if that task throws. A rationale request just continues the prompt without showing an
 * explanation.
 */
package app.home;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.rating.ExitDialog;

import java.util.List;
import java.util.concurrent.Callable;

public final class PermissionRequestListener implements MultiplePermissionsListener {
    public final BaseEditActivity owner;
    public final Callable callable;

    public PermissionRequestListener(BaseEditActivity owner, Callable callable) {
        this.owner = owner;
        this.callable = callable;
    }

    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
        token.continuePermissionRequest();
    }

    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            try {
                Callable task = this.callable;
                task.call();
            } catch (Exception e) {
                this.owner.pendingTasks.clear();
            }
        }

        // This is checked separately from the grant test, so a permanent denial clears
        // pendingTasks and shows ExitDialog.
        if (report.isAnyPermissionPermanentlyDenied()) {
            this.owner.pendingTasks.clear();
            (new ExitDialog(this.owner)).show();
        }

    }
}
