package app.dispatch;

import android.graphics.Bitmap;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;


import listeners.BlurResultListener;




/**
 * DelegatingCallback — callback gộp nhiều interface; mỗi phương thức ép
 * {@code target} về kiểu mà nó xử lý.
 */
public final class DelegatingCallback implements paint.EditorListener, BlurResultListener {
    /**
     * Each interface method casts this to the one type it handles. A method called on the wrong
     * target throws ClassCastException.
     */
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void onResult(Bitmap item) {
        PhotoEditorActivityNew host = (PhotoEditorActivityNew) target;

        host.photoEditorView.setImageSource(item);
        host.editMode = 1;
        host.refreshEditor();
    }
}
