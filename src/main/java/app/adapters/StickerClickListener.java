/*
 * Handles a tap on a BackgroundAdapter row inside WingsFragment. For an unlocked item it shows
 * progress, clears the fragment's cached bitmaps, hides the overlay and main image, and starts two
 * Glide loads at immediate priority. The thumbnail URL loads into backEndView through a
 * SpiralImageListener, and the layer URL loads into a BitmapLoadTarget2. Every tap that passes the
 * position check installs a new MultiTouchListener on the main image, linked to the overlay. The
 * adapter's selection moves only when the state item is unlocked.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;

import background.BackgroundItem;
import background.BackgroundListener;
import zalvinix.BitmapLoadTarget2;
import zalvinix.SpiralImageListener;
import zalvinix.WingsFragment;
import model.ImageSource;
import touch.MultiTouchListener;

public final class StickerClickListener implements View.OnClickListener {


    public final BackgroundAdapter.BackgroundViewHolder holder;
    public final ImageSource item;
    public final int position;
    /**
     * The row's BackgroundItem; its unlocked flag decides whether the selection moves, while the
     * loads depend on the item at position in the fragment's adapter list.
     */
    public final BackgroundItem state;

    public StickerClickListener(BackgroundAdapter.BackgroundViewHolder holder , ImageSource item, int position,BackgroundItem state)
    {
        this.holder = holder;
        this.item = item;
        this.position = position;
        this.state = state;
    }

    @Override
    public final void onClick(View view){
        // Taps on a holder that no longer has an adapter position are ignored.
        if( holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
        final BackgroundAdapter.BackgroundViewHolder viewHolder = holder;
        final BackgroundAdapter parent = viewHolder.adapter;
        BackgroundListener bg_listener = parent.listener;
        String thumbUrl = (String) item.thumbUrl;
        String layerUrl = (String) item.layerUrl;
        // Only a WingsFragment works as the listener; any other BackgroundListener throws
        // ClassCastException here.
        WingsFragment wingsFragment = (WingsFragment) bg_listener;
        ArrayList<BackgroundItem> items = wingsFragment.backgroundAdapter.items;
        // Looks up the item by the position captured at bind time, not by the holder's current
        // position.
        if( items.get(position).unlocked ){
            wingsFragment.showProgress(true);
            // The cached bitmaps are cleared and both views hidden before either load starts.
            wingsFragment.cachedBitmap = null;
            wingsFragment.tempBitmap = null;
            wingsFragment.overlayView.setVisibility(View.INVISIBLE);
            wingsFragment.mainImageView.setVisibility(View.INVISIBLE);
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions().priority(Priority.IMMEDIATE);
            Glide.with(wingsFragment.activity).asBitmap().load(thumbUrl).apply(options)
                    .listener(new SpiralImageListener(wingsFragment, position)).into(wingsFragment.backEndView);
            RequestBuilder<Bitmap> builder = Glide.with(wingsFragment.activity).asBitmap().load(layerUrl).apply(options);
            builder.into(new BitmapLoadTarget2(wingsFragment, position));
        }
        // A view keeps a single OnTouchListener, so this replaces whatever listener an earlier tap
        // installed.
        MultiTouchListener touchListener = new MultiTouchListener(wingsFragment.activity, Boolean.TRUE);
        touchListener.linkedView = wingsFragment.overlayView;
        wingsFragment.mainImageView.setOnTouchListener(touchListener);
        // only unlocked items move the selection
        if( state.unlocked ){
            // The old selection is saved before it is overwritten so both rows can be rebound: the
            // old one without its highlight, the new one with it.
            parent.previousPosition = parent.selectedPosition;
            parent.selectedPosition = viewHolder.getAbsoluteAdapterPosition();
            parent.notifyItemChanged(parent.previousPosition);
            parent.notifyItemChanged(parent.selectedPosition);
        }
    }
}
