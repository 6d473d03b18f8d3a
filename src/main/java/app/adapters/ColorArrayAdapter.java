/*
 * Shows a fixed array of colors as square swatches in a RecyclerView and marks one of them as
 * selected. Each row fills its swatch from the array entry at its adapter position. A selection
 * mark appears only on the row whose position equals selectedIndex. The class has no click
 * handling, so nothing here changes the selection; a new value shows only after rows are rebound.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

public final class ColorArrayAdapter extends RecyclerView.Adapter {
    public final int[] colors;
    public final boolean highlightEnabled = false;
    /**
     * Starts at 0, so the first swatch is marked before anything else is chosen; nothing in this
     * class writes it.
     */
    public int selectedIndex = 0;

    public ColorArrayAdapter(int[] colors) {
        this.colors = colors;
    }

    @Override
    public final int getItemCount() {
        return this.colors.length;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ColorArrayViewHolder colorArrayViewHolder = (ColorArrayViewHolder) holder;
        // The holder's absolute position, not parameter i, picks both the color and whether the
        // mark shows.
        int absoluteAdapterPosition = colorArrayViewHolder.getAbsoluteAdapterPosition();
        if (this.highlightEnabled) {
            colorArrayViewHolder.squareView.setBackgroundColor(this.colors[absoluteAdapterPosition]);
        } else {
            colorArrayViewHolder.squareView.setBackgroundColor(this.colors[absoluteAdapterPosition]);
        }
        colorArrayViewHolder.squareView.invalidate();
        if (this.selectedIndex == absoluteAdapterPosition) {
            colorArrayViewHolder.selectionMark.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space in the layout, so rows do not
            // shift when the mark moves to another swatch.
            colorArrayViewHolder.selectionMark.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorArrayViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_beauty, viewGroup, false));
    }


    public final class ColorArrayViewHolder extends RecyclerView.ViewHolder {
        public final ImageView selectionMark;
        public final View squareView;

        public ColorArrayViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectionMark = (ImageView) view.findViewById(R.id.imageSelection);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.filterRoot);
        }
    }
}
