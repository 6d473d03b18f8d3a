/*
 * Shows palette colors as square cards for a text editor and, on tap, makes the tapped color the
 * preview text's background. The constructor parses every palette string except the last two.
 * Binding fills each card and shows the selection mark only at selectedIndex. A click records the
 * color in the fragment's textStyle and turns on the background controls. It then builds a rounded
 * GradientDrawable from that color, textStyle.backgroundAlpha and textStyle.cornerRadius and sets
 * it as the preview's background. The listener must be a TextEditFragment, since the click handler
 * casts it.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import app.rating.ColorConstants;
import zalvinix.TextEditFragment;
import util.ScreenUtils;

public final class TextColorAdapter  extends RecyclerView.Adapter {
    /**
     * Defaults to 0, so the first color is marked before any tap.
     */
    public int selectedIndex;

    public final ArrayList colorItems = new ArrayList();
    public final TextColorListener listener;

    public TextColorAdapter(TextColorListener textColorListener) {
        this.listener = textColorListener;
        ArrayList palette = androidx.lifecycle.h0_2.s();
        // Stops two entries short of the palette's end, so the last two strings are never shown.
        for (int i = 0; i < palette.size() - 2; i++) {
            this.colorItems.add(new TextColorItem(Color.parseColor((String) palette.get(i))));
        }
    }

    @Override
    public final int getItemCount() {
        return this.colorItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TextColorViewHolder textColorViewHolder = (TextColorViewHolder) holder;
        TextColorItem textColorItem = (TextColorItem) this.colorItems.get(i);
        int current = ColorConstants.current;
        textColorViewHolder.lockIcon.setVisibility(View.GONE);
        View view = textColorViewHolder.cardView;
        if (textColorItem.enabled) {
            view.setBackgroundColor(textColorItem.color);
        } else {
            view.setBackgroundColor(textColorItem.color);
        }
        if (this.selectedIndex == i) {
            textColorViewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            textColorViewHolder.selectedMark.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TextColorViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_text, viewGroup, false));
    }

    public final class TextColorItem {
        public final int color;
        public final boolean enabled;

        public TextColorItem(int i) {
            this.color = i;
            this.enabled = true;
        }
    }

    public interface TextColorListener {
    }


    public final class TextColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView cardView;
        public final ImageView lockIcon;
        public final ImageView selectedMark;

        public TextColorViewHolder(View view) {
            super(view);
            this.cardView = (ImageView) view.findViewById(R.id.card);
            this.selectedMark = (ImageView) view.findViewById(R.id.view_selected);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);
            this.lockIcon = (ImageView) view.findViewById(R.id.img_lock_pro);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int position = getAdapterPosition();
            // A detached holder reports NO_POSITION; returning avoids indexing colorItems with -1.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            TextColorAdapter.this.selectedIndex = position;
            TextColorItem textColorItem = (TextColorItem) TextColorAdapter.this.colorItems.get(TextColorAdapter.this.selectedIndex);
            TextEditFragment textEditFragment = (TextEditFragment) TextColorAdapter.this.listener;
            int current = ColorConstants.current;
            // The plain color is set first; the GradientDrawable built below replaces it as the
            // final background.
            textEditFragment.previewText.setBackgroundColor(textColorItem.color);
            textEditFragment.textStyle.backgroundColor = textColorItem.color;
            textEditFragment.radiusSeekBar.setEnabled(true);
            textEditFragment.textStyle.edited = true;
            // The box is ticked only when it is unchecked, so an already checked box is left as it
            // is.
            if (!textEditFragment.backgroundCheckBox.isChecked()) {
                textEditFragment.backgroundCheckBox.setChecked(true);
            }
            // Reads the color back from textStyle, so the assignment above must come first. Only
            // red, green and blue are kept; alpha comes from textStyle.backgroundAlpha. For
            // example, a picked 0xFF3366CC with backgroundAlpha 128 gives argb(128, 51, 102, 204).
            int backgroundColor = textEditFragment.textStyle.backgroundColor;
            int red = Color.red(backgroundColor);
            int green = Color.green(backgroundColor);
            int blue = Color.blue(backgroundColor);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(Color.argb(textEditFragment.textStyle.backgroundAlpha, red, green, blue));
            // cornerRadius is held in dp and converted to pixels with ScreenUtils.dpToPx;
            // requireContext throws if the fragment is not attached.
            gradientDrawable.setCornerRadius(ScreenUtils.dpToPx(textEditFragment.requireContext(), textEditFragment.textStyle.cornerRadius));
            textEditFragment.previewText.setBackground(gradientDrawable);
            // Rebinding every row moves the selection mark to the tapped card.
            TextColorAdapter.this.notifyDataSetChanged();
        }
    }
}
