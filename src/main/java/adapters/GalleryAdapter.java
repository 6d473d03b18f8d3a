/*
 * Shows each AlbumItem of a list as a thumbnail cell in a RecyclerView. Each cell is inflated from
 * item_my_album_in_home and bound by Glide loading the item's path into its imageThumb view. The
 * list is stored as given rather than copied, so the owner's later changes show only once the
 * adapter is notified.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumItem;

import com.alrotix.zalvinix.photoeditor.R;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The saved images of the gallery screen, one thumbnail cell each.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    public final Activity activity;
    public final List<AlbumItem> items;

    public GalleryAdapter(Activity activity, List<AlbumItem> items) {
        this.activity = activity;
        this.items = items;
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumbnail;

        public ViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageThumb);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_album_in_home, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Glide tied to the activity drops the load when the activity is destroyed, and loading
        // into a recycled cell's view replaces whatever that view was loading before.
        Glide.with(activity).load(items.get(position).path).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
