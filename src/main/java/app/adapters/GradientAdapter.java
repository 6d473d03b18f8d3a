/*
 * Holds six fixed gradient drawables, added in the constructor, and shows each one as the
 * background of a square. Binding hides the lock icon and shows the selection mark only on
 * selectedPosition. A tap records the row as selected, rebinds all rows and hands the tapped
 * GradientItem to the listener. The listener is called on every tap, including a tap on the row
 * that is already selected.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.ArrayList;

/**
 * The gradient backgrounds of the background editor; a tap highlights the row and reports its
 * item.
 */
public final class GradientAdapter extends RecyclerView.Adapter<GradientAdapter.GradientViewHolder> {
    public final PhotoEditorActivityNew activity;
    public final OnGradientSelectedListener listener;
    /**
     * Filled once in the constructor and not changed in this class, so getItemCount returns 6.
     */
    public final ArrayList<GradientItem> items = new ArrayList<>();
    /**
     * Row that shows the selection mark; -1 marks none.
     */
    public int selectedPosition = -1;

    public GradientAdapter(PhotoEditorActivityNew activity, OnGradientSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
        items.add(new GradientItem(R.drawable.bg_gradient_1));
        items.add(new GradientItem(R.drawable.bg_gradient_2));
        items.add(new GradientItem(R.drawable.bg_gradient_3));
        items.add(new GradientItem(R.drawable.bg_gradient_4));
        items.add(new GradientItem(R.drawable.bg_gradient_5));
        items.add(new GradientItem(R.drawable.bg_gradient_6));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final GradientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GradientViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false));
    }

    @Override
    public final void onBindViewHolder(GradientViewHolder holder, int position) {
        // The lock icon is hidden on every row, so no gradient ever shows as locked.
        holder.lockIcon.setVisibility(View.GONE);
        holder.squareView.setBackgroundResource(items.get(position).drawableRes);
        // With the starting value of -1 no row matches, so no mark shows until the first tap.
        holder.selectionImage.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
    }

    public final class GradientViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View squareView;
        public final ImageView selectionImage;
        public final ImageView lockIcon;

        public GradientViewHolder(View view) {
            super(view);
            squareView = view.findViewById(R.id.square_view);
            selectionImage = (ImageView) view.findViewById(R.id.imageSelection);
            lockIcon = (ImageView) view.findViewById(R.id.img_lock_pro);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap without a position returns before selectedPosition or the listener is touched.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            notifyDataSetChanged();
            // The listener is called without a null check, so the adapter must be built with a
            // non-null listener.
            listener.onBackgroundSelected(items.get(position));
        }
    }

    /**
     * One gradient, as a drawable resource.
     */
    public static final class GradientItem {
        public final int drawableRes;
        /** CropRatioFragment shows its blurred layer for the tag "Blur"; gradients have none. */
        public String tag = "";

        public GradientItem(int drawableRes) {
            this.drawableRes = drawableRes;
        }
    }

    public interface OnGradientSelectedListener {
        void onBackgroundSelected(GradientItem item);
    }
}
