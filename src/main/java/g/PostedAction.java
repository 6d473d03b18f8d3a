package g;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Posted on a screen's banner container: modes 7 (share screen) and 8 (home screen) hide the
 * container and drop what it shows, as AdManager does when ads are switched off.
 */
public final class PostedAction implements Runnable {
    public final Activity activity;
    public final int mode;
    public final View view;

    public PostedAction(Activity activity, int mode, View view) {
        this.activity = activity;
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 7:
            case 8:
                view.setVisibility(View.GONE);
                ((ViewGroup) view).removeAllViews();
                return;
            default:
                return;
        }
    }
}
