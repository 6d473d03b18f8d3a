package draw;

import android.graphics.Bitmap;

import app.home.ImageLoadCallback;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 6: the photo opens in the wings tool.
 */
public final class BitmapRunnable implements Runnable {
    public final Object owner;
    public final int mode;
    public final Bitmap bitmap;

    public BitmapRunnable(Object owner, int mode, Bitmap bitmap) {
        this.owner = owner;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityNew activity = ((ImageLoadCallback) owner).activity;
        activity.editMode = 21;
        zalvinix.WingsFragment.newInstance(activity, "Wings", bitmap, activity.callbackHandler);
    }
}
