/*
 * Resets the folder dropdown's look whenever its popup closes, however that happens: the arrow
 * icon goes back to the up drawable and the dimming background view is hidden.
 */
package app.photopicker;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alrotix.zalvinix.photoeditor.R;

public final class DropdownDismissListener implements PopupWindow.OnDismissListener {
    public final ImageView arrowIcon;
    public final View background;

    public DropdownDismissListener(ImageView arrowIcon, View background) {
        this.arrowIcon = arrowIcon;
        this.background = background;
    }

    @Override
    public final void onDismiss() {
        this.arrowIcon.setImageResource(R.drawable.photo_picker_arrow_up);
        this.background.setVisibility(View.GONE);
    }

}
