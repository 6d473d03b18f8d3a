package zalvinix;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.LinearLayout;

/** Switches the adjustment panel to the second slider set. */
public final class ShowSecondPanelListener implements View.OnClickListener {
    public final BackgroundFragment host;
    public final LinearLayout panel;

    /** Builds a listener for an adjustment panel instance. */
    public ShowSecondPanelListener(BackgroundFragment fragment, LinearLayout linearLayout) {
        this.host = fragment;
        this.panel = linearLayout;
    }

    /** Shows the second slider group and focuses it. */
    @Override
    public final void onClick(View v) {
        Bitmap bitmap = BackgroundFragment.sharedBitmap;
        BackgroundFragment fragment = this.host;
        fragment.applyStickerBitmap();
        fragment.hideIndicators();
        fragment.brightnessIndicator.setVisibility(View.VISIBLE);
        fragment.adjustLayout.requestChildFocus(panel, panel);
        fragment.resetSeekBar();
        fragment.adjustConstraint.setVisibility(View.VISIBLE);
        if (fragment.adjustSeekBar.getVisibility() != View.VISIBLE) {
            fragment.adjustSeekBar.setVisibility(View.VISIBLE);
        }
    }
}
