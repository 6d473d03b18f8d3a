/*
 * Runs when a save task finishes. It clears the loading indicator on the task's activity, then
 * opens ShareActivity with the saved file's path as the image-path extra.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.content.Intent;

import actions.Action;
import constants.AppConstants;

public final class OpenShareAction implements Action {
    public final PhotoEditorActivityNew.SaveBitmapTask task;
    public final String filePath;

    public OpenShareAction(PhotoEditorActivityNew.SaveBitmapTask task, String filePath) {
        this.task = task;
        this.filePath = filePath;
    }

    @Override
    public final void onComplete() {
        this.task.activity.dismissLoading();
        Intent intent = new Intent(this.task.activity, ShareActivity.class);
        intent.putExtra(AppConstants.EXTRA_IMAGE_PATH, this.filePath);
        this.task.activity.startActivity(intent);
        // Finishing after startActivity takes the editor off the back stack, so backing out of
        // ShareActivity does not return to it.
        this.task.activity.finish();
    }

}
