package zalvinix;

import app.adjust.Adjustment;

/**
 * The adjust tool's listener on an open panel: seek changes preview through fragment, and the
 * panel's done and close buttons hand the adjustment back through fragment's adjustCallback.
 */
public final class SeekListener implements app.adjust.AdjustFragment.AdjustListener {
    public final AdjustFragment fragment;

    public SeekListener(AdjustFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAdjustmentChanged(Adjustment adjustment) {
        fragment.adjustCallback.onAdjustmentChanged(adjustment);
    }
}
