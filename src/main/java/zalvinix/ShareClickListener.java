/*
 * Ends a BlurFragment session on click, ignoring clicks that isDoubleClick reports. With a result
 * bitmap it schedules an action that gives that bitmap to the fragment's listener and then
 * dismisses. Without a result bitmap it dismisses immediately.
 */
package zalvinix;

import android.view.View;

import app.ads.DelayedExecutor;
import actions.Action;

public final class ShareClickListener implements View.OnClickListener {
    public final BlurFragment owner;

    public ShareClickListener(BlurFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.isDoubleClick()) return;
        if (owner.blurView.resultBitmap != null) {
            DelayedExecutor.schedule(new Action() {
                                            @Override
                                            public final void onComplete() {
                                                BlurFragment owner = ShareClickListener.this.owner;
                                                if (owner.listener != null) {
                                                    // resultBitmap is read when the scheduled action
                                                    // runs, not when the click happened.
                                                    owner.listener.onResult(owner.blurView.resultBitmap);
                                                }
                                                owner.dismissSafely();
                                            }
                                        }
                    , 60000);
        } else {
            owner.dismissSafely();
        }
    }
}
