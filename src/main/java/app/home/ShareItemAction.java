/*
 * Action that opens ShareActivity for one album entry. It reads the AlbumItem at index from the
 * given list and passes its file path, along with a flag marking the request as coming from the
 * home screen.
 */
package app.home;

import android.content.Context;
import android.content.Intent;

import app.album.AlbumItem;

import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.ShareActivity;

import constants.AppConstants;

import actions.Action;

import java.util.ArrayList;

public final class ShareItemAction implements Action {

    public final HomeNewActivity activity;
    public final ArrayList items;
    public final int index;

    public ShareItemAction(HomeNewActivity activity, ArrayList items, int index) {
        this.activity = activity;
        this.items = items;
        this.index = index;
    }

    @Override
    public void onComplete() {

        HomeNewActivity this_ = this.activity;
        // The list is read at completion time, so index must still be valid then, and the element
        // must be an AlbumItem or the cast fails.
        AlbumItem albumItem = (AlbumItem) items.get(index);
        String filePath = albumItem.path;

        // shareImage
        Intent intent = new Intent((Context) this_, ShareActivity.class);
        intent.putExtra(AppConstants.EXTRA_IMAGE_PATH, filePath);
        intent.putExtra(AppConstants.EXTRA_FROM_HOME, true);
        this_.startActivity(intent);
    }
}
