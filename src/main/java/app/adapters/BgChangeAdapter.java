/*
 * Shows a row of background thumbnails in a RecyclerView, with a border around the selected entry
 * and a lock icon on entries that are not unlocked. onBindViewHolder loads each thumbnail with
 * Glide and attaches a BgClickListener to the image area. That listener reports the tap to the
 * shared BgSelectListener and, for unlocked items, writes selectedIndex and previousIndex back on
 * this adapter. setSelectedIndex moves the highlight from outside the adapter and redraws only the
 * two affected rows. The items list is filled by the caller; nothing in this class adds to it.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.ArrayList;

import bgchange.BgItem;
import listeners.BgSelectListener;

public final class BgChangeAdapter extends RecyclerView.Adapter {

    /**
     * Edge length in pixels for each row's square image area and for the height of its line view;
     * the line gets half of it as its width.
     */
    public final int itemSize;
    public final BgSelectListener listener;
    public final boolean enabled;
    public final Context context;
    public final ArrayList<BgItem> items = new ArrayList();
    /**
     * Starts at 1, so the second entry is highlighted before any tap; index 0 is the
     * gallery-picker entry while enabled is true.
     */
    public int selectedIndex;
    /**
     * Row highlighted before the last change, kept so that row can be rebound without its border.
     */
    public int previousIndex;

    public BgChangeAdapter(PhotoEditorActivityNew activity, int itemSize, BgSelectListener listener){
        selectedIndex = 1;
        previousIndex = 0;
        enabled = true;
        this.context = (Context)activity;
        this.itemSize = itemSize;
        this.listener =  listener;
    }

    /**
     * Linear search comparing each BgItem.name with equals; returns the first matching position,
     * or -1 when nothing matches or the list is empty. For names ["a", "b"], indexOf("b") returns
     * 1.
     */
    public final int indexOf(String ur){
        int url = 0;
        while(true){
            final int index = url;
            if( index >= items.size() ) break;
            if(items.get(index).name.equals(ur) ) return index;
            ++url;
        }
        return -1;
    }

    /**
     * The old index is saved before it is overwritten so both rows can be redrawn. A -1 on either
     * side skips that notify, so setSelectedIndex(-1) only clears the old border. Example: with 3
     * selected, setSelectedIndex(5) rebinds rows 3 and 5.
     */
    public final void setSelectedIndex(int index){
        previousIndex = selectedIndex;
        selectedIndex = index;
        if( previousIndex != -1) notifyItemChanged(previousIndex);
        if( selectedIndex != -1) notifyItemChanged(selectedIndex);
    }

    @Override
    public final int getItemCount(){
        return items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        return new BgChangeViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bg_change, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
        final BgChangeViewHolder viewHolder = (BgChangeViewHolder) holder;
        // The row index comes from the holder's current absolute adapter position, not from the
        // position argument.
        final int idx = viewHolder.getAbsoluteAdapterPosition();

        final BgChangeAdapter parent = viewHolder.adapter;
        final BgItem item = parent.items.get(idx);
        // Every bind sets the border explicitly, so a recycled view does not keep a border from
        // the row it showed before.
        int visibility = idx == parent.selectedIndex ? View.VISIBLE: View.GONE;
        viewHolder.selectedBorder.setVisibility(visibility);

        if(item.unlocked){
            viewHolder.lockIcon.setVisibility(View.GONE);
        }else {
            viewHolder.lockIcon.setVisibility(View.VISIBLE);
        }

        final ShapeableImageView image = viewHolder.thumbnail;

        final Context context = parent.context;

        // the first entry opens the gallery picker
        if( parent.enabled && idx == 0 ){
            // A fixed drawable serves as both image and placeholder. The click handler here is not
            // BgClickListener, so this entry never runs that class's selection update.
            Glide.with(context).load(R.drawable.bg_pick_gallery).placeholder(R.drawable.bg_pick_gallery).into(image);
            viewHolder.layoutImage.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(viewHolder,1));
            viewHolder.line.setVisibility(View.GONE);
        }else{
            // Reaching this branch with idx 0 is only possible when enabled is false; the check
            // keeps the divider off the first row in that case too.
            if(item.hasDivider && idx != 0)
            {
                viewHolder.line.setVisibility(View.VISIBLE);
            }else
            {
                viewHolder.line.setVisibility(View.GONE);
            }
            // The thumbnail is loaded as a bitmap from source.thumbUrl, with a loading icon until
            // it arrives. The listener captures the item and the idx seen at bind time.
            Glide.with(context).asBitmap().placeholder(R.drawable.icon_loading_resource).load((String)item.source.thumbUrl).into(image);
            viewHolder.layoutImage.setOnClickListener(new BgClickListener(viewHolder,item,idx));
        }
    }

    /**
     * Holds the row views and a reference to the enclosing adapter, which the click listeners use
     * to reach its listener and selection fields.
     */
    public final class BgChangeViewHolder extends RecyclerView.ViewHolder {

        public final BgChangeAdapter adapter = BgChangeAdapter.this;
        public final ShapeableImageView thumbnail;
        public final View selectedBorder;
        public final View lockIcon;
        public final LinearLayout line;
        public final RelativeLayout layoutImage;

        public BgChangeViewHolder(View itemView){
            super(itemView);
            thumbnail = (ShapeableImageView)itemView.findViewById(R.id.imageViewItem1);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            lockIcon = itemView.findViewById(R.id.img_lock_pro);
            line = (LinearLayout)itemView.findViewById(R.id.line);
            layoutImage = (RelativeLayout)itemView.findViewById(R.id.layoutImage);

            layoutImage.getLayoutParams().width = itemSize;

            ViewGroup.LayoutParams lp = layoutImage.getLayoutParams();
            lp.height = itemSize;

            line.getLayoutParams().height = itemSize;

            line.getLayoutParams().width = itemSize/2;
        }
    }
}
