/*
 * Shows the photos of the folder at currentDirectoryIndex as a grid of square cells and tracks one
 * selected position. Each bind loads the photo through Glide, cropped to a square sized from the
 * screen width, and marks the cell when it counts as selected. A tap toggles selectedIndex,
 * rebinds every cell and passes the chosen photo to selectionListener, or null when the selection
 * is cleared.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.model.PhotoFolder;

import com.alrotix.zalvinix.photoeditor.R;
import com.applovin.exoplayer2.a.q0_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import picker.PhotoItem;

/**
 * The photos of the chosen folder as square cells. Tapping a photo selects it (a second tap
 * clears the selection) and tells selectionListener; origin paths start selected.
 */
public final class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> {
    public final FragmentActivity activity;
    public final ArrayList folders;
    public final ArrayList<String> originPaths;
    public final int columnCount;
    public final boolean singleSelection;
    public boolean showCamera;
    public int currentDirectoryIndex = 0;
    /**
     * -1 means nothing has been tapped yet. While it stays negative, cells whose path is in
     * originPaths are shown as selected.
     */
    public int selectedIndex = -1;
    public q0_2 selectionListener;

    public PhotoGridAdapter(FragmentActivity activity, ArrayList folders, ArrayList<String> originPaths, int columnCount, boolean singleSelection) {
        this.activity = activity;
        this.folders = folders;
        this.originPaths = originPaths;
        this.columnCount = columnCount;
        this.singleSelection = singleSelection;
    }

    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public final ImageView photo;
        public final View selectedMark;

        public PhotoViewHolder(View view) {
            super(view);
            photo = view.findViewById(R.id.imagePickerPhoto);
            selectedMark = view.findViewById(R.id.viewPickerSelected);
        }
    }

    private ArrayList<PhotoItem> currentPhotos() {
        // With no folders, or an index past the end, the list is empty, so the grid shows no cells
        // and every count is 0.
        if (folders == null || currentDirectoryIndex >= folders.size()) {
            return new ArrayList<>();
        }
        return ((PhotoFolder) folders.get(currentDirectoryIndex)).getPhotos();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PhotoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_picker_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        final PhotoItem item = currentPhotos().get(position);
        // Each cell is a square of screen width divided by columnCount. For example, 1080 px over
        // 3 columns gives 360 px, and integer division drops any remainder.
        int side = activity.getResources().getDisplayMetrics().widthPixels / columnCount;
        Glide.with(activity).load(item.path).apply(new RequestOptions().override(side, side).centerCrop()).into(holder.photo);
        // After the first tap, only selectedIndex marks a cell and originPaths no longer count.
        boolean selected = position == selectedIndex
                || (selectedIndex < 0 && originPaths != null && originPaths.contains(item.path));
        holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, because the bound position can be
                // stale after changes. NO_POSITION means the cell has no position and the tap is
                // ignored.
                int clicked = holder.getAdapterPosition();
                if (clicked == RecyclerView.NO_POSITION) {
                    return;
                }
                // Tapping the selected cell clears the selection, and tapping another cell moves
                // it there. For example, with 2 selected, tapping 5 gives 5, and tapping 5 again
                // gives -1.
                selectedIndex = clicked == selectedIndex ? -1 : clicked;
                // Every cell is rebound, so the old mark goes away and the new one appears.
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.b(selectedIndex < 0 ? null : currentPhotos().get(selectedIndex), false);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return currentPhotos().size();
    }
}
