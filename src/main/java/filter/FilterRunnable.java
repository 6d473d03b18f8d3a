package filter;

import android.graphics.Bitmap;

import app.home.PhotoLoadedRunnable;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded; mode 7: the photo opens in the drip tool.
 */
public final class FilterRunnable extends PhotoLoadedRunnable {
    public FilterRunnable(Object owner, int mode, Bitmap bitmap) {
        super(owner, mode, bitmap);
    }

    @Override
    protected void run(PhotoEditorActivityNew activity) {
        activity.editMode = 20;
        zalvinix.DripFragment fragment = new zalvinix.DripFragment();
        fragment.sourceBitmap = bitmap;
        fragment.callback = activity.callbackHandler;
        fragment.show(activity.getSupportFragmentManager(), zalvinix.DripFragment.class.getName());
    }
}
