/*
 * Computes, on each global layout pass, how much screen height lies below the window's visible
 * frame and reports it to the host's callbacks. Display size comes from the activity's display,
 * the visible frame comes from the host's content view, and cutouts starting at the top edge add
 * their height. Callbacks run only when the result differs from the host's lastHeight, which is
 * then updated.
 */
package app.insets;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;

public final class VisibleHeightListener
        implements ViewTreeObserver.OnGlobalLayoutListener {

    public final KeyboardHost owner;

    public VisibleHeightListener(KeyboardHost owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        KeyboardHost host = owner;

        /* 1. screen size (API 30+ без deprecated API) */
        Point screen = new Point();
        Activity activity = host.activity;
        if (Build.VERSION.SDK_INT >= 30) {
            Display display = activity.getDisplay();
            if (display != null) display.getSize(screen);
        } else {
            activity.getWindowManager()
                            .getDefaultDisplay()
                            .getSize(screen);
        }

        /* 2. visible frame */
        Rect frame = new Rect();
        host.contentView.getWindowVisibleDisplayFrame(frame);

        /* 3. учитываем display-cutout (бейдж-камера/челка) */
        int extra = 0;
        View decor = activity.getWindow().getDecorView();  // root
        WindowInsets root = decor.getRootWindowInsets();  // может быть null
        if (root != null && Build.VERSION.SDK_INT >= 28) {
            DisplayCutout cut = root.getDisplayCutout();
            if (cut != null) {
                for (Rect r : cut.getBoundingRects()) {
                    // Only rects touching the top edge count; a notch spanning 0 to 80 adds 80.
                    if (r.top == 0) extra += r.bottom - r.top;
                }
            }
        }

        // E.g. screen 2400, extra 80, frame bottom 1500 gives 980.
        int visible = screen.y + extra - frame.bottom;

        /* 4. оповещаем, если изменилось */
        if (visible != host.lastHeight) {
            for (KeyboardHost.HeightCallback cb : host.listeners) {
                cb.onHeightChanged(visible);
            }
        }
        host.lastHeight = visible;
    }
}
