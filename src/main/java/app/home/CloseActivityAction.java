/*
 * Dialog callback whose close finishes the wrapped BaseEditActivity, ending that screen when the
 * dialog reports closing.
 */
package app.home;

import app.rating.DialogCallback;

public final class CloseActivityAction implements DialogCallback {
    public final BaseEditActivity activity;

    public CloseActivityAction(BaseEditActivity activity) {
        this.activity = activity;
    }

    public void close() {
        this.activity.finish();
        return;
    }
}
