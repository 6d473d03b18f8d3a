package image;

import android.graphics.Bitmap;

import app.home.PhotoLoadedRunnable;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 6: the photo opens in the sky tool.
 */
public final class ImageRunnable extends PhotoLoadedRunnable {
    public ImageRunnable(Object owner, int mode, Bitmap bitmap) {
        super(owner, mode, bitmap);
    }

    @Override
    protected void run(PhotoEditorActivityNew activity) {
        activity.editMode = 10;
        zalvinix.SkyFragment fragment = new zalvinix.SkyFragment();
        fragment.sourceBitmap = bitmap;
        fragment.blurResultListener = activity.callbackHandler;
        fragment.showSafely(activity.getSupportFragmentManager(), zalvinix.SkyFragment.class.getName());
    }
}
