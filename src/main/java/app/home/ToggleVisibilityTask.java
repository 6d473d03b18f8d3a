/*
 * A Runnable that shows or hides the erase activity's preview image: 0 hides it, 1 shows it, and
 * any other value leaves it as it is.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.View;

public final class ToggleVisibilityTask implements Runnable {
    public final EraseCallback target;
    public final int visibility;

    public ToggleVisibilityTask(EraseCallback eraseCallback, int i) {
        this.target = eraseCallback;
        this.visibility = i;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"WrongConstant"})
    public final void run() {
        EraseCallback eraseCallback = this.target;
        int i = this.visibility;
        // GONE, not INVISIBLE, also removes the image from layout while it is hidden.
        if (i == 0) {
            eraseCallback.activity.previewImage.setVisibility(View.GONE);
        }
        if (i == 1) {
            eraseCallback.activity.previewImage.setVisibility(View.VISIBLE);
        }
    }
}
