/*
 * Shows the pictures saved in the MobiBeautyPhoto folder under the public Pictures directory as a
 * list on this screen. loadGalleryImages runs on every resume and on every pull-to-refresh: it
 * reads the folder, keeps .png and .jpg files over 100 bytes, sorts them newest first and binds
 * them to a fresh adapter. The placeholder view is shown when the folder lists but yields no
 * matching files, and after each load the list's click support gets a listener paired with the
 * list just built.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapters.GalleryAdapter;
import app.album.AlbumItem;
import app.album.ItemClickSupport;
import app.ads.AdManager;
import app.home.BaseEditActivity;

import com.applovin.exoplayer2.a.x_2;
import com.alrotix.zalvinix.photoeditor.R;

import java.io.File;
import java.util.ArrayList;

import zalvinix.ActionClickListener;

public class GalleryActivity extends BaseEditActivity {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout emptyView;
    @Override
    public final int getLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdManager.showBannerAd(findViewById(R.id.bannerAdView), AdManager.AdSize.SMALL, R.layout.loading_ads_small, R.layout.native_admob_small_dark);
        findViewById(R.id.image_view_exit).setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.recyclerViewStory);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        emptyView = findViewById(R.id.linearLayoutPlaceHold);
        // The scan runs synchronously on the main thread, so by the time the spinner is cleared
        // the list has already been rebuilt.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            loadGalleryImages();
            swipeRefreshLayout.setRefreshing(false);
        });
        findViewById(R.id.tvEditNow).setOnClickListener(new ActionClickListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rescans on every resume, so pictures saved while this screen was in the background
        // appear when the user returns.
        loadGalleryImages();
    }

    /**
     * Starts from a new empty list and a new adapter on each call, reads the folder, then calls
     * notifyDataSetChanged once the list is filled and sorted.
     */
    public final void loadGalleryImages() {
        final ArrayList<AlbumItem> albumItems = new ArrayList<>();
        GalleryAdapter adapter = new GalleryAdapter(GalleryActivity.this, albumItems);
        recyclerView.setAdapter(adapter);
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath(),
                "MobiBeautyPhoto");
        String qrImagePath = "";
        if (!(mediaStorageDir.exists() || mediaStorageDir.mkdirs())) {
        } else {
            qrImagePath = mediaStorageDir.getAbsolutePath();
        }
        File destination = new File(qrImagePath);
        File[] files = destination.listFiles();
        // listFiles returns null when the path is not a readable directory; the adapter then stays
        // empty and the placeholder keeps its previous visibility.
        if (files != null) {
            for (File f : files) {
                // Files of 100 bytes or less are skipped, and endsWith is case-sensitive, so
                // photo.JPG is not listed; a name matches at most one of the two checks.
                if (f.length() > 100) {
                    if (Uri.fromFile(f).toString().endsWith(".png")) {
                        albumItems.add(new AlbumItem(f.getAbsolutePath(), f.lastModified()));
                    }

                    if (Uri.fromFile(f).toString().endsWith(".jpg")) {
                        albumItems.add(new AlbumItem(f.getAbsolutePath(), f.lastModified()));
                    }
                }

            }
            if (albumItems.size() > 0) {
                // Sort newest first
                if (albumItems.size() >= 2) {
                    // Bubble sort, descending by modifiedTime: times 3, 1, 8 become 3, 8, 1 after
                    // the first pass and 8, 3, 1 after the second. Only strictly
                    // older-before-newer pairs swap, so equal times keep listing order.
                    for (int i = 0; i < albumItems.size(); i++) {
                        for (int j = 1; j < (albumItems.size() - i); j++) {
                            if (albumItems.get(j - 1).modifiedTime < albumItems.get(j).modifiedTime) {
                                AlbumItem temp = albumItems.get(j - 1);
                                albumItems.set(j - 1, albumItems.get(j));
                                albumItems.set(j, temp);
                            }
                        }
                    }
                }
                emptyView.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                emptyView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        }

        // Reuse the click support already attached to the list, if any
        ItemClickSupport clickSupport = (ItemClickSupport) recyclerView.getTag(R.id.item_click_support);
        (clickSupport == null ? new ItemClickSupport(recyclerView) : clickSupport).listener = new x_2(this, 4, albumItems);

    }
}
