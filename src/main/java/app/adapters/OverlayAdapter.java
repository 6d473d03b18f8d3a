/*
 * Shows overlay thumbnails, with a gallery-pick tile at row 0, lock badges and a selection border.
 * Each bind of an overlay row starts two Glide loads: a 100x100 preview bitmap delivered through
 * OverlayBitmapTarget to an e_2 callback, and a thumbnail drawn into the row with
 * OverlayLoadListener wrapping an m_2 callback. Taps go to OverlayClickListener, which reports to
 * the BgSelectListener and moves the selection, while setSelectedPosition moves it from outside.
 * Only the row whose index equals selectedPosition shows the border.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.ArrayList;

import listeners.BgSelectListener;
import app.models.OverlayImage;
import models.OverlayItem;

public class OverlayAdapter extends RecyclerView.Adapter {
    public final BgSelectListener listener;
    /**
     * The only constructor sets this to true, so row 0 is the gallery tile.
     */
    public final boolean showGalleryItem;
    public final Context context;
    public final int itemSize;
    public int previousPosition = 0;
    /**
     * Starts at 1, the first row after the gallery tile.
     */
    public int selectedPosition = 1;

    /**
     * Row 0 still needs an entry, because onBindViewHolder reads its item before it checks for the
     * gallery tile.
     */
    public final ArrayList<OverlayItem> items = new ArrayList<>();

    public interface BitmapListener {

        void onBitmapReady(Bitmap bitmap);
    }


    public final class OverlayViewHolder extends RecyclerView.ViewHolder {
        public final ShapeableImageView image;
        public final View lockIcon;
        public final View root;
        public final RelativeLayout imageLayout;
        public final View selectedBorder;

        public final LinearLayout line;
        /**
         * Results of the two loads. They are cleared on every bind, so a recycled holder keeps
         * none from its earlier item.
         */
        public Bitmap previewBitmap;
        public Bitmap thumbBitmap;

        public OverlayViewHolder(View view) {
            super(view);

            this.root = view;
            this.image = (ShapeableImageView) view.findViewById(R.id.imageViewItem1);
            this.selectedBorder = view.findViewById(R.id.selectedBorder);
            this.lockIcon = view.findViewById(R.id.img_lock_pro);
            this.line = (LinearLayout) view.findViewById(R.id.line);
            this.imageLayout = (RelativeLayout) view.findViewById(R.id.layoutImage);
            // Fixes the image box at itemSize square and the separator line at half that width.
            // For example, itemSize 120 gives a 120x120 image and a 60x120 line.
            this.imageLayout.getLayoutParams().width = OverlayAdapter.this.itemSize;
            this.imageLayout.getLayoutParams().height = OverlayAdapter.this.itemSize;
            this.line.getLayoutParams().height = OverlayAdapter.this.itemSize;
            this.line.getLayoutParams().width = OverlayAdapter.this.itemSize / 2;
        }

        public OverlayAdapter getAdapter() {
            return OverlayAdapter.this;
        }

        /**
         * Scales to the exact target size and ignores aspect ratio; height comes before width. A
         * 200x100 bitmap with targetHeight 50 and targetWidth 100 gets scale 0.5, 0.5 and becomes
         * 100x50. A null bitmap gives null.
         */
        public static Bitmap scaleBitmap(Bitmap bitmap, int targetHeight, int targetWidth) {
            if (bitmap == null) {
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postScale(((float) targetWidth) / ((float) width), ((float) targetHeight) / ((float) height));
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
    }

    /** The overlay and filter screens' name for setSelectedPosition. */
    public final void updateSelection(int i) {
        setSelectedPosition(i);
    }

    /**
     * Rebinds only the old and new rows, and -1 skips its notify. Moving from 1 to 4 rebinds rows
     * 1 and 4; setSelectedPosition(-1) clears the old row's border and selects nothing.
     */
    public final void setSelectedPosition(int i) {
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = i;
        if (this.previousPosition != -1) {
            notifyItemChanged(this.previousPosition);
        }
        if (this.selectedPosition != -1) {
            notifyItemChanged(this.selectedPosition);
        }
    }



    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        OverlayViewHolder overlayViewHolder = (OverlayViewHolder) viewHolder;
        OverlayItem overlayItem = (OverlayItem) this.items.get(i);
        // Border and lock badge are set before the gallery check, so row 0 gets them too.
        overlayViewHolder.selectedBorder.setVisibility(i == this.selectedPosition ? View.VISIBLE : View.GONE);
        if (overlayItem.unlocked) {
            overlayViewHolder.lockIcon.setVisibility(View.GONE);
        } else {
            overlayViewHolder.lockIcon.setVisibility(View.VISIBLE);
        }
        Context context = this.context;
        if (this.showGalleryItem && i == 0) {
            // Gallery tile: a fixed drawable, its own click handler, no separator and no network
            // loads, which is why it returns early.
            com.bumptech.glide.Glide.with(context).load(R.drawable.bg_pick_gallery).placeholder(R.drawable.bg_pick_gallery).into(overlayViewHolder.image);
            overlayViewHolder.imageLayout.setOnClickListener(new com.applovin.impl.adview.activity.b.h_2(overlayViewHolder, 3));
            overlayViewHolder.line.setVisibility(View.GONE);
            return;
        }
        // The i != 0 test matters only when there is no gallery tile.
        if (overlayItem.showLine && i != 0) {
            overlayViewHolder.line.setVisibility(View.VISIBLE);
        } else {
            overlayViewHolder.line.setVisibility(View.GONE);
        }

        overlayViewHolder.previewBitmap = null;
        overlayViewHolder.thumbBitmap = null;

        OverlayImage overlayImage = overlayItem.image;
        String previewUrl = overlayImage.previewUrl;
        com.applovin.exoplayer2.a.e_2 previewListener = new com.applovin.exoplayer2.a.e_2(overlayViewHolder, overlayImage);
        // The preview is fetched as a 100x100 Bitmap and handed to the e_2 callback along with the
        // holder and image; it is not shown directly.
        com.bumptech.glide.RequestBuilder<Bitmap> previewRequest = com.bumptech.glide.Glide.with(context).asBitmap().load(previewUrl).override(100, 100);
        previewRequest.into(new OverlayBitmapTarget(previewListener));

        com.applovin.exoplayer2.a.m_2 thumbListener = new com.applovin.exoplayer2.a.m_2(overlayViewHolder, overlayImage);
        // The thumbnail is drawn into the row's image view, and OverlayLoadListener receives the
        // holder and the m_2 callback.
        com.bumptech.glide.Glide.with(context).load(overlayImage.thumbUrl).override(100, 100).listener(new OverlayLoadListener(overlayViewHolder, thumbListener)).into(overlayViewHolder.image);

        // The listener keeps i from this bind, and OverlayClickListener reports that value.
        overlayViewHolder.imageLayout.setOnClickListener(new OverlayClickListener(overlayViewHolder, overlayItem, i));


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new OverlayViewHolder(android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_overlay_new, viewGroup, false));
    }


    public OverlayAdapter(PhotoEditorActivityNew context, int itemSize, BgSelectListener listener) {
        this.showGalleryItem = true;
        this.context = context;
        this.itemSize = itemSize;

        this.listener = listener;
    }
}
