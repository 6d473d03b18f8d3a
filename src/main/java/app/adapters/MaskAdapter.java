/*
 * Offers a fixed list of mask and frame pairs as tappable thumbnails and applies the tapped pair
 * to a blur screen's SquareView. The constructor builds 46 MaskItem entries from asset paths
 * numbered 1 to 46, each pairing blur/mask/beauty_mask_N with blur/frame/beauty_frame_N.
 * onBindViewHolder shows the mask bitmap and picks a selected or plain background by comparing the
 * row with selectedIndex. A tap clamps its position into the list and stores it. It then hands the
 * pair to the SquareView, either at once or through a posted MaskApplyTask, and finally rebinds
 * all rows so the highlight moves.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import sticker.MaskFramePair;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.views.SquareView;
import zalvinix.BlurBackgroundFragment;
import runnables.MaskApplyTask;
import util.ScreenUtils;

import java.util.ArrayList;

public final class MaskAdapter extends RecyclerView.Adapter {
    /**
     * Filled by the constructor in asset order, so index k holds the pair numbered k + 1; for
     * example, index 0 holds beauty_mask_1 and beauty_frame_1.
     */
    public final ArrayList<MaskItem> items = new ArrayList<>();
    /**
     * Declared as MaskListener but cast to BlurBackgroundFragment on every tap to reach its
     * splashView, so it must be that fragment or the tap throws ClassCastException.
     */
    public final MaskListener listener;
    /**
     * Index of the highlighted thumbnail. It starts at 0, so the first pair is highlighted before
     * any tap, and a tap keeps it between 0 and items.size() - 1.
     */
    public int selectedIndex;

    /**
     * Declares no methods; it only types the listener passed to the constructor.
     */
    public interface MaskListener {

    }

    /**
     * Builds every entry eagerly, so each mask and frame is resolved from its asset path before
     * the adapter is used. The context is needed only for that and is not stored.
     */
    public MaskAdapter(Context context, MaskListener listener) {
         this.listener = listener;
        ScreenUtils.dpToPx(context, 5);
        // Each entry pairs the mask and frame with the same number, and the order of these calls
        // sets list positions, so inserting a line here shifts every later index by one.
        items.add(new MaskItem(new MaskFramePair
                (androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 1 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 1 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 2 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 2 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 3 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 3 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 4 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 4 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 5 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 5 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 6 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 6 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 7 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 7 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 8 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 8 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 9 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 9 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 10 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 10 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 11 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 11 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 12 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 12 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 13 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 13 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 14 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 14 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 15 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 15 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 16 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 16 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 17 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 17 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 18+ ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 18 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 19 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 19 + ".png"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 20 + ".png"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 20 + ".png"))));
        // From number 21 on, both mask and frame paths end in .webp instead of .png, so a new
        // entry must name the extension its asset files carry.
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 21 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 21 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 22 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 22 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 23 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 23+ ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 24 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 24 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 25 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 25 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 26 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 26 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 27 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 27 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 28 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 28 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 29 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 29 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 30 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 30 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 31 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 31 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 32 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 32 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 33 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 33 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 34 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 34 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 35 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 35 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 36 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 36 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 37 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 37+ ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 38 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 38 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 39 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 39 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 40 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 40 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 41 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 41+ ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 42 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 42 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 43 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 43+ ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 44 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 44 + ".webp"))));
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 45 + ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 45 + ".webp"))));
        // Last of the 46 entries, so getItemCount returns 46 after construction.
        items.add(new MaskItem(new MaskFramePair(androidx.activity.o_2.f(context,"blur/mask/beauty_mask_" + 46+ ".webp"), androidx.activity.o_2.f(context,"blur/frame/beauty_frame_" + 46 + ".webp"))));
    }

    /**
     * Each holder registers itself as the click listener of its row when created. The one listener
     * then serves the row for the holder's whole lifetime and reads the current position at tap
     * time.
     */
    public final class MaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView image;
        public final RelativeLayout container;

        public MaskViewHolder(View itemView) {
            super(itemView);

            image = itemView.findViewById(R.id.round_image_view_splash_item);
            container = itemView.findViewById(R.id.relativeLayoutImage);
            // Listening on itemView makes the whole tile tappable, not just the image inside it.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while an update is pending.
            // The clamps below turn -1 into 0 and any index past the end into the last one, so
            // with 46 entries a -1 applies the first pair and 50 applies index 45.
            selectedIndex = getAdapterPosition();
            if (selectedIndex < 0) {
                selectedIndex = 0;
            }
            if (selectedIndex >= items.size()) {
                selectedIndex = items.size() - 1;
            }
            // The pair is read only after clamping, so items.get receives an index inside the list
            // whenever the list is non-empty.
            MaskFramePair selected = items.get(selectedIndex).maskPair;
            // The fragment's splashView is read directly here; this cast is where a
            // ClassCastException arises if the listener is some other MaskListener.
            SquareView squareView = ((BlurBackgroundFragment) listener).splashView;
            // Apply right away when attached, otherwise defer until the view is laid out
            if (ViewCompat.isAttachedToWindow(squareView)) {
                squareView.applyMaskFrame(selected, 1);
            } else {
                // The posted MaskApplyTask carries the same view and the pair captured above. The
                // deferred apply therefore uses the pair chosen by this tap, even if selectedIndex
                // changes before it runs.
                squareView.post(new MaskApplyTask(squareView, selected));
            }

            // Rebinds all rows because the previous selection is not kept anywhere; this is what
            // clears the old highlight.
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates item_splash using the parent for layout params but without attaching it, since
        // RecyclerView adds the view itself.
        View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.item_splash, parent, false);
        return new MaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MaskViewHolder holder1 = (MaskViewHolder) holder;
        // The thumbnail is the pair's mask bitmap; the frame bitmap is not shown in the list.
        MaskFramePair maskPair = items.get(position).maskPair;
        holder1.image.setImageBitmap(maskPair.mask);
        // The highlight is decided at bind time, so a row redrawn after a tap picks up the new
        // selection without any per-row state.
        if (selectedIndex == position) {
            holder1.container.setBackgroundResource(R.drawable.background_item_selected);
        } else {
            holder1.container.setBackgroundResource(R.drawable.background_item);
        }
    }

    @Override
    public int getItemCount() {
        // Counts whatever the items list holds, which is 46 after the constructor runs.
        return items.size();
    }

    /**
     * Immutable wrapper holding one mask and frame pair; the adapter reads only maskPair from it.
     */
    public static final class MaskItem {
        public final MaskFramePair maskPair;

        public MaskItem(MaskFramePair maskPair) {
            this.maskPair = maskPair;
        }
    }
}
