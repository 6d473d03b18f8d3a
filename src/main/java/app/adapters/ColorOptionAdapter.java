/*
 * Lists a color-picker entry followed by palette colors and, on tap, either opens a color picker
 * dialog or applies the color to a drip fragment's background and drip view. The constructor
 * builds the options list once. Index 0 holds a drawable resource and the label "Color", and each
 * later entry holds a color parsed from the palette strings. Binding paints each square and shows
 * the mark only at selectedIndex. A click stores its position there and rebinds every row. The
 * listener passed in must be a DripFragment, because the click handler casts it.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import com.skydoves.colorpickerview.ColorPickerDialog;
import app.rating.ColorConstants;
import com.skydoves.colorpickerview.flag.BubbleFlag;
import zalvinix.DismissClickListener;
import zalvinix.DripFragment;
import zalvinix.PickedColorListener;

public final class ColorOptionAdapter extends RecyclerView.Adapter {
    /**
     * -1 matches no position, so no mark is shown until the first tap.
     */
    public int selectedIndex = -1;

    public final OptionListener listener;
    public final ArrayList options;

    public ColorOptionAdapter(OptionListener optionListener) {
        this.listener = optionListener;
        ArrayList palette = androidx.lifecycle.h0_2.s();
        ArrayList arrayList = new ArrayList();
        this.options = arrayList;
        arrayList.add(new ColorOption());
        // The loop stops two entries short of the palette's end, so a palette of 10 strings yields
        // 9 options: the picker entry plus 8 colors.
        for (int i = 0; i < palette.size() - 2; i++) {
            this.options.add(new ColorOption(Color.parseColor((String) palette.get(i))));
        }
    }

    @Override
    public final int getItemCount() {
        return this.options.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
        ColorOption colorOption = (ColorOption) this.options.get(i);
        int current = ColorConstants.current;
        // The lock icon is hidden for every option.
        optionViewHolder.lockIcon.setVisibility(View.GONE);
        // The picker entry holds a drawable resource, the others a color
        if (colorOption.isColor) {
            optionViewHolder.squareView.setBackgroundColor(colorOption.color);
        } else {
            optionViewHolder.squareView.setBackgroundResource(colorOption.color);
        }
        if (this.selectedIndex == i) {
            optionViewHolder.selectionMark.setVisibility(View.VISIBLE);
        } else {
            optionViewHolder.selectionMark.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OptionViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_radtio, viewGroup, false));
    }


    /**
     * isColor tells binding whether color is an ARGB value or a drawable resource id; only the
     * no-argument constructor leaves it false.
     */
    public final class ColorOption {
        public final int color;
        public final String label;
        public boolean isColor;

        public ColorOption() {
            this.color = R.drawable.ic_main_pick_color;
            // This label is what onClick checks to decide whether to open the picker dialog
            // instead of applying a color.
            this.label = "Color";
        }

        public ColorOption(int i) {
            this.color = i;
            this.label = "";
            this.isColor = true;
        }
    }

    public interface OptionListener {
    }


    public final class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView lockIcon;
        public final ImageView selectionMark;
        public final View squareView;

        public OptionViewHolder(View view) {
            super(view);
            this.squareView = view.findViewById(R.id.square_view);
            this.selectionMark = (ImageView) view.findViewById(R.id.imageSelection);
            RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.filterRoot);
            this.lockIcon = (ImageView) view.findViewById(R.id.img_lock_pro);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            // A holder that is no longer bound reports NO_POSITION; returning here avoids indexing
            // options with -1.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return;
            ColorOptionAdapter.this.selectedIndex = absoluteAdapterPosition;
            ColorOption colorOption = (ColorOption) ColorOptionAdapter.this.options.get(absoluteAdapterPosition);
            DripFragment dripFragment = (DripFragment) ColorOptionAdapter.this.listener;
            // Only the no-argument ColorOption carries this label, so this branch is taken for the
            // entry at position 0.
            if (colorOption.label.equals("Color")) {
                // The object built from the fragment is passed into the PickedColorListener that
                // is attached to the dialog's confirm button.
                com.applovin.exoplayer2.a.i0_2 colorCallback = new com.applovin.exoplayer2.a.i0_2(dripFragment);
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(dripFragment.activity);
                String confirmText = dripFragment.activity.getResources().getString(R.string.color_picker_confirm);
                PickedColorListener pickedColorListener = new PickedColorListener(colorCallback);
                builder.setPositiveButton(confirmText, pickedColorListener);
                String cancelText = dripFragment.activity.getResources().getString(R.string.color_picker_confirm_cancel);
                DismissClickListener cancelClickListener = new DismissClickListener();
                builder.setNegativeButton(cancelText, cancelClickListener);
                builder.getColorPickerView().setFlagView(new BubbleFlag(dripFragment.activity));
                builder.create().show();
            } else {
                // For a palette entry, the same color fills the background frame and is set as a
                // color filter on the drip view.
                dripFragment.backgroundFrame.setBackgroundColor(colorOption.color);
                dripFragment.styleDripView.setColorFilter(colorOption.color);
            }
            // Every row is rebound because both the previously marked row and the newly tapped row
            // must redraw their marks.
            notifyDataSetChanged();
        }
    }
}
