/*
 * Shows a list of AlbumItem images as thumbnails in a RecyclerView. onCreateViewHolder inflates
 * one row layout per holder, and onBindViewHolder loads the item's file path into that holder's
 * image view through Glide. The list is held by reference, so the caller must notify the adapter
 * after changing it.
 */
package app.album;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;

import android.view.LayoutInflater;
import com.bumptech.glide.Glide;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

import java.util.ArrayList;

public final class HomeAlbumAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<AlbumItem> items;

    public static final class AlbumViewHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView thumbnail;

        public AlbumViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageThumb);
        }
    }

    /**
     * Accepts a raw ArrayList; every element must be an AlbumItem, or onBindViewHolder fails at
     * the cast after get.
     */
    public HomeAlbumAdapter(HomeNewActivity context, ArrayList findItems) {
        this.context = context;
        items = findItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_album_in_home, parent, false);
        return new AlbumViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        final AlbumItem item = items.get(position);

        // Decodes to a fixed 200 by 200 pixel target rather than full size, so each row holds only
        // a thumbnail-sized bitmap.
        Glide.with(context)
                .load(item.path)
                .apply(new RequestOptions().override(200, 200))
                .into(albumViewHolder.thumbnail);
    }
}
