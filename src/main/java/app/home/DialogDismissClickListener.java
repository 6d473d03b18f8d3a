/*
 * Click handler that passes its owner and a confirm flag of false to
 * BaseEditActivity.onBackRequested, which then dismisses exitDialog and goes back at once.
 */
package app.home;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final BaseEditActivity owner;
    public final boolean confirm;

    public DialogDismissClickListener(BaseEditActivity owner) {
        this.owner = owner;
        this.confirm = false;
    }

    public void onClick(View view) {
        BaseEditActivity.onBackRequested(owner, confirm);
    }
}
