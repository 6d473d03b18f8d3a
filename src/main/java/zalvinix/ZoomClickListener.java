/*
 * Switches the blur fragment to its zoom tool. The zoom button gets the selected background and
 * the mainColor tint, the eraser and blur buttons go back to the unselected background and the
 * textColorPrimary tint, and blurView.mode is set to 1.
 */
package zalvinix;

import android.view.View;

import com.alrotix.zalvinix.photoeditor.R;

import compat.ColorResources;

/** Puts the blur fragment into zoom mode: the zoom button is highlighted and fingers zoom and pan. */
public final class ZoomClickListener implements View.OnClickListener {
    public final BlurFragment fragment;

    public ZoomClickListener(BlurFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // All three buttons are restyled, so whichever tool was highlighted before is cleared.
        this.fragment.zoomButton.setBackgroundResource(R.drawable.background_selected_color);
        this.fragment.eraserButton.setBackgroundResource(R.drawable.background_unselected);
        this.fragment.blurButton.setBackgroundResource(R.drawable.background_unselected);
        this.fragment.zoomButton.setColorFilter(ColorResources.getColor(this.fragment.activity, R.color.mainColor));
        this.fragment.eraserButton.setColorFilter(ColorResources.getColor(this.fragment.activity, R.color.textColorPrimary));
        this.fragment.blurButton.setColorFilter(ColorResources.getColor(this.fragment.activity, R.color.textColorPrimary));
        this.fragment.blurView.mode = 1;
    }
}
