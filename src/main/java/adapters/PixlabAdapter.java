/*
 * Lists ThumbItem thumbnails in a RecyclerView and passes taps on to a ColorHost. Each cell loads
 * its thumb through Glide with a loading placeholder, and shows selectedBorder only on the row
 * equal to selectedIndex. Nothing in the adapter changes selectedIndex, so whoever sets it must
 * also notify the affected rows. A click reports its adapter position to the listener's
 * onItemClick.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

import listener.ColorHost;
import model.ThumbItem;

/** The pixlab style thumbnails; the row at selectedIndex shows a border. */
public final class PixlabAdapter extends RecyclerView.Adapter<PixlabAdapter.ThumbViewHolder> {
    public final Context context;
    public final ArrayList<ThumbItem> items = new ArrayList<>();
    public ColorHost listener;
    /**
     * -1 matches no position, so no border shows until an index is set.
     */
    public int selectedIndex = -1;

    public PixlabAdapter(Context context) {
        this.context = context;
    }

    public final class ThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final View selectedBorder;

        public ThumbViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageViewItem1);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at click time rather than at bind time, so it stays correct
            // after rows move. NO_POSITION during a pending layout, or an unset listener, drops
            // the tap.
            int position = getAbsoluteAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onItemClick(position);
            }
        }
    }

    @Override
    public ThumbViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThumbViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pixlab, parent, false));
    }

    @Override
    public void onBindViewHolder(ThumbViewHolder holder, int position) {
        Glide.with(context).load(items.get(position).thumb).placeholder(R.drawable.icon_loading_resource).into(holder.image);
        holder.selectedBorder.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
