/*
 * Shows background choices as square thumbnails, with a border on the selected row, a lock icon on
 * items not unlocked and an optional divider. onBindViewHolder loads each thumbnail with Glide and
 * attaches a fresh BgItemClickListener. That listener changes selectedPosition and
 * previousPosition on this adapter and rebinds both rows. The adapter itself never adds to items.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.ArrayList;

import listeners.BackgroundPickListener;
import models.BackgroundItem;

public final class BgAdapter extends RecyclerView.Adapter {

    /**
     * Side length in pixels for each cell's image box. The divider gets the same height and half
     * the width, so 120 gives a 120x120 image and a 60x120 line.
     */
    public final int itemSize;
    public final Context context;
    public final BackgroundPickListener listener;
    public final ArrayList<BackgroundItem> items;
    /**
     * Row whose border is visible. It starts at row 0 and is moved by BgItemClickListener for
     * unlocked items.
     */
    public int selectedPosition;
    /**
     * Row that held the selection before the last move, kept so that row can be rebound to hide
     * its border.
     */
    public int previousPosition;

    public BgAdapter(PhotoEditorActivityNew context, int itemSize, BackgroundPickListener listener) {
        this.context = context;
        this.itemSize = itemSize;
        this.listener = listener;
        this.items = new ArrayList<>();
        this.selectedPosition = 0;
        this.previousPosition = 0;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BgViewHolder vh = (BgViewHolder) holder;
        BackgroundItem item = this.items.get(position);

        // Every other row hides the border with GONE, which matters because a recycled view keeps
        // the last row's visibility.
        vh.selectedBorder.setVisibility(position == vh.adapter.selectedPosition ? View.VISIBLE : View.GONE);
        if ((item).unlocked) {
            (vh).lockIcon.setVisibility(View.GONE);
        } else {
            (vh).lockIcon.setVisibility(View.VISIBLE);
        }

        // Row 0 never shows the divider, even when its item has hasLine set.
        if ((item).hasLine && position != 0) {
            (vh).lineLayout.setVisibility(View.VISIBLE);
        } else {
            (vh).lineLayout.setVisibility(View.GONE);
        }

        Context context = vh.adapter.context;
        ShapeableImageView imageView = (vh).image;
        // resource.b supplies the thumbnail, while the click listener loads resource.c for the
        // full image.
        String thumbnail = (String) item.resource.b;
        // Row 0 gets the ic_none_select placeholder and every other row the loading one. Both
        // decode to a bitmap with no cross-fade.
        if (position == 0) {
            com.bumptech.glide.RequestBuilder req = (com.bumptech.glide.RequestBuilder)
                    ((com.bumptech.glide.RequestBuilder)
                            com.bumptech.glide.Glide.with(context).asBitmap().dontAnimate())
                            .placeholder(R.drawable.ic_none_select);
            (req.load(thumbnail)).into(imageView);
        } else {
            com.bumptech.glide.RequestBuilder req = (com.bumptech.glide.RequestBuilder)
                    ((com.bumptech.glide.RequestBuilder)
                            com.bumptech.glide.Glide.with(context).asBitmap().dontAnimate())
                            .placeholder(R.drawable.icon_loading_resource);
            (req.load(thumbnail)).into(imageView);
        }

        // A new listener is made on each bind, so it carries this row's current position and item.
        vh.imageLayout.setOnClickListener(new BgItemClickListener(vh, position, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // gives params of the parent's type for the holder to resize.
        return new BgViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg_change, parent, false));
    }

    public final class BgViewHolder extends RecyclerView.ViewHolder {

        public final BgAdapter adapter;
        public final ShapeableImageView image;
        public final View selectedBorder;
        public final View lockIcon;
        public final LinearLayout lineLayout;
        public final RelativeLayout imageLayout;

        public BgViewHolder(View itemView) {
            super(itemView);
            this.adapter = BgAdapter.this;
            this.image = itemView.findViewById(R.id.imageViewItem1);
            this.selectedBorder = itemView.findViewById(R.id.selectedBorder);
            this.lockIcon = itemView.findViewById(R.id.img_lock_pro);
            this.lineLayout = itemView.findViewById(R.id.line);
            this.imageLayout = itemView.findViewById(R.id.layoutImage);
            // Setting the params before first layout fixes every cell to itemSize, whatever the
            // layout file says.
            imageLayout.getLayoutParams().width = (adapter).itemSize;
            imageLayout.getLayoutParams().height = (adapter).itemSize;
            lineLayout.getLayoutParams().height = (adapter).itemSize;
            lineLayout.getLayoutParams().width = (adapter).itemSize / 2;
        }
    }
}
