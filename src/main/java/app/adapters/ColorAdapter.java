/*
 * Lists a blur entry followed by palette colors and, on tap, applies the chosen entry to the crop
 * fragment's preview image. The constructor builds the list once. The click handler casts the
 * listener to CropRatioFragment and sets background and padding directly on its ratioImageView,
 * then rebinds every row so that only the new selectedPosition shows the check mark. Lock icons
 * are hidden on every bind.
 */
package app.adapters;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import app.rating.ColorConstants;
import zalvinix.CropRatioFragment;
import util.DisplayUtils;

public final class ColorAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /**
     * Raw list of ColorItem: index 0 is the blur entry, the rest are colors in palette order.
     */
    public final ArrayList colors = new ArrayList();
    public final ColorSelectListener listener;
    /**
     * Defaults to 0, so the blur entry starts checked.
     */
    public int selectedPosition;

    public ColorAdapter(ColorSelectListener listener){
        this.listener = listener;
        // the first entry is the blur background
        colors.add( new ColorItem());
        ArrayList colorPalette = androidx.lifecycle.h0_2.s();
        // The loop stops at size - 2, so the last two palette strings are skipped: a 10-entry
        // palette adds 8 colors, and a palette with fewer than 3 entries adds none.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        for(int i = 0 ; i < colorPalette.size() - 2 ; ++i)
            colors.add( new ColorItem(Color.parseColor((String)colorPalette.get(i))) );
    }

    @Override
    public final int getItemCount(){
        return colors.size();
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        return (androidx.recyclerview.widget.RecyclerView.ViewHolder) new ColorViewHolder( android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_color_radtio, parent, false) );
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder,int idx){
        final ColorAdapter.ColorViewHolder viewHolder = (ColorViewHolder)holder;
        final ColorAdapter.ColorItem item = (ColorItem)colors.get(idx);
        int colorConstant = ColorConstants.value;
        viewHolder.lockIcon.setVisibility(View.GONE);
        // The same int field holds either a color value or a drawable resource id, and isColor
        // decides which setter can read it.
        if( item.isColor ){
            viewHolder.swatch.setBackgroundColor(item.color);
        }else{
            viewHolder.swatch.setBackgroundResource(item.color);
        }
        if( selectedPosition == idx ) viewHolder.selectionMark.setVisibility(View.VISIBLE);
        else viewHolder.selectionMark.setVisibility(View.GONE);
    }

    public final class ColorItem {
        // a color value, or a drawable resource id when isColor is false
        public final int color;
        /**
         * Left at the Java default of false by the blur constructor, which is how onClick tells
         * the blur entry apart from a color.
         */
        public boolean isColor;
        public final String label;

        public ColorItem(){
            color = R.drawable.background_blur;
            // onClick matches this exact label to recognise the blur entry.
            label = "Blur";

        }

        public ColorItem(int color){
            this.color = color;
            label = "";

            isColor = true;
        }

    }

    public final class ColorViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements View.OnClickListener {
        public final View swatch;
        public final ImageView selectionMark;
        public final ImageView lockIcon;

        public ColorViewHolder(View itemView){
            super(itemView);
            swatch = itemView.findViewById(R.id.square_view);
            selectionMark = (ImageView)itemView.findViewById(R.id.imageSelection);
            RelativeLayout wrapper = (RelativeLayout)itemView.findViewById(R.id.filterRoot);
            lockIcon = (ImageView)itemView.findViewById(R.id.img_lock_pro);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view){
            final ColorAdapter parent = ColorAdapter.this;
            // Taps on a holder that no longer has an adapter position are ignored.
            if( getAdapterPosition() == androidx.recyclerview.widget.RecyclerView.NO_POSITION) return;
            // The selection is stored before the preview changes, so the notifyDataSetChanged at
            // the end draws the check mark on this row.
            parent.selectedPosition = getAdapterPosition();
            final ColorSelectListener snipListener = parent.listener;
            final ColorItem item = (ColorItem)parent.colors.get(parent.selectedPosition);

            // Only a CropRatioFragment works as the listener; any other ColorSelectListener throws
            // ClassCastException here.
            CropRatioFragment mCropRatioFragment = (CropRatioFragment) snipListener;

            // A solid color is set as the image background with 3 dp padding on every side, so the
            // color shows as a frame around the picture.
            if(item.isColor ){
                mCropRatioFragment.ratioImageView.setBackgroundColor(item.color);
                int padding_in_dp = DisplayUtils.dpToPx(mCropRatioFragment.activity, 3);
                mCropRatioFragment.ratioImageView.setPadding(padding_in_dp, padding_in_dp, padding_in_dp, padding_in_dp);

            }
            else {
                if( item.label.equals("Blur") ){

                    // Blur removes the padding and redraws the wrapper; it does not set a
                    // background on the image.
                    mCropRatioFragment.ratioImageView.setPadding(0,0,0,0);
                    mCropRatioFragment.previewWrapper.invalidate();

                }else{
                    int padding_in_dp = DisplayUtils.dpToPx(mCropRatioFragment.activity, 3);
                    mCropRatioFragment.ratioImageView.setPadding(padding_in_dp, padding_in_dp, padding_in_dp, padding_in_dp);
                    mCropRatioFragment.ratioImageView.setBackgroundColor(item.color);
                }
            }
            // Rebinds every row, which moves the check mark from the previous selection to the new
            // one.
            parent.notifyDataSetChanged();
        }
    }

    /**
     * Has no methods; onClick relies on casting the implementer to CropRatioFragment.
     */
    public interface ColorSelectListener{}
}
