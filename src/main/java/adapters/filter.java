/*
 * Builds a row of colour swatches, one for each string from androidx.lifecycle.h0_2.s() parsed by
 * Color.parseColor, and tracks which swatch was tapped. A tap moves selectedIndex to the tapped
 * row and asks the RecyclerView to rebind the old and new rows so the border follows. It then
 * hands that swatch's ColorItem to the FilterListener. Binding paints each swatch with its colour
 * and shows the border only on the selected row.
 */
package adapters;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

/** The colour swatches that tint the pixlab and splash layers; the picked swatch shows a border. */
public final class filter extends RecyclerView.Adapter<filter.ColorViewHolder> {
    /** Hears the colour that was picked. */
    public interface FilterListener {
        void onColorChanged(ColorItem item);
    }

    /** One swatch. */
    public static final class ColorItem {
        public final int color;

        public ColorItem(int color) {
            this.color = color;
        }
    }

    public final FilterListener listener;
    public final ArrayList<ColorItem> items = new ArrayList<>();
    /**
     * -1 means nothing has been picked yet, so at first no row shows a border.
     */
    public int selectedIndex = -1;

    public filter(FilterListener listener) {
        this.listener = listener;
        // Color.parseColor throws IllegalArgumentException for a string it cannot read, which
        // would fail construction.
        for (String color : androidx.lifecycle.h0_2.s()) {
            items.add(new ColorItem(Color.parseColor(color)));
        }
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final View selectedBorder;

        public ColorViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.square_view);
            selectedBorder = itemView.findViewById(R.id.selectedBorder);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // The old index is kept so that both the previous and the new row are redrawn. Tapping
            // the selected row again rebinds it and still reports its colour.
            int previous = selectedIndex;
            selectedIndex = position;
            notifyItemChanged(previous);
            notifyItemChanged(position);
            listener.onColorChanged(items.get(position));
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_pixlab, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.swatch.setBackgroundColor(items.get(position).color);
        holder.selectedBorder.setVisibility(position == selectedIndex ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
