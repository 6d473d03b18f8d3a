/*
 * Handles a tap on an overlay row. It reports the bind-time position and the image path to the
 * adapter's BgSelectListener and, for unlocked items, moves the selection border.
 */
package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import listeners.BgSelectListener;
import models.OverlayItem;

public final class OverlayClickListener implements View.OnClickListener {
    public final OverlayAdapter.OverlayViewHolder holder;
    public final OverlayItem item;
    public final int position;

    public OverlayClickListener(OverlayAdapter.OverlayViewHolder holder, OverlayItem overlayItem, int position) {
        this.holder = holder;
        this.item = overlayItem;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
        BgSelectListener bgSelectListener = this.holder.getAdapter().listener;
        OverlayItem overlayItem = this.item;
        // Called for locked items too, so the listener decides what a locked tap does.
        bgSelectListener.onBgSelected(this.position, overlayItem.image.path);
        if (overlayItem.unlocked) {
            this.holder.getAdapter().previousPosition = this.holder.getAdapter().selectedPosition;
            // Selection uses the holder's current position, while the report above used the
            // position captured at bind; both the old and new rows then rebind.
            this.holder.getAdapter().selectedPosition = this.holder.getAbsoluteAdapterPosition();
            this.holder.getAdapter().notifyItemChanged(this.holder.getAdapter().previousPosition);
            this.holder.getAdapter().notifyItemChanged(this.holder.getAdapter().selectedPosition);
        }
    }
}
