/*
 * Moves a ToolEditFragment's color selection to the picked value. It keeps colorIndex and the
 * adapter's selectedIndex equal and redraws only the affected rows.
 */
package zalvinix;

import android.os.AsyncTask;

import app.adapters.ColorArrayAdapter;
import listeners.RecyclerTouchListener;

public final class SliderChangeListener implements RecyclerTouchListener.IntValueListener {
    public final ToolEditFragment f;

    public SliderChangeListener(ToolEditFragment f) {
        this.f = f;
    }

    @Override
    public final void onValueChanged(int value) {
        f.colorIndex = value;
        ColorArrayAdapter adapter = f.adapter;
        int old = adapter.selectedIndex;
        adapter.selectedIndex = value;
        // The old and new rows are both refreshed so the highlight moves. If they are the same
        // row, it is just notified twice.
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(adapter.selectedIndex);
        // Only mode 1 re-renders the effect, queued behind the other renders.
        if (f.mode == 1) {
            f.new ColorApplyTask(f.editorView)
                    .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }
    }
}
