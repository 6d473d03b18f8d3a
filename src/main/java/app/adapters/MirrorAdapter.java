/*
 * Shows mirror layout thumbnails and reports the tapped position through MirrorListener. The
 * constructor copies the given list into items. onBindViewHolder sets each thumbnail and gives the
 * frame of selectedPosition a border in the main color and every other frame a transparent one. A
 * tap updates selectedPosition, calls onMirrorSelected and then rebinds all rows so the highlight
 * moves.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.views.RoundedFrameLayout;

import java.util.ArrayList;

import compat.ColorResources;
import app.mirror.MirrorItem;

public final class MirrorAdapter extends RecyclerView.Adapter {
    public final Context context;

    public final MirrorListener listener;
    /**
     * Row 0 is highlighted before any tap.
     */
    public int selectedPosition = 0;
    /**
     * Filled once from the constructor's list, so later adds or removals on the caller's list are
     * not seen here.
     */
    public final ArrayList items = new ArrayList();

    public interface MirrorListener {

        void onMirrorSelected(int i);
    }

    public final class MirrorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RoundedFrameLayout frame;
        public final ImageView image;

        public MirrorViewHolder(View view) {
            super(view);
            this.image = (ImageView) view.findViewById(R.id.round_image_view_splash_item);

            this.frame = (RoundedFrameLayout) view.findViewById(R.id.relativeLayoutImage);
            ImageView lockIcon = (ImageView) view.findViewById(R.id.img_lock_pro);
            view.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // NO_POSITION means the holder is being removed or the data changed since layout, so
            // the tap is ignored.
            int position = getAbsoluteAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            MirrorAdapter.this.selectedPosition = position;
            MirrorItem item = (MirrorItem) MirrorAdapter.this.items.get(MirrorAdapter.this.selectedPosition);
            // The listener runs before the rebind, and selectedPosition already holds the new row.
            MirrorAdapter.this.listener.onMirrorSelected(MirrorAdapter.this.selectedPosition);
            // A full rebind redraws both borders. For example, tapping row 3 after row 0 turns row
            // 0 transparent and row 3 to mainColor.
            MirrorAdapter.this.notifyDataSetChanged();
        }
    }

    public MirrorAdapter(PhotoEditorActivityNew context, ArrayList arrayList, MirrorListener listener) {
        this.context = context;
        this.items.addAll(arrayList);
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        MirrorViewHolder holder = (MirrorViewHolder) viewHolder;
        MirrorItem item = (MirrorItem) this.items.get(i);
        holder.image.setImageResource(item.imageRes);

        if (this.selectedPosition == i) {
            holder.frame.setBorderColor(ColorResources.Impl.getColor(this.context, R.color.mainColor));
        } else {
            holder.frame.setBorderColor(ColorResources.Impl.getColor(this.context, R.color.transparent));
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MirrorViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mirror, viewGroup, false));
    }


}
