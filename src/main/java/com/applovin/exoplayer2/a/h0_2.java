/*
 * Handles taps on the home screen's bottom bar. Gallery and settings both open something else and
 * return false, so the bar does not mark them as selected. Any other item returns true and is
 * shown as selected.
 */
package com.applovin.exoplayer2.a;

import android.content.Intent;
import android.view.MenuItem;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.SettingsActivity;
import com.google.android.material.navigation.NavigationBarView;

import app.home.BaseEditActivity;
import app.home.DelayedHomeTask;

/**
 * The home screen's bottom navigation: home stays, gallery opens the saved images (once they may
 * be read), settings opens the settings.
 */
public final class h0_2 implements NavigationBarView.OnItemSelectedListener {
    public final HomeNewActivity activity;

    public h0_2(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.navigation_gallery) {
            // Gallery is not opened directly. The task is handed to runWithPermissions together
            // with the storage permissions.
            activity.runWithPermissions(new DelayedHomeTask(activity, 1), BaseEditActivity.getStoragePermissions());
            return false;
        } else if (id == R.id.navigation_settings) {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
            return false;
        }
        // Returning true lets the bar show the tapped item as selected.
        return true;
    }
}
