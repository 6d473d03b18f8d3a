/*
 * Supplies the gesture callbacks for AdjustTouchListener's GestureDetector. Because onSingleTapUp
 * returns true, the detector reports a completed tap, and that report is the signal
 * AdjustTouchListener waits for before it opens a panel.
 */
package app.adjust;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import zalvinix.AdjustClickListener;

public final class AdjustGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final RecyclerView recyclerView;
    public final AdjustTouchListener.TouchCallback listener;

    public AdjustGestureListener(RecyclerView recyclerView, AdjustClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
    }

    @Override
    public final void onLongPress(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        View childViewUnder = recyclerView.findChildViewUnder(x, y);
        if (childViewUnder != null) {
            if (listener != null) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childViewUnder);
                if (childViewHolder != null) {
                    childViewHolder.getAbsoluteAdapterPosition();
                }
            }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        return true;
    }
}
