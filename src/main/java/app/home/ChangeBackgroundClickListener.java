/*
 * Opens the photo picker from the editor screen for a single image, with preview and camera turned
 * off and MAIN_ACTIVITY tagged GO_CHANGE_BG_RESULT. The result comes back to
 * PhotoEditorActivityNew under request code 2335.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import permission.PermissionChecker;

public final class ChangeBackgroundClickListener implements View.OnClickListener {
    public final PhotoEditorActivityNew activity;

    public ChangeBackgroundClickListener(PhotoEditorActivityNew activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        PhotoEditorActivityNew this_ = this.activity;
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_RESULT");

        // When PermissionChecker.check returns false, nothing is launched and the bundle is
        // discarded.
        if (PermissionChecker.check(this_)) {
            intent.setClass(this_, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            this_.startActivityForResult(intent, 2335);
        }
    }
}
