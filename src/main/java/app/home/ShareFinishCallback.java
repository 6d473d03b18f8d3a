/*
 * An Action that finishes the share activity when onComplete is called, closing that screen once
 * the action reports completion.
 */
package app.home;

import com.alrotix.zalvinix.photoeditor.screen.ShareActivity;

import actions.Action;

public final class ShareFinishCallback implements Action {
    public final ShareActivity activity;

    public ShareFinishCallback(ShareActivity shareActivity) {
        this.activity = shareActivity;
    }

    @Override
    // action.Action
    public final void onComplete() {
        this.activity.finish();
    }
}
