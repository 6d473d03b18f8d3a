/*
 * Watches touches on a RecyclerView and, when the gesture detector sees a single tap over a row,
 * passes that row's adapter position to the listener. It never takes the touch for itself, so
 * scrolling and the rows' own clicks keep working.
 */
package listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports the adapter position of the row that a single tap lands on.
 */
public final class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    public final IntValueListener listener;
    public final GestureDetector gestureDetector;

    public RecyclerTouchListener(Context context, IntValueListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true on the up event of
                // a tap, which is what lets the report below happen.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (child != null && gestureDetector.onTouchEvent(event)) {
            int position = recyclerView.getChildAdapterPosition(child);
            // A row that is being removed or not yet laid out after an adapter change has no
            // position and is skipped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onValueChanged(position);
            }
        }
        // False leaves every event, the tap included, to the RecyclerView's normal handling.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /**
     * Receives the tapped position.
     */
    public interface IntValueListener {
        void onValueChanged(int value);
    }
}
