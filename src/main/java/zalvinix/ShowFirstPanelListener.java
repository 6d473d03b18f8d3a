package zalvinix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

/** Switches the adjustment panel to the first slider set. */
public final class ShowFirstPanelListener implements View.OnClickListener {
    public final BackgroundFragment host;
    public final LinearLayout panel;

    /** Builds a listener for an adjustment panel instance. */
    public ShowFirstPanelListener(BackgroundFragment fragment, LinearLayout linearLayout) {
        this.host = fragment;
        this.panel = linearLayout;
    }

    /** Shows the first slider group and focuses it. */
    @Override
    public final void onClick(View v) {
        // Stale indicators are hidden before the opacity one is shown, so only one indicator is
        // visible.
        Bitmap bitmap = BackgroundFragment.sharedBitmap;
        BackgroundFragment fragment = this.host;
        fragment.applyStickerBitmap();
        fragment.hideIndicators();
        fragment.opacityIndicator.setVisibility(View.VISIBLE);
        fragment.adjustLayout.requestChildFocus(panel, panel);
        // The seek bar is reset before it is made visible, so it never shows the previous slider's
        // value.
        fragment.resetSeekBar();
        fragment.adjustConstraint.setVisibility(View.VISIBLE);
        // Visibility 0 is VISIBLE.
        if (fragment.adjustSeekBar.getVisibility() != View.VISIBLE) {
            fragment.adjustSeekBar.setVisibility(View.VISIBLE);
        }
    }
}
