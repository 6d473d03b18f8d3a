/*
 * Handles a tap on any sketch thumbnail other than the "none" tile, using the same steps as
 * NoneItemClickListener: the callback runs first, then the selection moves and both rows rebind.
 */
package app.sketch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SketchItemClickListener implements View.OnClickListener {
    public final SketchAdapter.SketchViewHolder viewHolder;
    public final int position;

    public SketchItemClickListener(SketchAdapter.SketchViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // A holder without an adapter position, for example one in the middle of removal, is
        // ignored.
        if (viewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
        SketchAdapter adapter = viewHolder.getAdapter();
        adapter.getSelectionCallback().onItemSelected(position, "");

        SketchAdapter adapter2 = viewHolder.getAdapter();
        // The old selection is saved before it is overwritten, so both its row and the new one are
        // rebound and the border moves.
        adapter2.setPreviousPosition(adapter2.getSelectedPosition());
        viewHolder.getAdapter().setSelectedPosition(viewHolder.getAbsoluteAdapterPosition());
        SketchAdapter adapter3 = viewHolder.getAdapter();
        adapter3.notifyItemChanged(adapter3.getPreviousPosition());
        SketchAdapter adapter4 = viewHolder.getAdapter();
        adapter4.notifyItemChanged(adapter4.getSelectedPosition());
    }
}
