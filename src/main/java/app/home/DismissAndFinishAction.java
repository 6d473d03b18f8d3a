/*
 * Action run by the delayed path of onBackRequested: it dismisses the owner's exitDialog, which
 * must be non-null, and then finishes the activity.
 */
package app.home;

import actions.Action;

public final class DismissAndFinishAction implements Action {
    public final BaseEditActivity activity;

    public DismissAndFinishAction(BaseEditActivity activity) {
        this.activity = activity;
    }

    public void onComplete() {
        BaseEditActivity owner = this.activity;
        owner.exitDialog.dismiss();
        owner.finish();
    }
}
