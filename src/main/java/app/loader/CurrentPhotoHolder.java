/*
 * Prepares a camera capture into an app-owned JPEG file and keeps its path between the capture
 * intent and the later media scan. createIntent must run before show, or show does nothing.
 */
package app.loader;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;

/**
 * A photo taken with the camera: createIntent makes the file and the capture intent that writes
 * to it, show puts the taken photo into the device's gallery.
 */
public final class CurrentPhotoHolder {
    public final Context context;
    public String currentPhotoPath;

    public CurrentPhotoHolder(Context context) {
        this.context = context;
    }

    public Intent createIntent() throws IOException {
        // This directory is null when external storage is unavailable, and the internal files
        // directory is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // createTempFile creates the empty file now and adds a unique part to its name, so two
        // captures in the same millisecond still get separate files.
        File file = File.createTempFile("IMG_" + System.currentTimeMillis(), ".jpg", dir);
        currentPhotoPath = file.getAbsolutePath();
        // The authority must match a FileProvider configured for this package; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // This flag lets the camera app write into the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    public void show() {
        if (currentPhotoPath == null) {
            return;
        }
        Intent scan = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan is asked for by file path, not by the content URI handed to the camera.
        scan.setData(Uri.fromFile(new File(currentPhotoPath)));
        context.sendBroadcast(scan);
    }
}
