/*
 * A Runnable that sets an image view's drawable resource and enabled state in one step, so both
 * change together when posted to the UI thread, as the erase history listener does.
 */
package app.home;

import android.widget.ImageView;

public final class ImageUpdateTask implements Runnable {
    public final boolean enabled;
    public final int imageResId;
    public final ImageView view;

    public ImageUpdateTask(ImageView imageView, int i, boolean z) {
        this.view = imageView;
        this.imageResId = i;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.imageResId;
        ImageView imageView = this.view;
        imageView.setImageResource(i);
        imageView.setEnabled(this.enabled);
    }
}
