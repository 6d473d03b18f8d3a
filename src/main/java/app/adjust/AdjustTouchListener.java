/*
 * Watches touches on the adjustment list and opens an AdjustFragment for the item that was tapped,
 * inside the host tool fragment. Each touch over an item goes to a GestureDetector whose listener
 * reports taps. The tapped row's adapter position selects both the item title and the Adjustment
 * from the host's list, so the two lists must be in the same order. onInterceptTouchEvent returns
 * false on every path, so the list keeps handling its own touches.
 */
package app.adjust;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import zalvinix.AdjustClickListener;
import zalvinix.SeekListener;

public final class AdjustTouchListener implements RecyclerView.OnItemTouchListener {
    public final GestureDetector gestureDetector;
    /**
     * Holds the AdjustClickListener, which is cast back later to reach its item list and host
     * fragment.
     */
    public final TouchCallback curve;

    public AdjustTouchListener(PhotoEditorActivityNew photoEditorActivityNew, RecyclerView recyclerView, AdjustClickListener adjustClickListener) {
        this.curve = adjustClickListener;
        this.gestureDetector = new GestureDetector(photoEditorActivityNew, new AdjustGestureListener(recyclerView, adjustClickListener));
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // When no item is under the touch this is null, and the event is not passed to the gesture
        // detector.
        View childViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childViewUnder != null) {
            TouchCallback touchCallback = curve;
            if (touchCallback != null && gestureDetector.onTouchEvent(motionEvent)) {
                RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childViewUnder);
                int absoluteAdapterPosition;
                if (childViewHolder != null) {
                    absoluteAdapterPosition = childViewHolder.getAbsoluteAdapterPosition();
                } else {
                    // -1 matches RecyclerView.NO_POSITION, so a missing holder ends in the same
                    // early return as an unbound item.
                    absoluteAdapterPosition = -1;
                }
                if (absoluteAdapterPosition == RecyclerView.NO_POSITION) {
                    return false;
                }

                AdjustClickListener adjustClickListener = (AdjustClickListener) touchCallback;
                String title = ((ItemData) adjustClickListener.items.get(absoluteAdapterPosition)).title;
                zalvinix.AdjustFragment toolsFragment = adjustClickListener.fragment;
                Adjustment adjustment = toolsFragment.adjustments.get(absoluteAdapterPosition);
                // A new panel is built on every tap and stored on the host. Its SeekListener is
                // built around that host.
                toolsFragment.adjustFragment = new AdjustFragment(absoluteAdapterPosition, title, adjustment, new SeekListener(toolsFragment));
                FragmentManager fragmentManager = toolsFragment.getChildFragmentManager();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // replace removes whatever panel is already in controllerFragment, so only one
                // panel shows at a time.
                transaction.replace(R.id.controllerFragment, toolsFragment.adjustFragment, null);
                transaction.commit();
                // 8 is View.GONE. The confirm bar stays hidden while the panel is shown.
                toolsFragment.confirmLayout.setVisibility(View.GONE);
            }
        }
        // Returning false leaves the gesture with the RecyclerView, even after a panel has opened.
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    public interface TouchCallback {}
}
