/*
 * Lists font names, and each row draws its sample text in its own font through AppUtils.applyFont.
 * selectedPosition picks the row that gets the black border and starts at the first row. When a
 * listener is set, a tap writes the font name into the text editor's style and reapplies the font
 * to its preview text. Every tap then moves the selection and rebinds all rows.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.List;

import utils.AppUtils;
import zalvinix.TextEditFragment;

/**
 * Adapter for the text fonts. Each row draws its sample in its own font; a tap sets that font
 * on the text editor's preview and style.
 */
public final class FontAdapter2 extends RecyclerView.Adapter<FontAdapter2.FontViewHolder> {
    public final List<String> fonts;
    public final LayoutInflater inflater;
    public final Context context;
    public FontSelectListener listener;
    /**
     * Starts at 0, so the first font shows as chosen before any tap.
     */
    public int selectedPosition;

    public FontAdapter2(Context context, List<String> fonts) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.fonts = fonts;
        this.selectedPosition = 0;
    }

    @Override
    public final int getItemCount() {
        return fonts.size();
    }

    @Override
    public final FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontViewHolder(inflater.inflate(R.layout.item_font, parent, false));
    }

    @Override
    public final void onBindViewHolder(FontViewHolder holder, int position) {
        AppUtils.applyFont(context, holder.fontName, fonts.get(position));
        // Every bind sets one of the two backgrounds, so a recycled row never keeps the border
        // from its earlier position.
        holder.wrapper.setBackgroundResource(selectedPosition != position ? R.drawable.border_view : R.drawable.border_black_view);
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView fontName;
        public final ConstraintLayout wrapper;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontName = (TextView) itemView.findViewById(R.id.text_view_font_item);
            wrapper = (ConstraintLayout) itemView.findViewById(R.id.constraint_layout_wrapper_font_item);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // Taps without a position are dropped, so fonts.get is never called with -1.
            if (position == RecyclerView.NO_POSITION) return;
            if (listener != null) {
                // As with FontAdapter, the listener is the text editor itself.
                TextEditFragment fragment = (TextEditFragment) listener;
                fragment.textStyle.fontName = fonts.get(position);
                AppUtils.applyFont(context, fragment.previewText, fonts.get(position));
                fragment.previewText.invalidate();
            }
            // The selection moves even when no listener is set, so the border always follows the
            // tap.
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Declares no methods. The click handler casts the listener to TextEditFragment instead.
     */
    public interface FontSelectListener {
    }
}
