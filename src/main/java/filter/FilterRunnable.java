package filter;

import android.graphics.Bitmap;

import app.home.ImageLoadCallback;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 7: the photo opens in the drip tool.
 */
public final class FilterRunnable implements Runnable {
    public final Object owner;
    public final int mode;
    public final Bitmap bitmap;

    public FilterRunnable(Object owner, int mode, Bitmap bitmap) {
        this.owner = owner;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityNew activity = ((ImageLoadCallback) owner).activity;
        activity.editMode = 20;
        zalvinix.DripFragment fragment = new zalvinix.DripFragment();
        fragment.sourceBitmap = bitmap;
        fragment.callback = activity.callbackHandler;
        fragment.show(activity.getSupportFragmentManager(), zalvinix.DripFragment.class.getName());
    }
}
