/*
 * Completes a WhitenFragment save: it posts VisibilityRunnable with false to the UI thread, gives
 * resultBitmap to the result listener when one is set, and dismisses the fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;

public final class WhitenResultCallback implements Action {
    public final WhitenFragment.SaveTask saveTask;
    public final Bitmap resultBitmap;

    public WhitenResultCallback(WhitenFragment.SaveTask saveTask, Bitmap bitmap) {
        this.saveTask = saveTask;
        this.resultBitmap = bitmap;
    }

    @Override
    public void onComplete() {
        WhitenFragment.SaveTask task = saveTask;
        task.fragment.activity.runOnUiThread(new VisibilityRunnable(task.fragment, false, 2));

        WhitenFragment fragment = saveTask.fragment;

        // Without a listener, the composited bitmap is dropped, but the dialog still closes.
        if (fragment.resultListener != null) {
            fragment.resultListener.onResult(resultBitmap);
        }

        fragment.dismissSafely();
    }
}
