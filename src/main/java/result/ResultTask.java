package result;

import android.graphics.Bitmap;

import app.home.ImageLoadCallback;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 7: the photo opens in the change-background tool.
 */
public final class ResultTask implements Runnable {
    public final Object owner;
    public final int mode;
    public final Bitmap bitmap;

    public ResultTask(Object owner, int mode, Bitmap bitmap) {
        this.owner = owner;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        PhotoEditorActivityNew activity = ((ImageLoadCallback) owner).activity;
        activity.editMode = 9;
        zalvinix.BackgroundFragment fragment = new zalvinix.BackgroundFragment();
        fragment.sourceBitmap = bitmap;
        fragment.segmentTask = activity.callbackHandler;
        fragment.showSafely(activity.getSupportFragmentManager(), zalvinix.BackgroundFragment.class.getName());
    }
}
