/*
 * Offers pairs of colors for a portrait fragment and a first item that swaps their roles: one
 * color of each pair tints two image views and the other fills a background view. The constructor
 * parses two lists of hex strings into colorItems and tintItems, which are read at the same
 * position so each row shows one pair. Binding draws position 0 as a refresh control and every
 * other position as two color views inside a frame whose border marks selectedPosition. A click
 * either replaces the adapter with one carrying the opposite invert flag, or applies the pair to
 * the fragment and clears the selection in its two filter adapters. The listener must be a
 * PortraitFragment.EditorHost, since the click handler casts it.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.views.RoundedFrameLayout;

import java.util.ArrayList;

import zalvinix.PortraitFragment;

public final class ColorSwatchAdapter extends RecyclerView.Adapter {
    /**
     * Starts at 1, the first real pair, because position 0 is the swap control; each adapter built
     * by the swap click starts here again.
     */
    public int selectedPosition = 1;

    public final ArrayList colorItems = new ArrayList<>();
    public final Context context;
    /**
     * Fixed at construction; decides which of the two round views shows the colorItems entry and
     * which shows the tintItems entry.
     */
    public final boolean invertColors;
    public final SwatchListener listener;
    public final ArrayList tintItems = new ArrayList<>();

    public ColorSwatchAdapter(PhotoEditorActivityNew photoEditorNew, PortraitFragment.EditorHost swatchListener, boolean invert) {
        this.context = photoEditorNew;
        this.listener = swatchListener;
        this.invertColors = invert;
        ArrayList arrayList = new ArrayList<>();
        arrayList.add("#f8f8f8");
        arrayList.add("#f9ca24");
        arrayList.add("#f0932b");
        arrayList.add("#eb4d4b");
        arrayList.add("#6ab04c");
        androidx.emoji2.text.n_2.d(arrayList, "#c7ecee", "#22a6b3", "#be2edd", "#4834d4");
        androidx.emoji2.text.n_2.d(arrayList, "#130f40", "#535c68", "#0097e6", "#8c7ae6");
        androidx.emoji2.text.n_2.d(arrayList, "#e1b12c", "#44bd32", "#40739e", "#c23616");
        androidx.emoji2.text.n_2.d(arrayList, "#dcdde1", "#718093", "#192a56", "#2f3640");
        androidx.emoji2.text.n_2.d(arrayList, "#F97F51", "#1B9CFC", "#F8EFBA", "#58B19F");
        androidx.emoji2.text.n_2.d(arrayList, "#2C3A47", "#6D214F", "#182C61", "#FC427B");
        androidx.emoji2.text.n_2.d(arrayList, "#BDC581", "#82589F", "#c56cf0", "#ffb8b8");
        androidx.emoji2.text.n_2.d(arrayList, "#ff3838", "#ff9f1a", "#fff200", "#3ae374");
        androidx.emoji2.text.n_2.d(arrayList, "#67e6dc", "#17c0eb", "#7158e2", "#3d3d3d");
        androidx.emoji2.text.n_2.d(arrayList, "#2c2c54", "#474787", "#aaa69d", "#227093");
        androidx.emoji2.text.n_2.d(arrayList, "#218c74", "#b33939", "#cd6133", "#84817a");
        androidx.emoji2.text.n_2.d(arrayList, "#cc8e35", "#ccae62", "#F79F1F", "#A3CB38");
        androidx.emoji2.text.n_2.d(arrayList, "#1289A7", "#D980FA", "#B53471", "#EA2027");
        arrayList.add("#006266");
        arrayList.add("#1B1464");
        arrayList.add("#5758BB");
        arrayList.add("#6F1E51");
        ArrayList arrayList2 = new ArrayList();
        androidx.emoji2.text.n_2.d(arrayList2, "#ffffff", "#f6e58d", "#ffbe76", "#ff7979");
        androidx.emoji2.text.n_2.d(arrayList2, "#badc58", "#dff9fb", "#7ed6df", "#e056fd");
        androidx.emoji2.text.n_2.d(arrayList2, "#686de0", "#30336b", "#95afc0", "#00a8ff");
        androidx.emoji2.text.n_2.d(arrayList2, "#9c88ff", "#fbc531", "#4cd137", "#487eb0");
        androidx.emoji2.text.n_2.d(arrayList2, "#e84118", "#f5f6fa", "#7f8fa6", "#273c75");
        androidx.emoji2.text.n_2.d(arrayList2, "#353b48", "#FEA47F", "#25CCF7", "#EAB543");
        androidx.emoji2.text.n_2.d(arrayList2, "#55E6C1", "#CAD3C8", "#B33771", "#3B3B98");
        androidx.emoji2.text.n_2.d(arrayList2, "#FD7272", "#9AECDB", "#D6A2E8", "#cd84f1");
        androidx.emoji2.text.n_2.d(arrayList2, "#ffcccc", "#ff4d4d", "#ffaf40", "#fffa65");
        androidx.emoji2.text.n_2.d(arrayList2, "#32ff7e", "#7efff5", "#18dcff", "#7d5fff");
        androidx.emoji2.text.n_2.d(arrayList2, "#4b4b4b", "#40407a", "#706fd3", "#f7f1e3");
        androidx.emoji2.text.n_2.d(arrayList2, "#34ace0", "#33d9b2", "#ff5252", "#ff793f");
        androidx.emoji2.text.n_2.d(arrayList2, "#d1ccc0", "#ffb142", "#ffda79", "#FFC312");
        androidx.emoji2.text.n_2.d(arrayList2, "#C4E538", "#12CBC4", "#FDA7DF", "#ED4C67");
        androidx.emoji2.text.n_2.d(arrayList2, "#EE5A24", "#009432", "#0652DD", "#9980FA");
        arrayList2.add("#833471");
        // i is declared here and drives the second loop below.
        int i = 0;
        // Both loops stop two entries short of their list's end, so the last two strings of each
        // list are never parsed.
        for (int i2 = 0; i2 < arrayList.size() - 2; i2++) {
            this.colorItems.add(new ColorSwatch(Color.parseColor((String) arrayList.get(i2))));
        }
        while (i < arrayList2.size() - 2) {
            this.tintItems.add(new TintSwatch(Color.parseColor((String) arrayList2.get(i))));
            i++;
        }
    }

    @Override
    public final int getItemCount() {
        // Only colorItems sets the count, while tintItems is read at the same positions, so every
        // bound position past 0 must exist in both lists.
        return this.colorItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SwatchViewHolder swatchViewHolder = (SwatchViewHolder) holder;
        // Only the selected row gets the theme text color as its border; every other row gets a
        // transparent one.
        if (this.selectedPosition == i) {
            swatchViewHolder.frameLayout.setBorderColor(this.context.getResources().getColor(R.color.text_color));
        } else {
            swatchViewHolder.frameLayout.setBorderColor(this.context.getResources().getColor(R.color.transparent));
        }
        swatchViewHolder.secondColorView.setImageResource(R.drawable.background_color_item);
        View frameLayout = swatchViewHolder.frameLayout;
        View view = swatchViewHolder.dotsView;
        ImageView imageView = swatchViewHolder.refreshView;
        // Position 0 returns before either list is read, so the entries at index 0 are never
        // drawn.
        if (i == 0) {
            imageView.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
            return;
        }
        ColorSwatch colorSwatch = (ColorSwatch) this.colorItems.get(i);
        TintSwatch tintSwatch = (TintSwatch) this.tintItems.get(i);
        imageView.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        frameLayout.setVisibility(View.VISIBLE);
        // For adapters built by the swap click, invertColors is true exactly when the fragment's
        // isInverted is false. In both branches, then, firstColorView shows the color onClick
        // applies to the images and secondColorView the one it applies to the background. For
        // example, isInverted false gives invertColors true, so firstColorView gets colorSwatch,
        // which onClick also puts on the images.
        if (this.invertColors) {
            swatchViewHolder.firstColorView.setColorFilter(colorSwatch.color);
            swatchViewHolder.secondColorView.setColorFilter(tintSwatch.color);
            return;
        }
        swatchViewHolder.firstColorView.setColorFilter(tintSwatch.color);
        swatchViewHolder.secondColorView.setColorFilter(colorSwatch.color);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new SwatchViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_portrait, viewGroup, false));
    }

    /**
     * Holds one parsed ARGB color from the first hex list.
     */
    public final class ColorSwatch {
        public final int color;

        public ColorSwatch(int i) {
            this.color = i;
        }
    }


    public final class SwatchViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView firstColorView;
        public final ImageView refreshView;
        public final View dotsView;
        public final ImageView secondColorView;
        public final RoundedFrameLayout frameLayout;

        public SwatchViewHolder(View view) {
            super(view);
            this.firstColorView = (ImageView) view.findViewById(R.id.ivColor1);
            this.refreshView = (ImageView) view.findViewById(R.id.ivRefresh);
            this.dotsView = view.findViewById(R.id.vDots);
            this.secondColorView = (ImageView) view.findViewById(R.id.ivColor2);
            // A RoundedFrameLayout is needed here because binding sets its border color to mark
            // the selected row.
            this.frameLayout = (RoundedFrameLayout) view.findViewById(R.id.rfLayout);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The old position is saved before it is overwritten so both rows can be notified: the
            // old row loses its border and the new row gains it.
            int previousPosition = ColorSwatchAdapter.this.selectedPosition;
            ColorSwatchAdapter.this.selectedPosition = getAdapterPosition();
            notifyItemChanged(previousPosition);
            notifyItemChanged(selectedPosition);
            // Both items are read before the position-0 check, so a tap on the swap control also
            // reads index 0 of each list, though that branch uses neither.
            ColorSwatch colorSwatch = (ColorSwatch) colorItems.get(selectedPosition);
            TintSwatch tintSwatch = (TintSwatch) tintItems.get(selectedPosition);
            PortraitFragment.EditorHost host = (PortraitFragment.EditorHost) listener;
            PortraitFragment fragment = host.outer;
            if (getAdapterPosition() == 0) {
                // The first item swaps which palette tints the images and which fills the background
                if (fragment.isInverted) {
                    fragment.isInverted = false;
                    // A new adapter rebuilds every row with the opposite invert flag and resets
                    // the selection to position 1; this adapter's selection is discarded.
                    fragment.colorRecycler.setAdapter(new ColorSwatchAdapter(fragment.activity, host, true));
                    return;
                }
                fragment.isInverted = true;
                fragment.colorRecycler.setAdapter(new ColorSwatchAdapter(fragment.activity, host, false));
            } else if (!fragment.isInverted) {
                fragment.imageView1.setColorFilter(colorSwatch.color);
                fragment.imageView2.setColorFilter(colorSwatch.color);
                fragment.backgroundView.setBackgroundColor(tintSwatch.color);
                // Picking a swatch clears any selection in the fragment's two filter adapters.
                // Each stored position is set to -1 and the old row is notified so it redraws
                // unmarked. For example, if selectedPosition was 4, row 4 is rebound while
                // selectedPosition is -1.
                FilterAdapter filterAdapter = fragment.filterAdapter;
                int i = filterAdapter.selectedPosition;
                filterAdapter.selectedPosition = -1;
                if (i != -1) {
                    filterAdapter.notifyItemChanged(i);
                }
                int i2 = filterAdapter.selectedPosition;
                if (i2 != -1) {
                    filterAdapter.notifyItemChanged(i2);
                }
                FilterAdapter filterAdapter2 = fragment.filterAdapter2;
                int i3 = filterAdapter2.selectedPosition;
                filterAdapter2.selectedPosition = -1;
                if (i3 != -1) {
                    filterAdapter2.notifyItemChanged(i3);
                }
                int i4 = filterAdapter2.selectedPosition;
                if (i4 != -1) {
                    filterAdapter2.notifyItemChanged(i4);
                }
            } else {
                // In inverted mode the tintItems entry colors the images and the colorItems entry
                // the background.
                fragment.imageView1.setColorFilter(tintSwatch.color);
                fragment.imageView2.setColorFilter(tintSwatch.color);
                fragment.backgroundView.setBackgroundColor(colorSwatch.color);
                // Clears both filter adapters' selections in the same way as the branch above.
                FilterAdapter filterAdapter3 = fragment.filterAdapter;
                int i5 = filterAdapter3.selectedPosition;
                filterAdapter3.selectedPosition = -1;
                if (i5 != -1) {
                    filterAdapter3.notifyItemChanged(i5);
                }
                int i6 = filterAdapter3.selectedPosition;
                if (i6 != -1) {
                    filterAdapter3.notifyItemChanged(i6);
                }
                FilterAdapter filterAdapter4 = fragment.filterAdapter2;
                int i7 = filterAdapter4.selectedPosition;
                filterAdapter4.selectedPosition = -1;
                if (i7 != -1) {
                    filterAdapter4.notifyItemChanged(i7);
                }
                int i8 = filterAdapter4.selectedPosition;
                if (i8 != -1) {
                    filterAdapter4.notifyItemChanged(i8);
                }
            }
        }

    }

    public interface SwatchListener {
    }

    /**
     * Holds one parsed ARGB color from the second hex list, read at the same position as its
     * ColorSwatch.
     */
    public final class TintSwatch {
        public final int color;

        public TintSwatch(int i) {
            this.color = i;
        }
    }
}
