/*
 * Shows thumbnails of image files from the app's drip asset folder and reports the tapped position
 * to a DripSelectListener. assetNames supplies both the item count and each file name, so the list
 * stays empty until names are added. A tap moves selectedPosition, rebinds only the old and new
 * rows, then calls the listener. onBindViewHolder shows the border on the selected row and loads
 * the thumbnail with Glide.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.rating.ColorConstants;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.ArrayList;

import ad.DripSelectListener;

public final class DripAdapter extends RecyclerView.Adapter<DripAdapter.DripViewHolder> {
    public final Context context;
    /**
     * The constructor does not set this field. It must be assigned before the first tap, because
     * onClick calls it without a null check.
     */
    public DripSelectListener listener;
    public int selectedPosition = 0;
    // File names under the app's "drip" assets folder.
    public final ArrayList<String> assetNames = new ArrayList<>();

    public final class DripViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View lockIcon;
        public final View selectedBorder;
        public final ImageView thumbnail;

        public DripViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.imageViewItem);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            this.lockIcon = view.findViewById(R.id.img_lock_pro);
            view.setTag(view);
            view.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            if (this.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            DripAdapter dripAdapter = DripAdapter.this;
            // The old position is saved first so that both it and the new one are rebound. Moving
            // from 0 to 3 refreshes rows 0 and 3 only, hiding the border on 0 and showing it on 3.
            int i = dripAdapter.selectedPosition;
            dripAdapter.selectedPosition = this.getAdapterPosition();
            dripAdapter.notifyItemChanged(i);
            dripAdapter.notifyItemChanged(dripAdapter.selectedPosition);
            dripAdapter.listener.onDripSelected(this.getAdapterPosition());
        }
    }

    public DripAdapter(PhotoEditorActivityNew photoEditorActivityNew) {
        this.context = photoEditorActivityNew;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return assetNames.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final DripViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DripViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_drip, viewGroup, false));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(DripViewHolder dripViewHolder, int i) {
        DripViewHolder dripViewHolder2 = dripViewHolder;
        View imageView = dripViewHolder2.selectedBorder;
        int i2 = selectedPosition;
        if (i == i2) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        int i4 = ColorConstants.lockMode;
        dripViewHolder2.lockIcon.setVisibility(View.GONE);
        // Glide reads the file from the APK's assets through the android_asset URI prefix.
        // fitCenter scales the image to fit the ImageView without cropping.
        String str = "file:///android_asset/drip/" + assetNames.get(i);
        com.bumptech.glide.RequestBuilder loadRequest = com.bumptech.glide.Glide.with(context).load(str);
        ((com.bumptech.glide.RequestBuilder) loadRequest.fitCenter()).into(dripViewHolder2.thumbnail);
    }
}
