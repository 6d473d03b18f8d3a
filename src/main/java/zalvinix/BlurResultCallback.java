/*
 * Deferred action that gives a finished bitmap to the editor screen and then closes the crop-ratio
 * dialog. The fragment's listener is cast to the editor activity, which takes the bitmap as its
 * image source, sets edit mode 1 and refreshes.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

public final class BlurResultCallback implements Action {

    public final CropRatioFragment.BlurFilterTask outer;

    public final Bitmap bitmap;

    public BlurResultCallback(CropRatioFragment.BlurFilterTask outer, Bitmap bitmap) {
        this.outer = outer;
        this.bitmap = bitmap;
    }

    @Override
    public final void onComplete() {
        CropRatioFragment.BlurFilterTask outer = this.outer;
        CropRatioFragment.ImageSourceListener listener = outer.fragment.imageSourceListener;
        if (listener != null) {
            PhotoEditorActivityNew activity = (PhotoEditorActivityNew) listener;
            activity.photoEditorView.setImageSource(bitmap);
            activity.editMode = 1;
            activity.refreshEditor();
        }
        // The dialog is dismissed even when no listener was set.
        outer.fragment.dismissSafely();
    }

}
