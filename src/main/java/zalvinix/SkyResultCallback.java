/*
 * Completion action for a ToolEditFragment save task. It hides the fragment's loading state,
 * passes the finished bitmap to the fragment's adHolder listener when one is set, and then
 * dismisses the fragment.
 */
package zalvinix;

import android.graphics.Bitmap;

import actions.Action;
import listeners.BlurResultListener;

public final class SkyResultCallback implements Action {
        public final ToolEditFragment.SaveImageTask task;
        public final Bitmap bitmap;

        public SkyResultCallback(ToolEditFragment.SaveImageTask task, Bitmap bitmap){
            this.task  = task;
            this.bitmap = bitmap;
        }

        @Override
        public final void onComplete() {
            task.fragment.showLoading(false);
            BlurResultListener listener = task.fragment.adHolder;
            if (listener != null) {
                listener.onResult(bitmap);
            }
            // Dismissal comes last, after the listener has received the bitmap.
            task.fragment.dismissSafely();
        }
    }
