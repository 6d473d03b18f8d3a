package result;

import android.graphics.Bitmap;

import app.home.PhotoLoadedRunnable;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 7: the photo opens in the change-background tool.
 */
public final class ResultTask extends PhotoLoadedRunnable {
    public ResultTask(Object owner, int mode, Bitmap bitmap) {
        super(owner, mode, bitmap);
    }

    @Override
    protected void run(PhotoEditorActivityNew activity) {
        activity.editMode = 9;
        zalvinix.BackgroundFragment fragment = new zalvinix.BackgroundFragment();
        fragment.sourceBitmap = bitmap;
        fragment.segmentTask = activity.callbackHandler;
        fragment.showSafely(activity.getSupportFragmentManager(), zalvinix.BackgroundFragment.class.getName());
    }
}
