/*
 * Opens the share screen for one saved picture when the action completes, passing the picture's
 * path and a flag marking that the request came from the gallery.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.content.Intent;

import app.album.AlbumItem;

import java.util.ArrayList;

import constants.AppConstants;

import actions.Action;

public final class GalleryShareCallback implements Action {
    public final ArrayList list;
    public final int position;
    public final GalleryActivity activity;

    public GalleryShareCallback(GalleryActivity activity, ArrayList list, int position) {
        this.activity = activity;
        this.list = list;
        this.position = position;
    }

    @Override
    public final void onComplete() {
        // The raw list must hold AlbumItem objects and position must be a valid index, or this
        // cast or get throws.
        AlbumItem item = (AlbumItem) list.get(position);
        Intent shareIntent = new Intent(activity, ShareActivity.class);
        shareIntent.putExtra(AppConstants.EXTRA_IMAGE_PATH, item.path);
        shareIntent.putExtra(AppConstants.EXTRA_FROM_GALLERY, true);
        activity.startActivity(shareIntent);
    }
}
