package zalvinix;

import android.graphics.Bitmap;

import actions.Action;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/** Applies the exported mirror bitmap back to the editor and closes the panel. */
public final class SavedMirrorCallback implements Action {
    public final MirrorFragment.MirrorBitmapTask owner;
    public final Bitmap bitmap;

    /** Stores the saved mirror bitmap result. */
    public SavedMirrorCallback(MirrorFragment.MirrorBitmapTask task, Bitmap bitmap) {
        this.owner = task;
        this.bitmap = bitmap;
    }

    /** Sends the saved bitmap back to the editor and dismisses the panel. */
    @Override
    public final void onComplete() {
        MirrorFragment file = owner.fragment;
        BlurBackgroundFragment.EditorHost editorHost = file.editorHost;
        // The host must be a PhotoEditorActivityNew. Without a host the bitmap is not applied, but
        // the panel still closes.
        if (editorHost != null) {
            PhotoEditorActivityNew editorActivity = (PhotoEditorActivityNew) editorHost;
            editorActivity.photoEditorView.setImageSource(bitmap);
            // The edit mode is set before the refresh so the refresh uses it.
            editorActivity.editMode = 1;
            editorActivity.refreshEditor();
        }
        owner.fragment.dismissSafely();
    }
}
