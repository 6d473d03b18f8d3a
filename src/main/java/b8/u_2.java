package b8;

import android.view.View;

import com.alrotix.zalvinix.photoeditor.R;

import sticker.Sticker;
import zalvinix.BackgroundFragment;

/**
 * Click handler of several screens; mode picks the action and owner must be of the type that mode
 * expects.
 */
public final class u_2 implements View.OnClickListener {
    public final Object owner;
    public final int mode;

    public u_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 3: {
                // Background "none": no picture and a clear background, shown as a checkerboard;
                // the saved picture keeps it clear.
                BackgroundFragment fragment = (BackgroundFragment) owner;
                fragment.setTouchable(true);
                fragment.photoBackgroundView.setHandlingSticker((Sticker) null);
                fragment.photoBackgroundView.setImageBackgroundResource(R.color.transparent);
                fragment.photoBackgroundView.setTransparentBackground(false);
                return;
            }
        }
    }
}
