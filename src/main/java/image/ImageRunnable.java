package image;

import android.graphics.Bitmap;

import app.home.ImageLoadCallback;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 6: the photo opens in the sky tool.
 */
public final class ImageRunnable implements Runnable {
    public final Object owner;
    public final int mode;
    public final Bitmap bitmap;

    public ImageRunnable(Object owner, int mode, Bitmap bitmap) {
        this.owner = owner;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityNew activity = ((ImageLoadCallback) owner).activity;
        activity.editMode = 10;
        zalvinix.SkyFragment fragment = new zalvinix.SkyFragment();
        fragment.sourceBitmap = bitmap;
        fragment.blurResultListener = activity.callbackHandler;
        fragment.showSafely(activity.getSupportFragmentManager(), zalvinix.SkyFragment.class.getName());
    }
}
