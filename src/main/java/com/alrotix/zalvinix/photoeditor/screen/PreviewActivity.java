/*
 * Shows a list of AlbumItem photos in a swipeable pager that opens at a chosen position. The list
 * and the start index come from the launching intent. PreviewPagerAdapter supplies the pages,
 * PreviewPageChangeListener receives page changes, and the back image and the home item return.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.home.BaseEditActivity;
import app.home.PreviewPageChangeListener;

import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;

import app.album.AlbumItem;
import adapters.PreviewPagerAdapter;

public class PreviewActivity extends BaseEditActivity {
    public ImageView backButton;
    public ViewPager viewPager;
    /**
     * Taken from the ImageDataFile extra; it stays null when the intent carries no extras, and the
     * adapter then receives null.
     */
    public ArrayList<AlbumItem> photos;
    public static final int INITIAL_STATE = 0;
    /**
     * Index of the first page shown; from the Position extra, 0 when absent.
     */
    public int startPosition = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_preview;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getIntent().getExtras() != null) {
            photos = getIntent().getParcelableArrayListExtra("ImageDataFile");
            startPosition = getIntent().getIntExtra("Position", 0);
        }
        backButton = (ImageView) findViewById(R.id.imageViewBack);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        PreviewPagerAdapter previewPagerAdapter = new PreviewPagerAdapter(this, photos);
        viewPager.setAdapter(previewPagerAdapter);
        // The adapter is set first, because the pager can only move to an item its adapter
        // provides.
        viewPager.setCurrentItem(startPosition);
        viewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));
        backButton.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Item id 16908332 triggers onBackPressed, and the item is still handed on to the
        // superclass.
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
