/*
 * Handles a tap on a background thumbnail row. It passes the bound position and the item's full
 * url to the adapter's BgSelectListener, then, only for unlocked items, moves the adapter's
 * highlight and rebinds the old and new rows.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import bgchange.BgItem;
import listeners.BgSelectListener;

public final class BgClickListener implements View.OnClickListener {

    public final BgChangeAdapter.BgChangeViewHolder holder;
    public final BgItem item;
    public final int position;

    public BgClickListener(BgChangeAdapter.BgChangeViewHolder holder,BgItem item,int position){
        this.holder = holder;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View view){
        // Taps on a holder that no longer has an adapter position are ignored.
        if( holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
        final BgChangeAdapter.BgChangeViewHolder viewHolder = holder;
        final BgChangeAdapter parent = viewHolder.adapter;
        BgSelectListener bg_listener = parent.listener;
            // The listener gets the position captured at bind time, while the selection below uses
            // the holder's current position; the two differ if the list shifted after binding.
            bg_listener.onBgSelected(position, (String) item.source.url );
        // only unlocked items move the selection
        if( item.unlocked ){
            parent.previousIndex = parent.selectedIndex;
            parent.selectedIndex = viewHolder.getAbsoluteAdapterPosition();
            parent.notifyItemChanged(parent.previousIndex);
            parent.notifyItemChanged(parent.selectedIndex);
        }
    }
}
