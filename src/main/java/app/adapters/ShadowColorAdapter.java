/*
 * Shows palette colors as square cards for a text editor and, on tap, makes the tapped color the
 * preview text's color. The constructor parses every palette string except the last two into
 * ShadowColorItem objects. Binding fills each card with its color, hides the lock icon and shows
 * the selection mark only at selectedIndex. A click stores the position, writes the color to both
 * the preview view and the fragment's textStyle, drops any shader from both and rebinds every row.
 * The listener must be a TextEditFragment, since the click handler casts it.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import app.rating.ColorConstants;
import zalvinix.TextEditFragment;

public final class ShadowColorAdapter extends RecyclerView.Adapter {
    /**
     * Defaults to 0, so the first color is marked before any tap.
     */
    public int selectedIndex;

    public final ArrayList colorItems = new ArrayList();
    public final ShadowColorListener listener;

    public ShadowColorAdapter(ShadowColorListener shadowColorListener) {
        this.listener = shadowColorListener;
        ArrayList palette = androidx.lifecycle.h0_2.s();
        // Stops two entries short of the palette's end; a palette of 12 strings gives 10 items.
        for (int i = 0; i < palette.size() - 2; i++) {
            this.colorItems.add(new ShadowColorItem(Color.parseColor((String) palette.get(i))));
        }
    }

    @Override
    public final int getItemCount() {
        return this.colorItems.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ShadowColorViewHolder shadowColorViewHolder = (ShadowColorViewHolder) holder;
        ShadowColorItem shadowColorItem = (ShadowColorItem) this.colorItems.get(i);
        int current = ColorConstants.current;
        shadowColorViewHolder.lockIcon.setVisibility(View.GONE);
        View view = shadowColorViewHolder.cardView;
        if (shadowColorItem.enabled) {
            view.setBackgroundColor(shadowColorItem.color);
        } else {
            view.setBackgroundColor(shadowColorItem.color);
        }
        if (this.selectedIndex == i) {
            shadowColorViewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            shadowColorViewHolder.selectedMark.setVisibility(View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ShadowColorViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_color_text, viewGroup, false));
    }


    public final class ShadowColorItem {
        public final int color;
        /**
         * Always true from the only constructor, so every card is filled the same way.
         */
        public final boolean enabled;

        public ShadowColorItem(int i) {
            this.color = i;
            this.enabled = true;
        }
    }

    public interface ShadowColorListener {
    }


    public final class ShadowColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView cardView;
        public final ImageView lockIcon;
        public final ImageView selectedMark;

        public ShadowColorViewHolder(View view) {
            super(view);
            this.cardView = (ImageView) view.findViewById(R.id.card);
            this.selectedMark = (ImageView) view.findViewById(R.id.view_selected);
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.constraint_layout_wrapper_square_view);
            this.lockIcon = (ImageView) view.findViewById(R.id.img_lock_pro);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int absoluteAdapterPosition = getAbsoluteAdapterPosition();
            // A detached holder reports NO_POSITION; returning avoids indexing colorItems with -1.
            if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return;
            ShadowColorAdapter.this.selectedIndex = absoluteAdapterPosition;
            ShadowColorItem shadowColorItem = (ShadowColorItem) ShadowColorAdapter.this.colorItems.get(absoluteAdapterPosition);
            TextEditFragment textEditFragment = (TextEditFragment) ShadowColorAdapter.this.listener;
            int current = ColorConstants.current;
            // The color goes to both the live TextView and textStyle; setting only the view would
            // leave textStyle holding the previous color.
            textEditFragment.previewText.setTextColor(shadowColorItem.color);
            textEditFragment.textStyle.textColor = shadowColorItem.color;
            // A shader set on the paint is drawn instead of the paint's solid color, so it is
            // cleared here and in textStyle for the picked color to show and stay recorded.
            textEditFragment.previewText.getPaint().setShader(null);
            textEditFragment.textStyle.shader = null;
            // Rebinding every row moves the selection mark from the old card to the tapped one.
            ShadowColorAdapter.this.notifyDataSetChanged();
        }
    }
}
