/*
 * Shows a row of color swatches after one or two icon entries and reports each tap to a listener.
 * The constructor that runs decides the leading entries and fixedPosition. A BackgroundFragment
 * gets a single picker icon at position 0, and any other listener gets a blur icon at 0 and the
 * picker icon at 1. A tap updates selectedPosition, rebinds every row, then passes the tapped
 * ColorItem to the listener. onBindViewHolder paints each swatch from its item and shows the
 * selection image only on the selected row.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.h0_2;
import androidx.recyclerview.widget.RecyclerView;

import app.rating.ColorConstants;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import zalvinix.BackgroundFragment;

public final class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorViewHolder> {
    public final OnColorSelectedListener listener;
    /**
     * Starts at 0, so the first entry shows as selected before any tap. The value -1 means no row
     * is selected, because no position equals it.
     */
    public int selectedPosition = 0;
    // Tapping this position clears the selection instead of selecting it.
    public int fixedPosition = 0;
    public final ArrayList items = new ArrayList();

    public interface OnColorSelectedListener {
        void onColorSelected(ColorItem colorItem);
    }

    /**
     * Java picks this overload when the argument's static type is BackgroundFragment. For the
     * assignment below to compile, that class must also implement OnColorSelectedListener.
     */
    public ColorPickerAdapter(BackgroundFragment listener) {
        this.listener = listener;
        this.fixedPosition = 0;
        items.add(new ColorItem(R.drawable.ic_main_pick_color, "Color"));
        ArrayList arrayListColorPalette = h0_2.s();
        // Each entry of the list from h0_2.s() is cast to String and parsed with Color.parseColor.
        // That call throws IllegalArgumentException for a string it cannot parse.
        for (int i = 0; i < arrayListColorPalette.size(); i++) {
            items.add(new ColorItem(Color.parseColor((String) arrayListColorPalette.get(i))));
        }
    }

    public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView lockIcon;
        public final ImageView selectionImage;
        public final View squareView;

        public ColorViewHolder(View view) {
            super(view);
            squareView = view.findViewById(R.id.square_view);
            this.selectionImage = (ImageView) view.findViewById(R.id.imageSelection);
            RelativeLayout filterRoot = (RelativeLayout) view.findViewById(R.id.filterRoot);
            this.lockIcon = (ImageView) view.findViewById(R.id.img_lock_pro);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            // NO_POSITION occurs while the row is being removed or updates are pending. Returning
            // early keeps -1 from being used as an index into items.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return;
            ColorPickerAdapter colorPickerAdapter = ColorPickerAdapter.this;
            // Tapping the picker entry clears the highlight, but the listener below is still
            // called with the tapped item in both branches.
            if (absoluteAdapterPosition == colorPickerAdapter.fixedPosition) {
                colorPickerAdapter.selectedPosition = -1;
            } else {
                colorPickerAdapter.selectedPosition = absoluteAdapterPosition;
            }
            colorPickerAdapter.notifyDataSetChanged();
            ColorItem colorItem = (ColorItem) colorPickerAdapter.items.get(absoluteAdapterPosition);
            colorPickerAdapter.listener.onColorSelected(colorItem);
        }
    }

    public final class ColorItem {
        // True when value is a color, false when it is a drawable resource.
        public boolean isColor;
        public final String label;
        public final int value;
        /** The ratio screen's names for value and label. */
        public final int color;
        public final String tag;

        /**
         * Icon entries leave isColor false, so onBindViewHolder reads value as a drawable resource
         * id.
         */
        public ColorItem(int iconResId, String label) {
            this.value = iconResId;
            this.label = label;
            this.color = iconResId;
            this.tag = label;
        }

        public ColorItem(int colorValue) {
            this.value = colorValue;
            this.label = "";
            this.isColor = true;
            this.color = colorValue;
            this.tag = "";
        }
    }

    /**
     * With fixedPosition 1, the blur icon at 0 stays selectable and the picker at 1 clears the
     * selection. The loop stops two short of the list's end. A list of 10 strings yields 8
     * swatches and 10 items in total, and a list of two or fewer strings adds no swatches.
     */
    public ColorPickerAdapter(OnColorSelectedListener onColorSelectedListener) {
        this.listener = onColorSelectedListener;
        this.fixedPosition = 1;
        items.add(new ColorItem(R.drawable.background_blur, "Blur"));
        items.add(new ColorItem(R.drawable.ic_main_pick_color, "Color"));
        ArrayList arrayListColorPalette = h0_2.s();
        for (int i = 0; i < arrayListColorPalette.size() - 2; i++) {
            items.add(new ColorItem(Color.parseColor((String) arrayListColorPalette.get(i))));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ColorViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_radtio, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ColorViewHolder colorViewHolder, int i) {
        ColorViewHolder colorViewHolder2 = colorViewHolder;
        ColorItem colorItem = (ColorItem) items.get(i);
        int i2 = ColorConstants.lockMode;
        // The lock icon is hidden on every bind, so no swatch shows it.
        colorViewHolder2.lockIcon.setVisibility(View.GONE);
        View view = colorViewHolder2.squareView;
        int i3 = colorItem.value;
        // isColor decides how value is read: as an ARGB color for swatches, or as a drawable id
        // for the blur and picker icons.
        if (colorItem.isColor) {
            view.setBackgroundColor(i3);
        } else {
            view.setBackgroundResource(i3);
        }
        int i4 = selectedPosition;
        ImageView imageView = colorViewHolder2.selectionImage;
        // A recycled holder keeps its earlier visibility, so both branches are needed to clear a
        // stale selection mark.
        if (i4 == i) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
