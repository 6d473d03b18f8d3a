package zalvinix;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Applies a bottom margin to toolsLayout. The params must be set back for the new margin to take
 * effect, and then the three views are redrawn.
 */
public final class BottomMarginUpdater implements Runnable {
    public final TextEditFragment owner;
    public final int bottomMargin;

    public BottomMarginUpdater(TextEditFragment fragment, int margin) {
        this.owner = fragment;
        this.bottomMargin = margin;
    }

    @Override
    public final void run() {
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams)owner.toolsLayout.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        owner.toolsLayout.setLayoutParams(lp);

        owner.toolsLayout.invalidate();
        owner.fontLayout.invalidate();
        owner.colorAdjustScroll.invalidate();
    }
}
