/*
 * Mirrors the erase view's undo and redo availability on the activity's buttons. Each change posts
 * an ImageUpdateTask through runOnUiThread, so the image view is touched on the main thread
 * whichever thread reports the change.
 */
package app.home;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;

import erase.EraseView;

public final class EraseHistoryListener implements EraseView.HistoryCallback {
    public final EraseActivity activity;

    public EraseHistoryListener(EraseActivity eraseActivity) {
        this.activity = eraseActivity;
    }

    @Override
    public final void onRedoChanged(int i, boolean z) {
        EraseActivity eraseActivity = this.activity;
        // The flag z becomes the button's enabled state, and the icon resource is ic_edit_redo in
        // both branches.
        if (z) {
            eraseActivity.runOnUiThread(new ImageUpdateTask(eraseActivity.redoButton, R.drawable.ic_edit_redo, z));
            return;
        }
        eraseActivity.runOnUiThread(new ImageUpdateTask(eraseActivity.redoButton, R.drawable.ic_edit_redo, z));
    }
    
    @Override
    public final void onUndoChanged(int i, boolean z) {
        EraseActivity eraseActivity = this.activity;
        if (z) {
            eraseActivity.runOnUiThread(new ImageUpdateTask(eraseActivity.undoButton, R.drawable.ic_edit_undo, z));
            return;
        }
        eraseActivity.runOnUiThread(new ImageUpdateTask(eraseActivity.undoButton, R.drawable.ic_edit_undo, z));
    }
}
