package app.home;

import android.graphics.Bitmap;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Posted by the editor once the picked photo is loaded (owner is the ImageLoadCallback): hands the
 * photo to the editor, each subclass to its own tool.
 */
public abstract class PhotoLoadedRunnable implements Runnable {
    public final Object owner;
    public final int mode;
    public final Bitmap bitmap;

    protected PhotoLoadedRunnable(Object owner, int mode, Bitmap bitmap) {
        this.owner = owner;
        this.mode = mode;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        run(((ImageLoadCallback) owner).activity);
    }

    /** What the photo does in the editor. */
    protected abstract void run(PhotoEditorActivityNew activity);
}
