/*
 * Lists shadow styles as sample text rows, each drawn with its FontShadow's radius, offset and
 * color, and gives the selected row a black border. A tap applies the shadow for that position to
 * the TextEditFragment's previewText, stores it in the fragment's textStyle, and rebinds all rows
 * to move the border. onClick reads the style from FontItem.shadows() rather than from the
 * adapter's fonts list, so the two lists must match position by position for a tap to apply the
 * style its row shows.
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

import java.util.ArrayList;
import java.util.List;

import model.FontItem;
import zalvinix.TextEditFragment;

public final class FontAdapter extends RecyclerView.Adapter{

    public final List<FontItem.FontShadow> fonts;
    public final LayoutInflater inflater;
    public final Context context;
    public FontSelectListener listener;
    public int selectedPosition;

    /**
     * The caller's list is kept by reference, not copied, so later changes to it appear after a
     * notify.
     */
    public FontAdapter(Context context,List fonts){
        selectedPosition = 0;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public final int getItemCount(){
        return fonts.size();
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position.
     */
    @Override
    public final int getItemViewType(int position){
        return position;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        return new FontViewHolder(inflater.inflate(R.layout.item_font,parent,false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
        final FontViewHolder viewHolder = (FontViewHolder) holder;
        FontItem.FontShadow item = fonts.get(position);
        viewHolder.fontName.setShadowLayer(item.radius,item.dx,item.dy,item.color );
        // The selected row gets the black border and every other row the plain one.
        final int id = selectedPosition != position ? R.drawable.border_view: R.drawable.border_black_view;
        viewHolder.wrapper.setBackground(androidx.core.content.ContextCompat.getDrawable(context, id));
    }

    public final class FontViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView fontName;
        public final ConstraintLayout wrapper;


        public FontViewHolder(View itemView){
            super(itemView);
            fontName = (TextView) itemView.findViewById(R.id.text_view_font_item);
            wrapper = (ConstraintLayout) itemView.findViewById(R.id.constraint_layout_wrapper_font_item);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view){
            final FontAdapter parent = FontAdapter.this;
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // With no listener, the tap still moves the selection border but changes no text.
            if( parent.listener != null){
                final FontSelectListener snipListener = parent.listener;
                int font_item = getAdapterPosition();
                // Only a TextEditFragment works as the listener; any other FontSelectListener
                // throws ClassCastException here.
                TextEditFragment fontAdapter = (TextEditFragment)snipListener;
                FontItem.FontShadow item = (FontItem.FontShadow) FontItem.shadows().get(font_item);
                TextView mTextView = fontAdapter.previewText;
                mTextView.setShadowLayer(item.radius,item.dx,item.dy,item.color );
                mTextView.invalidate();

                fontAdapter.textStyle.shadow = item;

            }
            parent.selectedPosition = getAdapterPosition();
            // Rebinds every row so the border leaves the previous selection.
            parent.notifyDataSetChanged();
        }

    }

    /**
     * Has no methods; the click handler relies on casting the implementer to TextEditFragment.
     */
    public interface FontSelectListener{
    }

}
