/*
 * Handles a tap on a background thumbnail. It loads that item's full image into the drip
 * fragment's view through Glide, or clears the view for row 0, then moves the adapter's selection
 * when the item is unlocked.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listeners.BackgroundPickListener;
import models.BackgroundItem;
import zalvinix.BitmapLoadCallback;
import zalvinix.DripFragment;

public final class BgItemClickListener implements View.OnClickListener {

    public final BgAdapter.BgViewHolder holder;
    public final int position;
    public final BackgroundItem item;

    public BgItemClickListener(BgAdapter.BgViewHolder holder, int position, BackgroundItem item) {
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // A holder no longer tied to an adapter position ignores the tap.
        if (this.holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
        BgAdapter adapter = this.holder.adapter;
        BackgroundPickListener listener = adapter.listener;
        int pos = this.position;
        // The adapter's listener must be a DripFragment, or this cast throws ClassCastException.
        DripFragment fragment = (DripFragment) listener;
        if (pos != 0) {
            String url = (String) fragment.backgroundAdapter.items.get(pos).resource.c;
            fragment.setLoading(true);
            com.bumptech.glide.request.RequestOptions options = (com.bumptech.glide.request.RequestOptions)
                    new com.bumptech.glide.request.RequestOptions()
                            .dontAnimate()
                            .priority(com.bumptech.glide.Priority.IMMEDIATE);
            // BitmapLoadCallback becomes the Glide request listener, and IMMEDIATE priority puts
            // this load ahead of lower ones.
            com.bumptech.glide.RequestBuilder imageRequest = (com.bumptech.glide.RequestBuilder)
                    com.bumptech.glide.Glide.with(fragment.activity)
                            .asBitmap()
                            .load(url)
                            .apply(options);
            imageRequest = (com.bumptech.glide.RequestBuilder) imageRequest
                    .listener(new BitmapLoadCallback(fragment, pos));
            imageRequest.into(fragment.backgroundDripView);
        } else {
            // Resource id 0 removes the drawable, leaving no background.
            fragment.backgroundDripView.setImageResource(0);
        }

        // Only unlocked items move the selection
        if (this.item.unlocked) {
            // Example: selection at 2, tap on 5. Previous becomes 2, selected becomes 5, and both
            // rows rebind so the border moves.
            adapter.previousPosition = adapter.selectedPosition;
            adapter.selectedPosition = this.holder.getAbsoluteAdapterPosition();
            adapter.notifyItemChanged(adapter.previousPosition);
            adapter.notifyItemChanged(adapter.selectedPosition);
        }
    }
}
