package zalvinix;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.CompoundButton;

import androidx.lifecycle.h0_2;

/**
 * The text editor's "show background" box: ticked, the preview gets the style's background
 * colour, opacity and rounding; cleared, it has none. The style remembers the choice.
 */
public final class BackgroundCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TextEditFragment fragment;

    public BackgroundCheckListener(TextEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.textStyle.edited = isChecked;
        if (isChecked) {
            GradientDrawable drawable = new GradientDrawable();
            int color = fragment.textStyle.backgroundColor;
            drawable.setColor(Color.argb(fragment.textStyle.backgroundAlpha, Color.red(color), Color.green(color), Color.blue(color)));
            drawable.setCornerRadius(h0_2.dpToPx(fragment.requireContext(), fragment.textStyle.cornerRadius));
            fragment.previewText.setBackground(drawable);
        } else {
            fragment.previewText.setBackground(null);
        }
    }
}
