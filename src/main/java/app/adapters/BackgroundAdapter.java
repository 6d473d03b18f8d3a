/*
 * Binds BackgroundItem entries into square RecyclerView tiles. Each tile loads its image by path
 * through Glide and shows a selection border, a lock icon and an optional separator line. The list
 * starts empty and other code fills it through the public items field. setSelectedPosition records
 * the current and previous indexes and rebinds only the two affected rows; onBindViewHolder then
 * compares each row's position with selectedPosition to show or hide the border. Tile and line
 * sizes come from itemSize, which is fixed at construction.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import background.BackgroundItem;
import background.BackgroundListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import model.ImageSource;

import java.util.ArrayList;

public final class BackgroundAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Side length in pixels of each square tile; the separator line takes this height and half
     * this width.
     */
    public final int itemSize;
    public final BackgroundListener listener;
    /**
     * Starts at 1, so the second tile draws as selected until setSelectedPosition is called; -1
     * matches no row, so it shows no border anywhere.
     */
    public int selectedPosition = 1;
    /**
     * Set by setSelectedPosition to the selection it replaces.
     */
    public int previousPosition = 0;
    public final ArrayList<BackgroundItem> items = new ArrayList<>();

    public BackgroundAdapter(PhotoEditorActivityNew context, int itemSize, BackgroundListener listener) {
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
    }

    /** The wings screen's name for setSelectedPosition. */
    public final void updateSelection(int position) {
        setSelectedPosition(position);
    }

    /**
     * Notifies only the old and new rows, so the old one drops its border and the new one gains it
     * without rebinding the whole list. Example: moving from 1 to 4 sets previousPosition to 1 and
     * rebinds rows 1 and 4. A -1 on either side skips that notify, since it names no row.
     */
    public final void setSelectedPosition(int position) {
        int i = this.selectedPosition;
        this.previousPosition = i;
        this.selectedPosition = position;
        if (i != -1) notifyItemChanged(i);
        int i2 = this.selectedPosition;
        if (i2 != -1) notifyItemChanged(i2);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BackgroundViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bg_change, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;
        BackgroundItem item = this.items.get(i);
        // Tests the holder's current absolute adapter position rather than the bind index against
        // the selection.
        holder.selectedBorder.setVisibility(holder.getAbsoluteAdapterPosition() == this.selectedPosition ? View.VISIBLE : View.GONE);
        boolean unlocked = item.unlocked;
        View lockImageView = holder.lockIcon;
        if(unlocked){
            lockImageView.setVisibility(View.GONE);

        }else{
            // Locked items keep the lock icon visible; unlocked items hide it with GONE.
            lockImageView.setVisibility(View.VISIBLE);
        }
        // The first item never shows the separator line
        boolean showLine = item.showLine;
        if(  showLine && holder.getAbsoluteAdapterPosition() !=0 ){
            holder.line.setVisibility(View.VISIBLE);
        }else{
            holder.line.setVisibility(View.GONE);
        }

        ((RequestBuilder<Bitmap>) ((RequestBuilder<Bitmap>) Glide.with(this.context).asBitmap().placeholder(R.drawable.icon_loading_resource)).load((String) item.source.path)).into(holder.image);
        final ImageSource source = item.source;
        final int position = i;
        final BackgroundItem backgroundItem = item;
        // The image is requested as a Bitmap from item.source.path, with icon_loading_resource
        // shown until it arrives. The click listener is rebuilt on every bind with the holder,
        // source, position and item as they are at that moment, so a recycled holder always
        // carries the listener for its latest row.
        holder.layoutImage.setOnClickListener(new StickerClickListener(holder, source, position, backgroundItem));
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * Holds the views of one tile and sizes them once when the holder is created, so every tile
     * shares the same itemSize.
     */
    public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public final BackgroundAdapter adapter = BackgroundAdapter.this;
        public final ShapeableImageView image;
        public final View selectedBorder;
        public final View lockIcon;
        public final LinearLayout line;
        public final RelativeLayout layoutImage;

        public BackgroundViewHolder(View view) {
            super(view);
            this.image = (ShapeableImageView) view.findViewById(R.id.imageViewItem1);
            // Center-crop fills the square without distortion by cropping whichever side
            // overflows; color_line is set as the image's background.
            this.image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.image.setBackgroundColor(ContextCompat.getColor(context, R.color.color_line));
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            this.lockIcon = view.findViewById(R.id.img_lock_pro);
            this.line = view.findViewById(R.id.line);

            layoutImage = this.itemView.findViewById(R.id.layoutImage);
            // Forces the tile to itemSize by itemSize and the line to full height at half width.
            // For itemSize 120, the tile is 120x120 and the line is 60 wide and 120 tall.
            layoutImage.getLayoutParams().width = itemSize;
            layoutImage.getLayoutParams().height = itemSize;
            line.getLayoutParams().height = itemSize;
            line.getLayoutParams().width = itemSize / 2;
        }
    }
}
