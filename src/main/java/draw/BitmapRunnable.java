package draw;

import android.graphics.Bitmap;

import app.home.PhotoLoadedRunnable;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 6: the photo opens in the wings tool.
 */
public final class BitmapRunnable extends PhotoLoadedRunnable {
    public BitmapRunnable(Object owner, int mode, Bitmap bitmap) {
        super(owner, mode, bitmap);
    }

    @Override
    protected void run(PhotoEditorActivityNew activity) {
        activity.editMode = 21;
        zalvinix.WingsFragment.newInstance(activity, "Wings", bitmap, activity.callbackHandler);
    }
}
