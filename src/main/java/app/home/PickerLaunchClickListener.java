/*
 * On click, opens the photo picker activity from the editor for a single photo with preview and
 * camera off, tagged GO_CHANGE_BG_ADD_PERSON, with request code 2335. If the permission check
 * fails, the click does nothing.
 */
package app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoPickerActivity;

import permission.PermissionChecker;

public final class PickerLaunchClickListener implements View.OnClickListener {
    public final PhotoEditorActivityNew activity;

    public PickerLaunchClickListener(PhotoEditorActivityNew photoEditorActivityNew) {
        this.activity = photoEditorActivityNew;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", "GO_CHANGE_BG_ADD_PERSON");
        PhotoEditorActivityNew photoEditorActivityNew = this.activity;
        if (PermissionChecker.hasPermission(photoEditorActivityNew)) {
            intent.setClass(photoEditorActivityNew, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            // Started from the activity itself, so the result returns to the editor activity
            // rather than to a fragment.
            photoEditorActivityNew.startActivityForResult(intent, 2335);
        }
    }
}
