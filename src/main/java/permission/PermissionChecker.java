/*
 * Reports whether every storage permission the editor asks for passes
 * ColorResources.checkPermission; check and isGranted give the same answer as hasPermission.
 */
package permission;

import android.content.Context;

import app.home.BaseEditActivity;
import compat.ColorResources;

/**
 * Whether the app may read the photos on the device.
 */
public final class PermissionChecker {
    private PermissionChecker() {
    }

    public static boolean hasPermission(Context context) {
        // Returns false at the first permission whose result is not 0, and returns true if the
        // permission list is empty.
        for (String permission : BaseEditActivity.getStoragePermissions()) {
            if (ColorResources.checkPermission(context, permission) != 0) {
                return false;
            }
        }
        return true;
    }

    public static boolean check(Context context) {
        return hasPermission(context);
    }

    public static boolean isGranted(Context context) {
        return hasPermission(context);
    }
}
