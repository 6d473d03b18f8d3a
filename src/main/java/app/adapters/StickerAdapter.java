/*
 * Shows sticker images from a list of path strings and loads each one with Glide. On a tap, it
 * asks the editor activity to load the bitmap at that path with a new PhotoBitmapListener. The
 * listener is cast to PhotoEditorActivityNew on each tap, so it must be that activity.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoBitmapListener;

import java.util.ArrayList;
import java.util.List;

public final class StickerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final StickerListener listener;
    /**
     * Kept as the caller's own list, not a copy, so the caller must notify the adapter after
     * changing it.
     */
    public final List<String> stickers;

    public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;

        public StickerViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.image_view_item_sticker);
            ImageView lockImageView = itemView.findViewById(R.id.img_lock_pro);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Ignores taps while the holder has no adapter position, such as during removal or
            // before layout, when stickers.get would otherwise receive -1.
            if (getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
            StickerListener stickerListener = listener;
            String path = stickers.get(getAbsoluteAdapterPosition());
            PhotoEditorActivityNew activity = (PhotoEditorActivityNew) stickerListener;
            // The path and the flag true are passed to loadBitmap unchanged, together with a new
            // PhotoBitmapListener bound to the same activity.
            activity.loadBitmap(path, new PhotoBitmapListener(activity), true);
        }
    }

    public interface StickerListener {
    }

    public StickerAdapter(Context context, List<String> stickers, StickerListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context rather than the parent's, without attaching,
        // since RecyclerView adds the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_sticker, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder viewHolder = (StickerViewHolder) holder;

        String path = this.stickers.get(position);
        // Glide loads the path string straight into the image; on a recycled holder, this into
        // call replaces the previous request on that view.
        Glide.with(context).load(path).into(viewHolder.image);
    }

    @Override
    public int getItemCount() {
        return this.stickers.size();
    }
}
