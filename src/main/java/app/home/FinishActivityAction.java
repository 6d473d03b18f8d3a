/*
 * Action whose onComplete simply finishes the wrapped BaseEditActivity, with no dialog handling.
 */
package app.home;

import actions.Action;

public final class FinishActivityAction implements Action {
    public final BaseEditActivity activity;

    public FinishActivityAction(BaseEditActivity activity) {
        this.activity = activity;
    }

    public final void onComplete() {
        this.activity.finish();
        return;
    }
}
