package toast;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alrotix.zalvinix.photoeditor.R;

import java.io.File;

/**
 * Short messages and sharing an image to one app.
 */
public final class ToastUtils {
    /** Read by callers only to make sure the class is loaded before they go on. */
    public static final int CLASS_INIT = 0;
    public static final int INITIAL_STATE = CLASS_INIT;

    private ToastUtils() {
    }

    public static void show(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }

    /**
     * Sends the image at path, with the app name and the link as text, to the app whose package
     * is target. Shows a message when that app is not installed.
     */
    public static void shareToApp(Activity activity, String path, String name, String link, String target) {
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(path));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.setPackage(target);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, name);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            show(activity, activity.getString(R.string.share_app_not_installed));
        }
    }
}
