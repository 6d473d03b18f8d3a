/*
 * Runtime permission helpers over Activity. The static c validates and filters a permission array,
 * lets an activity that implements c_2 run o() first, then requests the remaining permissions
 * through b_3.b. The nested classes are thin wrappers around single Activity calls.
 */
package c0;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;

public final class b_2 extends d0.b_2 {
    public static final int c = 0;

    public static final class a_2 {
        public static void a(Activity activity) {
            activity.finishAffinity();
        }

        public static void b(Activity activity, Intent intent, int requestCode, Bundle options) {
            activity.startActivityForResult(intent, requestCode, options);
        }

        public static void c(Activity activity, IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
            activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    public static void c(Activity activity, String[] permissions, int requestCode) {
        String[] filteredPermissions = permissions;
        HashSet hashSet = new HashSet();
        for (int index = 0; index < permissions.length; index++) {
            // TextUtils.isEmpty is true for null as well as the empty string, so a null entry also
            // throws IllegalArgumentException, with the whole array in the message.
            if (TextUtils.isEmpty(permissions[index])) {
                throw new IllegalArgumentException(androidx.activity.l_2.d(new StringBuilder("Permission request for permissions "),
                        Arrays.toString(permissions), " must not contain null or empty values"));
            }
            // When k0.a_2.a() is false, the index of each POST_NOTIFICATIONS entry is collected
            // for removal; duplicates are each removed because their indices differ.
            if (!k0.a_2.a() && TextUtils.equals(permissions[index], "android.permission.POST_NOTIFICATIONS")) {
                hashSet.add(Integer.valueOf(index));
            }
        }
        int size = hashSet.size();
        if (size > 0) {
            filteredPermissions = new String[permissions.length - size];
        }
        if (size > 0) {
            // If every entry was removed, nothing is requested and o() is not called; for example,
            // a lone POST_NOTIFICATIONS entry with a() false returns here.
            if (size == permissions.length) {
                return;
            }
            int next = 0;
            // Copies the kept entries in order: [CAMERA, POST_NOTIFICATIONS, RECORD_AUDIO] with
            // index 1 removed becomes [CAMERA, RECORD_AUDIO].
            for (int position = 0; position < permissions.length; position++) {
                if (!hashSet.contains(Integer.valueOf(position))) {
                    filteredPermissions[next] = permissions[position];
                    next++;
                }
            }
        }
        // o() runs before the request is made, and only for activities implementing c_2.
        if (activity instanceof b_2.c_2) {
            ((b_2.c_2) activity).o();
        }
        b_2.b_3.b(activity, filteredPermissions, requestCode);
    }

    public interface c_2 {
        void o();
    }

    public static final class b_3 {
        public static void a(Object listener) {
            ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
        }

        public static void b(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }

        public static boolean c(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }
}
