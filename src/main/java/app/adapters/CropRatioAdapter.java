/*
 * Shows crop aspect ratios, each as a label and a preview box shaped by ConstraintLayout's
 * dimensionRatio, and tells a RatioSelectListener when the user picks a different entry. The three
 * constructors build the same 22-entry list. They differ in the first entry (a free ratio or the
 * caller's defaultRatio) and in the label of the entry before the last ("A5" or "A4"). The
 * caller's device ratio is always last. selectedIndex starts at 0, and the click handler changes
 * it after scheduling redraws of the old and new rows. The listener is assigned by the caller
 * after construction and may stay null.
 */
package app.adapters;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.Arrays;
import java.util.List;

import model.AspectRatio;

public final class CropRatioAdapter extends RecyclerView.Adapter {

    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException. Order matters: binding treats index 0 and the last index
     * specially.
     */
    public final List<AspectRatio> ratios;
    public final Activity activity;
    /**
     * All three constructors set this to true, so onBindViewHolder always takes its second branch
     * and the free-ratio icons are not used.
     */
    public final boolean allowDevice;
    public int selectedIndex;
    /**
     * Null until the caller assigns it; the click handler checks for null before calling it.
     */
    public RatioSelectListener listener;

    /**
     * The free entry uses 10:10, which draws a square preview box. Some sizes repeat under
     * different labels: 9:16 appears as both the story entry and "9:16", and 4:3 as both "4:3" and
     * a post entry.
     */
    public CropRatioAdapter(FragmentActivity activity,AspectRatio deviceRatio){
         ratios = Arrays.asList(
                 new AspectRatio(activity.getString(R.string.ratio_free),10,10),
                new AspectRatio("1:1",1,1),
                new AspectRatio("4:5",4,5),
                new AspectRatio("5:4",5,4),
                 new AspectRatio("1:2",1,2),
                new AspectRatio("2:1",2,1),
                new AspectRatio("3:4",3,4),
                new AspectRatio("4:3",4,3),
                new AspectRatio(activity.getString(R.string.ratio_story),9,16),
                new AspectRatio(activity.getString(R.string.ratio_movie),16,7),
                new AspectRatio("2:3",2,3),
                 new AspectRatio("3:2",3,2),
                 new AspectRatio(activity.getString(R.string.ratio_post),4,3),
                 new AspectRatio(activity.getString(R.string.ratio_cover),16,6),
                 new AspectRatio("16:9",16,9),
                 new AspectRatio("9:16",9,16),
                 new AspectRatio("Post",2,3),
                 new AspectRatio(activity.getString(R.string.ratio_cover),16,9),
                 new AspectRatio(activity.getString(R.string.ratio_post),16,8),
                 new AspectRatio( activity.getString(R.string.ratio_header),16,5),
                 new AspectRatio("A5",10,16),
                 deviceRatio

        );

         allowDevice = true;

        this.activity = activity;
        selectedIndex = 0;
         AspectRatio tmp = ratios.get(selectedIndex);
    }

    /**
     * Builds the same list as the FragmentActivity constructor, except that the entry before the
     * device ratio is labelled "A4" instead of "A5", still with 10:16.
     */
    public CropRatioAdapter(PhotoEditorActivityNew activity,AspectRatio deviceRatio){
         ratios = Arrays.asList(
                 new AspectRatio(activity.getString(R.string.ratio_free),10,10),
                new AspectRatio("1:1",1,1),
                new AspectRatio("4:5",4,5),
                new AspectRatio("5:4",5,4),
                 new AspectRatio("1:2",1,2),
                new AspectRatio("2:1",2,1),
                new AspectRatio("3:4",3,4),
                new AspectRatio("4:3",4,3),
                new AspectRatio(activity.getString(R.string.ratio_story),9,16),
                new AspectRatio(activity.getString(R.string.ratio_movie),16,7),
                new AspectRatio("2:3",2,3),
                 new AspectRatio("3:2",3,2),
                 new AspectRatio(activity.getString(R.string.ratio_post),4,3),
                 new AspectRatio(activity.getString(R.string.ratio_cover),16,6),
                 new AspectRatio("16:9",16,9),
                 new AspectRatio("9:16",9,16),
                 new AspectRatio("Post",2,3),
                 new AspectRatio(activity.getString(R.string.ratio_cover),16,9),
                 new AspectRatio(activity.getString(R.string.ratio_post),16,8),
                 new AspectRatio( activity.getString(R.string.ratio_header),16,5),
                 new AspectRatio("A4",10,16),
                 deviceRatio

        );

         allowDevice = true;

        this.activity = activity;
        selectedIndex = 0;
         AspectRatio tmp = ratios.get(selectedIndex);
    }



    /**
     * Uses the caller's defaultRatio in place of the free entry, so index 0 is that ratio and
     * starts selected. Arrays.asList accepts a null defaultRatio or deviceRatio, but binding that
     * row then throws NullPointerException when it reads item.width.
     */
    public CropRatioAdapter(PhotoEditorActivityNew activity, AspectRatio defaultRatio,AspectRatio deviceRatio){
        ratios = Arrays.asList(
                defaultRatio,
                new AspectRatio("1:1",1,1),
                new AspectRatio("4:5",4,5),
                new AspectRatio("5:4",5,4),
                new AspectRatio("1:2",1,2),
                new AspectRatio("2:1",2,1),
                new AspectRatio("3:4",3,4),
                new AspectRatio("4:3",4,3),
                new AspectRatio(activity.getString(R.string.ratio_story),9,16),
                new AspectRatio(activity.getString(R.string.ratio_movie),16,7),
                new AspectRatio("2:3",2,3),
                new AspectRatio("3:2",3,2),
                new AspectRatio(activity.getString(R.string.ratio_post),4,3),
                new AspectRatio(activity.getString(R.string.ratio_cover),16,6),
                new AspectRatio("16:9",16,9),
                new AspectRatio("9:16",9,16),
                new AspectRatio("Post",2,3),
                new AspectRatio(activity.getString(R.string.ratio_cover),16,9),
                new AspectRatio(activity.getString(R.string.ratio_post),16,8),
                new AspectRatio( activity.getString(R.string.ratio_header),16,5),
                new AspectRatio("A5",10,16),
                deviceRatio
        );
        allowDevice = true;

        this.activity = activity;
        selectedIndex = 0;
        AspectRatio temp = ratios.get(selectedIndex);
    }

    @Override
    public final int getItemCount(){
        return ratios.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,int viewType){
        return new RatioViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_crop, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder,int position){
        RatioViewHolder ratioHolder = (RatioViewHolder)holder;
        AspectRatio item = ratios.get(position);
        // Builds a "width:height" string for the preview's dimensionRatio; 16 and 9 give "16:9",
        // and the free entry gives "10:10".
        String ratio = item.width + ":" + item.height;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)ratioHolder.preview.getLayoutParams();
        layoutParams.dimensionRatio =ratio;
        ratioHolder.preview.setLayoutParams(layoutParams);
        if(!allowDevice){
            // the first entry is the free ratio with its own icon
            if(position == 0){
                ratioHolder.label.setText((CharSequence)item.label);
                ratioHolder.preview.setBackgroundResource(position == selectedIndex ? R.drawable.ic_crop_free_select: R.drawable.ic_crop_free);
            }else {
                // the last entry is the device's own ratio
                if(position == ratios.size()-1){
                    ratioHolder.label.setText((CharSequence)activity.getResources().getString(R.string.edit_crop_ratio_device));
                }else {
                    ratioHolder.label.setText((CharSequence)item.label);
                }
                ratioHolder.preview.setBackgroundResource(position == selectedIndex ? R.drawable.round_color_stroke_crop_select : R.drawable.round_color_stroke_crop);
            }
        }else {
            // The last row always shows the device label from resources, whatever label the
            // supplied deviceRatio carries.
            if(position == ratios.size()-1){
                ratioHolder.label.setText((CharSequence)activity.getResources().getString(R.string.edit_crop_ratio_device));
            }else {
                ratioHolder.label.setText((CharSequence)item.label);
            }
            // The selected row gets the select stroke drawable and every other row the plain one,
            // so recycled views never keep a stale highlight.
            ratioHolder.preview.setBackgroundResource(position == selectedIndex ? R.drawable.round_color_stroke_crop_select : R.drawable.round_color_stroke_crop);
        }
        TextView textView = ratioHolder.label;
        // The label color follows the same selection test: accent for the selected row, primary
        // text color otherwise.
        Resources resources =activity.getResources();  int n = position == selectedIndex ? R.color.colorAccent : R.color.textColorPrimary;
        textView.setTextColor(resources.getColor(n));
    }

    public final class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final AppCompatImageView preview;
        public final TextView label;

        public RatioViewHolder(View itemView){
            super(itemView);
            preview = (AppCompatImageView) itemView.findViewById(R.id.aspect_ratio_preview);
            label = (TextView) itemView.findViewById(R.id.tv_ratio_preview);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view){
            // Tapping the row that is already selected does nothing: no callback and no redraw.
            if( selectedIndex == this.getAbsoluteAdapterPosition()) return;
            if( this.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
            // The listener receives the AspectRatio instance held in the list itself.
            final AspectRatio item =ratios.get(getAbsoluteAdapterPosition());
            final CropRatioAdapter parent = CropRatioAdapter.this;
            final RatioSelectListener snipListener = parent.listener;
            if( snipListener != null ) {
                snipListener.onRatioSelected(item);
            }
            // notifyItemChanged only schedules a rebind, so selectedIndex, updated on the next
            // line, already holds the new value when both rows are redrawn.
            parent.notifyItemChanged(getAbsoluteAdapterPosition());
            parent.notifyItemChanged(selectedIndex);
            selectedIndex = this.getAbsoluteAdapterPosition();
        }
    }

    /**
     * Called only when the choice changes, before the rows are redrawn.
     */
    public interface RatioSelectListener{
        void onRatioSelected(AspectRatio ratio);
    }
}
