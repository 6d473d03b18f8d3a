/*
 * Lists sketch styles as square thumbnails in a RecyclerView, with a "none" tile fixed at row 0.
 * selectedPosition marks which row shows the selection border, and the two click listeners update
 * it and previousPosition, then rebind both rows. items starts empty, and getItemCount follows its
 * size. Each bound row loads its image with Glide and gets a new listener carrying its position.
 */
package app.sketch;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import listeners.BgSelectListener;

import android.view.LayoutInflater;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.ArrayList;

public final class SketchAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<SketchItem> items;
    public final int imageSize;
    public final boolean showNone;
    public final BgSelectListener selectionCallback;
    /**
     * Starts at 1, so the first style after the "none" tile shows the border before any tap;
     * previousPosition starts at 0.
     */
    public int selectedPosition;
    public int previousPosition;

    public SketchAdapter(PhotoEditorActivityNew context, int imageSize, BgSelectListener selectionCallback) {
        selectedPosition = 1;
        previousPosition = 0;
        items = new ArrayList<>();
        // Always true, so row 0 is bound as the "none" tile whatever its item holds, though an
        // item must still exist at index 0.
        showNone = true;

        this.context = context;
        this.imageSize = imageSize;
        this.selectionCallback = selectionCallback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sketch, parent, false);
        return new SketchViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SketchViewHolder viewHolder = (SketchViewHolder) holder;

        // Uses the holder's absolute adapter position instead of the position argument; both the
        // item lookup and the border check rely on it.
        int holderPosition = viewHolder.getAbsoluteAdapterPosition();
        SketchItem item = items.get(holderPosition);
        viewHolder.selectedBorder.setVisibility(holderPosition == selectedPosition ? View.VISIBLE : View.GONE);

        // Row 0 shows the fixed "none" drawable and never shows the side line.
        if (showNone && holderPosition == 0) {
            ((RequestBuilder) Glide.with(context).load(R.drawable.ic_none_select).placeholder(R.drawable.ic_none_select))
                    .into(viewHolder.imageView);
            viewHolder.imageLayout.setOnClickListener(new NoneItemClickListener(viewHolder, holderPosition));
            viewHolder.lineLayout.setVisibility(View.GONE);
        } else {
            // The side line shows only for items flagged selected, and never on row 0, even when
            // showNone is off.
            if (item.getSelected() && holderPosition != 0) {
                viewHolder.lineLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.lineLayout.setVisibility(View.GONE);
            }

            ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap().centerCrop())
                    .placeholder(R.drawable.icon_loading_resource))
                    .load(item.getImageResId()).into(viewHolder.imageView);
            // The listener captures this bind's position, which it later reports to the selection
            // callback.
            viewHolder.imageLayout.setOnClickListener(new SketchItemClickListener(viewHolder, holderPosition));
        }
    }

    public final BgSelectListener getSelectionCallback() {
        return selectionCallback;

    }

    public final int getPreviousPosition() {
        return previousPosition;

    }

    public final int getSelectedPosition() {
        return selectedPosition;

    }

    public final void setPreviousPosition(int position) {
        previousPosition = position;

    }

    public final void setSelectedPosition(int position) {
        selectedPosition = position;

    }

    /**
     * A non-static inner class, so getAdapter can reach the enclosing adapter and the constructor
     * can read imageSize.
     */
    public final class SketchViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView imageView;
        public final View selectedBorder;
        public final LinearLayout lineLayout;
        public final RelativeLayout imageLayout;

        public SketchViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageViewItem1);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            lineLayout = itemView.findViewById(R.id.line);
            imageLayout = this.itemView.findViewById(R.id.layoutImage);
            imageLayout.getLayoutParams().width = imageSize;
            imageLayout.getLayoutParams().height = imageSize;
            lineLayout.getLayoutParams().height = imageSize;
            lineLayout.getLayoutParams().width = imageSize / 2;
        }

        public final SketchAdapter getAdapter() {
            return SketchAdapter.this;
        }
    }
}
