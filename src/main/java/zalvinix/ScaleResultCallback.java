/*
 * Finishes a MakeupFragment save: it posts VisibilityRunnable2 with false to the UI thread, hands
 * resultBitmap to viewState when that is set, and dismisses the fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

public final class ScaleResultCallback implements Action {
    public final MakeupFragment.SaveTask saveTask;
    public final Bitmap resultBitmap;

    public ScaleResultCallback(MakeupFragment.SaveTask saveTask, Bitmap bitmap) {
        this.saveTask = saveTask;
        this.resultBitmap = bitmap;
    }

    @Override
    public void onComplete() {
        MakeupFragment.SaveTask task = saveTask;
        task.fragment.activity.runOnUiThread(new VisibilityRunnable2(task.fragment, false, 0));

        MakeupFragment fragment = saveTask.fragment;

        if (fragment.viewState != null) {
            fragment.viewState.onResult(resultBitmap);
        }

        // Dismissal runs even when viewState is null, and the bitmap is then not delivered.
        fragment.dismissSafely();
    }
}
