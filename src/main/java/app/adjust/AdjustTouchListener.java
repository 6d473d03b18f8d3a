package app.adjust;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.x_2;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import zalvinix.AdjustClickListener;
import zalvinix.AdjustToolsFragment;

/**
 * Opens the adjust panel for the tool row that was tapped.
 */
public final class AdjustTouchListener implements RecyclerView.q_2 {
    public final GestureDetector gestureDetector;
    public final TouchCallback curve;

    public AdjustTouchListener(PhotoEditorActivityNew photoEditorActivityNew, RecyclerView recyclerView, AdjustClickListener adjustClickListener) {
        // The same listener is also given to the gesture listener, so both work with one callback.
        this.curve = adjustClickListener;
        this.gestureDetector = new GestureDetector(photoEditorActivityNew, new AdjustGestureListener(recyclerView, adjustClickListener));
    }

    @Override
    public final void b() {
    }

    @Override
    public final boolean c(RecyclerView recyclerView, MotionEvent motionEvent) {
        View childViewUnder = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (childViewUnder != null) {
            TouchCallback touchCallback = curve;
            // The detector answers true on a tap-up. The callback check only guards against null.
            if (touchCallback != null && gestureDetector.onTouchEvent(motionEvent)) {
                RecyclerView.ViewHolder childViewHolder = RecyclerView.N(childViewUnder);
                int absoluteAdapterPosition;
                if (childViewHolder != null) {
                    absoluteAdapterPosition = childViewHolder.getAbsoluteAdapterPosition();
                } else {
                    absoluteAdapterPosition = -1;
                }

                // The constructor only accepts an AdjustClickListener, so this cast holds.
                AdjustClickListener adjustClickListener = (AdjustClickListener) touchCallback;
                String title = ((ItemData) adjustClickListener.items.get(absoluteAdapterPosition)).title;
                AdjustToolsFragment toolsFragment = adjustClickListener.fragment;
                // items and adjustments are read at the same position, so both lists must stay in
                // the same order.
                Adjustment adjustment = toolsFragment.adjustments.get(absoluteAdapterPosition);
                toolsFragment.adjustFragment = new AdjustFragment(absoluteAdapterPosition, title, adjustment, toolsFragment.seekListener);
                x_2 fragmentManager = toolsFragment.C();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.d(R.id.controllerFragment, toolsFragment.adjustFragment, null);
                transaction.f(false);
                // 8 is View.GONE. The tool list stays hidden while the panel is shown.
                toolsFragment.toolsView.setVisibility(8);
            }
        }
        return false;
    }

    @Override
    public final void a(MotionEvent motionEvent) {
    }

    public interface TouchCallback {}
}
