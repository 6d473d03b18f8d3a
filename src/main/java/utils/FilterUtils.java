/*
 * Reports whether the device has an active, connected network; the two other methods are aliases
 * that give the same answer.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The network check that screens make before they fetch remote styles.
 */
public final class FilterUtils {
    private FilterUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getSystemService can return null, which counts as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which also counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean hasConnection(Context context) {
        return isNetworkAvailable(context);
    }
}
