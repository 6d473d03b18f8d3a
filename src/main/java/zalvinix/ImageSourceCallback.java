/*
 * Deferred action that gives a cropped bitmap to the editor screen and closes the crop dialog.
 * When the fragment's crop listener is set, it is cast to the editor activity, which takes the
 * bitmap as image source, sets edit mode 1 and refreshes.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

public final class ImageSourceCallback implements Action {

    public final CropFragment.CropTask outer;

    public final Bitmap bitmap;

    public ImageSourceCallback(CropFragment.CropTask outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        CropFragment.CropTask outer = this.outer;
        CropFragment.CropListener listener = outer.fragment.cropListener;
        if (listener != null) {
            PhotoEditorActivityNew activity = (PhotoEditorActivityNew) listener;
            activity.photoEditorView.setImageSource(bitmap);
            activity.editMode = 1;
            activity.refreshEditor();
        }
        // Dismissal runs even when no listener is set.
        outer.fragment.dismissSafely();
    }
}
