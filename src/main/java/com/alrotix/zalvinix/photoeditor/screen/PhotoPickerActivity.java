/*
 * Hosts the photo picker screen: onCreate reads the launch extras, embeds a PhotoPickerFragment
 * once, and wires the confirm button, and finishWithPhotos then routes the chosen photos by the
 * MAIN_ACTIVITY extra. Two paths go through DelayedExecutor. The confirm button defers
 * finishWithPhotos. The result launcher, registered in the constructor, shows an interstitial and
 * defers a PickerLaunchAction on RESULT_OK. The activity, the fragment and that action share the
 * same FragmentCallback instance. selectedPhotos must be non-null before the confirm button will
 * go on.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.l_2;
import androidx.appcompat.widget.AppCompatButton;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.home.BaseEditActivity;

import com.applovin.exoplayer2.a.q0_2;
import com.alrotix.zalvinix.photoeditor.R;

import app.photopicker.PhotoPickerFragment;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import app.ads.InterstitialAdManager;
import app.loader.CurrentPhotoHolder;
import config.AdConfig;
import actions.Action;

import java.util.ArrayList;

import toast.ToastUtils;

public class PhotoPickerActivity extends BaseEditActivity {
    public static final int INITIAL_STATE = 0;
    /**
     * Preselected paths from the ORIGINAL_PHOTOS extra; null when the extra is absent, and passed
     * to the fragment unchanged as "origin".
     */
    public ArrayList<String> originalPhotos = null;
    /**
     * Built once per activity instance, so the fragment's cameraCallback and the
     * PickerLaunchAction scheduled by the result launcher refer to the same object.
     */
    public final PhotoPickerCallback fragmentCallback = new FragmentCallback(this);
    /**
     * Stays null until something outside this class stores a selection; the confirm button shows
     * an error toast instead of finishing while it is null.
     */
    public String selectedPhotos = null;
    /**
     * Defaults to 9 and is overwritten in onCreate from MAX_COUNT, whose own default is also 9; it
     * becomes the fragment's "count" argument.
     */
    public int maxCount = 9;
    /**
     * Raw MAIN_ACTIVITY extra; finishWithPhotos converts it to an int with l_2.f to choose its
     * branch.
     */
    public String mainActivity;
    /**
     * Created in onCreate and recreated by the result callback if it is still null there.
     */
    public CurrentPhotoHolder interstitialHelper;

    /**
     * Editor modes start the photo editor; the remaining modes hand the selection back to the caller.
     */
    public static void finishWithPhotos(PhotoPickerActivity photoPickerActivity, String str) {
        // l_2.f is called again for each test. Value 14 opens the editor with only
        // SELECTED_PHOTOS, and values 1 to 8 also forward MAIN_ACTIVITY. Value 9 returns RESULT_OK
        // with both extras, and 10 to 13 return it with SELECTED_PHOTOS only. Any other value
        // matches no branch, so nothing is started and the picker stays open.
        if (l_2.f(photoPickerActivity.mainActivity) == 14) {
            Intent intent = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent.putExtra("SELECTED_PHOTOS", str);
            photoPickerActivity.startActivity(intent);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 1) {
            Intent intent2 = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent2.putExtra("SELECTED_PHOTOS", str);
            intent2.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.startActivity(intent2);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 2) {
            Intent intent3 = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent3.putExtra("SELECTED_PHOTOS", str);
            intent3.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.startActivity(intent3);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 3) {
            Intent intent4 = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent4.putExtra("SELECTED_PHOTOS", str);
            intent4.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.startActivity(intent4);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 4) {
            Intent intent5 = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent5.putExtra("SELECTED_PHOTOS", str);
            intent5.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.startActivity(intent5);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 8) {
            Intent intent6 = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent6.putExtra("SELECTED_PHOTOS", str);
            intent6.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.startActivity(intent6);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 5) {
            Intent intent7 = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent7.putExtra("SELECTED_PHOTOS", str);
            intent7.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.startActivity(intent7);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 7) {
            Intent intent8 = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent8.putExtra("SELECTED_PHOTOS", str);
            intent8.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.startActivity(intent8);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 6) {
            Intent intent9 = new Intent(photoPickerActivity.getApplicationContext(), PhotoEditorActivityNew.class);
            intent9.putExtra("SELECTED_PHOTOS", str);
            intent9.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.startActivity(intent9);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 9) {
            // The launching intent itself is reused as the result, so the caller gets back its own
            // extras with SELECTED_PHOTOS added; -1 is RESULT_OK.
            Intent intent10 = photoPickerActivity.getIntent();
            intent10.putExtra("SELECTED_PHOTOS", str);
            intent10.putExtra("MAIN_ACTIVITY", photoPickerActivity.mainActivity);
            photoPickerActivity.setResult(-1, intent10);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 10) {
            Intent intent11 = photoPickerActivity.getIntent();
            intent11.putExtra("SELECTED_PHOTOS", str);
            photoPickerActivity.setResult(-1, intent11);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 11) {
            Intent intent12 = photoPickerActivity.getIntent();
            intent12.putExtra("SELECTED_PHOTOS", str);
            photoPickerActivity.setResult(-1, intent12);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 12) {
            Intent intent13 = photoPickerActivity.getIntent();
            intent13.putExtra("SELECTED_PHOTOS", str);
            photoPickerActivity.setResult(-1, intent13);
            photoPickerActivity.finish();
        } else if (l_2.f(photoPickerActivity.mainActivity) == 13) {
            Intent intent14 = photoPickerActivity.getIntent();
            intent14.putExtra("SELECTED_PHOTOS", str);
            photoPickerActivity.setResult(-1, intent14);
            photoPickerActivity.finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.photo_picker_activity_photo_picker;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title is applied only when the base class has supplied a titleView, so layouts
        // without one are left alone.
        String string = getString(R.string.photo_picker_tap_to_select);
        TextView textView = this.titleView;
        if (textView != null) {
            textView.setText(string);
        }
        // The button starts visible but not clickable.
        AppCompatButton appCompatButton = (AppCompatButton) findViewById(R.id.imageViewHome);
        appCompatButton.setVisibility(View.VISIBLE);
        appCompatButton.setClickable(false);

        AdConfig adConfig = AdManager.config;
        AdManager.showBannerAd((ViewGroup) findViewById(R.id.bannerAdView), AdManager.AdSize.SMALL,
                R.layout.loading_ads_small, R.layout.native_admob_small_dark_bottom);
        this.interstitialHelper = new CurrentPhotoHolder(this);
        // Defaults when the extras are missing: camera shown, GIFs hidden, preview enabled, 3
        // columns.
        boolean booleanExtra = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean booleanExtra2 = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean booleanExtra3 = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        this.mainActivity = getIntent().getStringExtra("MAIN_ACTIVITY");
        this.maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        int intExtra = getIntent().getIntExtra("column", 3);
        this.originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // After recreation the fragment manager has already restored the fragment under "tag", so
        // it is reused instead of a second copy being added over it.
        PhotoPickerFragment fragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        PhotoPickerFragment photoPickerFragment = fragment;
        if (fragment == null) {
            int count = this.maxCount;
            ArrayList<String> origin = this.originalPhotos;
            int initialState = PhotoPickerFragment.INITIAL_FLAG;
            Bundle args = new Bundle();
            args.putBoolean("camera", booleanExtra);
            args.putBoolean("gif", booleanExtra2);
            args.putBoolean("PREVIEW_ENABLED", booleanExtra3);
            args.putInt("column", intExtra);
            args.putInt("count", count);
            args.putStringArrayList("origin", origin);
            photoPickerFragment = new PhotoPickerFragment();
            photoPickerFragment.setArguments(args);
            // The callback goes on the instance, not into the arguments, so it is not part of the
            // saved argument bundle.
            photoPickerFragment.cameraCallback = this.fragmentCallback;
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragmentManager.getClass();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.container, photoPickerFragment, "tag");
            transaction.commit();
            FragmentManager manager = getSupportFragmentManager();
            // This runs the commit at once, so the fragment is attached before the last line of
            // onCreate reads its photoAdapter.
            manager.executePendingTransactions();
        }
        appCompatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedPhotos == null) {
                    ToastUtils.show(getApplicationContext(), getString(R.string.edit_str_image_error));
                    return;
                }
                // The finish is not run inline; DelayedExecutor receives the action with 60000,
                // and selectedPhotos is read again when the action runs.
                DelayedExecutor.execute(new Action() {
                    @Override
                    public final void onComplete() {
                        PhotoPickerActivity.finishWithPhotos(PhotoPickerActivity.this, selectedPhotos);
                    }
                }, 60000);
            }
        });
        // The fragment's adapter gets a q0_2 listener built from this activity, 3 and the confirm
        // button.
        photoPickerFragment.photoAdapter.selectionListener = new q0_2(this, 3, appCompatButton);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is enabled but has no
        // items.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // For item id 16908332 the screen goes back directly, and the item is still passed on to
        // the superclass afterwards.
        if (menuItem.getItemId() == 16908332) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public final androidx.activity.result.ActivityResultLauncher<Intent> resultLauncher;

    public PhotoPickerActivity() {
        // androidx requires registerForActivityResult before the activity reaches STARTED; doing
        // it in the constructor meets that for every instance.
        final ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        this.resultLauncher = this.registerForActivityResult(contract, new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
            @Override
            public final void onActivityResult(androidx.activity.result.ActivityResult result) {
                // autoShow is set for every returned result, cancelled ones included, before the
                // result code is checked.
                InterstitialAdManager.autoShow = true;
                // Only RESULT_OK (-1) shows the interstitial and schedules the PickerLaunchAction.
                if (result.getResultCode() == -1) {
                    if (interstitialHelper == null) {
                        interstitialHelper = new CurrentPhotoHolder(PhotoPickerActivity.this);
                    }
                    interstitialHelper.show();
                    DelayedExecutor.execute(new PickerLaunchAction((FragmentCallback) fragmentCallback), 60000);
                }
            }
        });
    }

    /**
     * Marker type with no methods; it only types the fragment's cameraCallback field.
     */
    public interface PhotoPickerCallback {
    }

    /**
     * The fragment's way back to this screen: its camera button takes a photo through the
     * screen's launcher, and the taken photo is the picker's result.
     */
    public static final class FragmentCallback implements PhotoPickerCallback {
        /**
         * Back-reference to the owning screen, fixed at construction.
         */
        public final PhotoPickerActivity activity;

        public FragmentCallback(PhotoPickerActivity activity) {
            this.activity = activity;
        }
    }
}
