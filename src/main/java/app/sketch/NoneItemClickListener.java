/*
 * Handles a tap on the "none" tile at row 0 of SketchAdapter. It reports the position captured at
 * bind time, with an empty string, to the adapter's selection callback. It then moves the selected
 * position to this row and rebinds the old and new rows.
 */
package app.sketch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class NoneItemClickListener implements View.OnClickListener {
    public final SketchAdapter.SketchViewHolder viewHolder;
    public final int position;

    public NoneItemClickListener(SketchAdapter.SketchViewHolder viewHolder, int position) {
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Taps on a holder that no longer has an adapter position, such as one being removed, are
        // ignored.
        if (viewHolder.getAbsoluteAdapterPosition() == RecyclerView.NO_POSITION) return;
        SketchAdapter adapter = viewHolder.getAdapter();
        adapter.getSelectionCallback().onItemSelected(position, "");

        SketchAdapter adapter2 = viewHolder.getAdapter();
        adapter2.setPreviousPosition(adapter2.getSelectedPosition());
        viewHolder.getAdapter().setSelectedPosition(viewHolder.getAbsoluteAdapterPosition());
        SketchAdapter adapter3 = viewHolder.getAdapter();
        adapter3.notifyItemChanged(adapter3.getPreviousPosition());
        SketchAdapter adapter4 = viewHolder.getAdapter();
        adapter4.notifyItemChanged(adapter4.getSelectedPosition());
    }
}
