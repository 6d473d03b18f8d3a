/*
 * Connects LoaderManager to the photo picker. onCreateLoader builds a PhotoLoader from the
 * SHOW_GIF argument. onLoadFinished reads the cursor once, files each photo into its bucket folder
 * and into the leading all-photos folder, then gives the list to the listener.
 */
package app.loader;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import app.model.PhotoFolder;

import java.io.File;
import java.util.ArrayList;

/**
 * Loads the device's photos and sorts them into folders: the first holds every photo, then one
 * per media bucket in order of their newest photo. Files that no longer exist are skipped.
 */
public final class PhotoLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
    /** Told the folders each time the photos are loaded. */
    public interface FoldersListener {
        void onFoldersLoaded(ArrayList<PhotoFolder> folders);
    }

    public final Context context;
    public final FoldersListener listener;

    public PhotoLoaderCallbacks(Context context, FoldersListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Missing args mean GIFs are left out.
        return new PhotoLoader(context, args != null && args.getBoolean("SHOW_GIF", false));
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        ArrayList<PhotoFolder> folders = new ArrayList<>();
        PhotoFolder all = new PhotoFolder("ALL", context.getString(com.alrotix.zalvinix.photoeditor.R.string.photo_picker_all_photos));
        folders.add(all);
        // A null cursor still yields a list holding only the empty all-photos folder.
        if (cursor != null) {
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_ID);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            // Rewinding makes sure a cursor delivered again after an earlier pass is read from its
            // first row.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathColumn);
                // Each row costs one file check on disk, and rows with a null path are dropped
                // before that check.
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                int photoId = cursor.getInt(idColumn);
                String bucketId = cursor.getString(bucketColumn);
                PhotoFolder folder = null;
                // The search is linear over the folders made so far. Skipping all keeps a bucket
                // whose id equals "ALL" out of the all-photos folder. A null bucket id never
                // matches, so every such photo gets a folder of its own.
                for (PhotoFolder candidate : folders) {
                    if (candidate != all && candidate.id.equals(bucketId)) {
                        folder = candidate;
                        break;
                    }
                }
                if (folder == null) {
                    folder = new PhotoFolder(bucketId, cursor.getString(nameColumn));
                    folders.add(folder);
                }
                folder.addPhoto(photoId, path);
                // Every kept photo goes into both its bucket and all, so all keeps the cursor's
                // row order.
                all.addPhoto(photoId, path);
            }
        }
        listener.onFoldersLoaded(folders);
    }

    /**
     * No cursor is held after onLoadFinished, so there is nothing to release here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }
}
