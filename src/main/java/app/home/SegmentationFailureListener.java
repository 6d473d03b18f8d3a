/*
 * Serves two roles for PhotoEditorActivityNew. As the BitmapCallback, it places a detected body
 * bitmap on the editor, makes it visible and marks the detectPerson button selected. As the
 * failure listener for the segmentation task, it shows the not-detected message and closes the
 * loading dialog.
 */
package app.home;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import com.huawei.hmf.tasks.OnFailureListener;

public final class SegmentationFailureListener implements OnFailureListener, PhotoEditorActivityNew.BitmapCallback {
    public final PhotoEditorActivityNew activity;

    public SegmentationFailureListener(PhotoEditorActivityNew activity) {
        this.activity = activity;
    }

    public void onBitmapReady(Bitmap bitmap) {
        PhotoEditorActivityNew this_ = this.activity;
        this_.photoEditorView.setImageBody(bitmap);
        this_.photoEditorView.setBodyVisibility(0);
        this_.detectPerson.setBackgroundResource(R.drawable.background_selected);
    }

    public void onFailure(Exception it) {
        PhotoEditorActivityNew this_ = this.activity;
        // The 0 passed here is Toast.LENGTH_SHORT.
        Toast.makeText(this_, R.string.txt_not_detect_human, 0).show();
        this_.dismissLoading();
        return;
    }
}
