/*
 * Feeds the photo picker's folder list. Each row shows a folder's name, its photo count and its
 * first photo as the cover, which Glide loads. Rows come from the folders list, each cast to
 * PhotoFolder, and recycled rows are reused through convertView.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.PhotoFolder;

import com.alrotix.zalvinix.photoeditor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The rows of the picker's folder list: cover, name and number of photos.
 */
public final class FolderAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList folders;

    public FolderAdapter(Context context, ArrayList folders) {
        this.context = context;
        this.folders = folders;
    }

    @Override
    public int getCount() {
        // A null folder list shows as an empty list instead of failing.
        return folders == null ? 0 : folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_picker_folder, parent, false);
        PhotoFolder folder = (PhotoFolder) folders.get(position);
        ((TextView) view.findViewById(R.id.textFolderName)).setText(folder.name);
        ((TextView) view.findViewById(R.id.textFolderCount)).setText(String.valueOf(folder.photoPaths.size()));
        ImageView cover = view.findViewById(R.id.imageFolderCover);
        // An empty folder clears the cover, so a recycled row does not keep the image of the
        // folder it showed before.
        if (folder.photoPaths.isEmpty()) {
            cover.setImageDrawable(null);
        } else {
            Glide.with(context).load(folder.photoPaths.get(0)).into(cover);
        }
        return view;
    }
}
