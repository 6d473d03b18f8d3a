/*
 * Lists named blend modes in a RecyclerView and, on a tap, applies the chosen mode to an overlay
 * preview. The constructor fills items once with localized titles and integer mode codes, and
 * onBindViewHolder highlights the row whose position equals selectedIndex. A tap stores the
 * position and looks up that row's mode code. It then builds a two-input GPUImage filter for the
 * code through OverlayFragment and renders the fragment's original bitmap with its scaled bitmap
 * as the second input. Finally it rebinds every row so the highlight moves.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.ArrayList;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;
import zalvinix.OverlayFragment;

public final class BlendModeAdapter extends RecyclerView.Adapter<BlendModeAdapter.BlendModeViewHolder> {
    public final BlendModeListener listener;
    /**
     * Holds the adapter position of the highlighted row, not a mode code. It starts at 0, so the
     * first item (screen) is highlighted before any tap.
     */
    public int selectedIndex = 0;
    public final ArrayList<BlendModeItem> items = new ArrayList<>();

    public final class BlendModeItem {
        /**
         * This is the code handed to OverlayFragment.createEffectFilter, and it does not always
         * equal the item's position, so look it up through items rather than using the position.
         */
        public final int mode;
        public final String title;

        public BlendModeItem(String str, int i) {
            this.title = str;
            this.mode = i;
        }
    }

    // Implemented by OverlayFragment, which the click handler casts it to.
    public interface BlendModeListener {
    }

    public final class BlendModeViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final LinearLayout wrapperLayout;

        public BlendModeViewHolder(View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.text_view_tool_name);
            this.wrapperLayout = (LinearLayout) view.findViewById(R.id.relative_layout_wrapper_tool);
            wrapperLayout.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public void onClick(View view2) {
                    BlendModeViewHolder blendModeViewHolder = BlendModeViewHolder.this;
                    BlendModeAdapter blendModeAdapter = BlendModeAdapter.this;
                    // getLayoutPosition is the row as currently drawn, and it is used directly as
                    // the index into items on the next line.
                    blendModeAdapter.selectedIndex = blendModeViewHolder.getLayoutPosition();
                    int i = blendModeAdapter.items.get(blendModeAdapter.selectedIndex).mode;
                    OverlayFragment overlayFragment = (OverlayFragment) blendModeAdapter.listener;
                    // The fragment's selectedIndex receives the mode code, not the position:
                    // tapping position 13 stores 15 here.
                    overlayFragment.selectedIndex = i;
                    // Rebuild the filter for the chosen blend mode and re-render the preview.
                    GPUImageTwoInputFilter effectFilter = OverlayFragment.createEffectFilter(i);
                    // The scaled bitmap becomes the filter's second input, and the original bitmap
                    // set below is the first. requestRender and getBitmapWithFilterApplied then
                    // produce the blended result shown in photoView.
                    effectFilter.setBitmap(overlayFragment.scaledBitmap);
                    overlayFragment.gpuImage.setFilter(effectFilter);
                    overlayFragment.gpuImage.setImage(overlayFragment.originalBitmap);
                    overlayFragment.gpuImage.requestRender();
                    overlayFragment.photoView.setFilterBitmap(overlayFragment.gpuImage.getBitmapWithFilterApplied());
                    // A full rebind is used so the previously selected row loses the selected
                    // background and the tapped row gains it.
                    blendModeAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public BlendModeAdapter(PhotoEditorActivityNew photoEditorActivityNew, BlendModeListener blendModeListener) {
        this.listener = blendModeListener;
        // Mode codes follow list order except for the dissolve and color burn entries, which carry
        // 15 and 14 at positions 13 and 14. The last two entries use the hue and saturation titles
        // with codes 17 and 18.
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_screen), 1));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_multiply), 2));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_Lighten), 3));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_darken), 4));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_overlay), 5));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_Add), 6));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_diff), 7));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_hard_light), 8));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_exclusion), 9));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_color_dodge), 10));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_divide), 11));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_linear_burn), 12));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_soft_light), 13));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_dissolve), 15));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_color_burn), 14));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.blend_color), 16));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.edit_hue), 17));
        items.add(new BlendModeItem(photoEditorActivityNew.getString(R.string.edit_saturation), 18));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(BlendModeViewHolder blendModeViewHolder, int i) {
        BlendModeViewHolder blendModeViewHolder2 = blendModeViewHolder;
        BlendModeItem blendModeItem = items.get(i);
        blendModeViewHolder2.titleView.setText(blendModeItem.title);
        LinearLayout linearLayout = blendModeViewHolder2.wrapperLayout;
        // Compares against the stored position, so only the row at selectedIndex gets
        // background_selected and every other row is reset, including recycled holders.
        if (selectedIndex == i) {
            linearLayout.setBackgroundResource(R.drawable.background_selected);
        } else {
            linearLayout.setBackgroundResource(R.drawable.background_selected_color);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final BlendModeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new BlendModeViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_title_mode, viewGroup, false));
    }
}
