/*
 * Runs the editor's home screen: onCreate wires the tool tiles, effect shortcuts and bottom
 * navigation to shared listener objects, paints a gradient on one title, handles the tutorial
 * flag, sets the ad delay and starts a remote-config fetch. When every storage permission is held,
 * LoadPhotosTask scans the saved-photos folder on a background thread and shows up to four of the
 * newest pictures, or the empty layout. finishStartup moves the screen into its ready state:
 * readyForExit turns false, which lets back presses open the exit dialog and lets onResume rescan
 * photos, then either the rating dialog or the first-run and notification-permission step runs. A
 * successful picker result opens the editor with the held photo path.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.activity.l_2;
import androidx.activity.p;
import androidx.appcompat.widget.p1_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.album.AlbumItem;
import app.album.HomeAlbumAdapter;
import app.album.ItemClickSupport;
import app.ads.InterstitialAdManager;
import app.home.BaseEditActivity;
import app.home.DataLoadListener;
import app.home.DialogDismissClickListener;
import app.home.HomeCountdownTimer;
import app.remote.LoadingHelper;
import app.remote.ResourceService;

import com.applovin.exoplayer2.a.h0_2;
import com.applovin.exoplayer2.a.i0_2;
import com.applovin.exoplayer2.a.k_2;
import com.applovin.exoplayer2.a.n0_2;
import com.applovin.impl.mediation.debugger.ui.a.n_2;
import com.applovin.impl.mediation.debugger.ui.a.o_2;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mediamakerapp.libs.resource.api.models.ResourceStyle;
import com.alrotix.zalvinix.photoeditor.R;

import compat.ColorResources;

import constants.AppConstants;

import androidx.activity.result.contract.ActivityResultContracts;


import dialogs.DialogRunner;
import app.rating.RatingDialog;

import utils.FilterUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import permission.PermissionChecker;

import app.loader.CurrentPhotoHolder;

import prefs.PreferenceStore;

import remoteconfig.ActivityTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class HomeNewActivity extends BaseEditActivity {
    /**
     * Static, so it is shared by every instance; when true, onCreate sets adDelayMillis to 0
     * before the online and flag checks are reached.
     */
    public static boolean skipAdDelay;
    public final n_2 effectClickListener = new n_2(this, 2);
    public final o_2 mainClickListener = new o_2(this, 3);
    public final h0_2 navItemListener = new h0_2(this);
    /**
     * Starts at 10 and is changed in onCreate: 0 when skipAdDelay is set, otherwise 4 when offline
     * or when either of the flags checked there is true; finishStartup also sets it to 4.
     */
    public long adDelayMillis = 10;
    public RecyclerView albumRecycler;
    public ConstraintLayout emptyLayout;
    /**
     * Stays true until finishStartup runs; while it is true, onBackPressed does nothing and
     * onResume skips the photo rescan, so back presses during startup are swallowed.
     */
    public boolean readyForExit = true;
    /**
     * Chooses which branch finishStartup takes: the rating dialog when true, otherwise the
     * first-run and notification-permission step.
     */
    public boolean showRateDialog = false;
    public final AtomicBoolean adShown = new AtomicBoolean(false);
    /**
     * Registered in a field initializer so the launcher exists before the activity reaches
     * STARTED, which the result API requires.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>() {
        @Override
        public final void onActivityResult(androidx.activity.result.ActivityResult activityResult) {
            // Set back to true on every result, cancelled or not, before the result code is
            // checked.
            InterstitialAdManager.autoShow = true;
            if (activityResult.getResultCode() == Activity.RESULT_OK) {
                HomeNewActivity activity = HomeNewActivity.this;
                // Recreated when null, so the currentPhotoPath read below never dereferences null.
                if (activity.photoSelection == null) {
                    activity.photoSelection = new CurrentPhotoHolder(activity);
                }
                new Handler().post(new androidx.activity.b_2(activity, 15));
                Intent intent = new Intent(activity.getApplicationContext(), PhotoEditorActivityNew.class);
                // The editor receives the path held by photoSelection under SELECTED_PHOTOS; the
                // result's own data intent is not read.
                intent.putExtra("SELECTED_PHOTOS", activity.photoSelection.currentPhotoPath);
                activity.startActivity(intent);
            }
        }
    });
    /**
     * Assigned in onCreate; finishStartup checks it for null before launching the notification
     * request, and the grant result is ignored.
     */
    public androidx.activity.result.ActivityResultLauncher<String> permissionLauncher;
    public HomeCountdownTimer bannerHelper;
    public LoadingHelper backgroundCache;
    public PreferenceStore prefsHelper;
    public CurrentPhotoHolder photoSelection;

    /**
     * Marks startup as finished and posts a runnable to run after the current message, then shows
     * the rating dialog or handles the first-run flag and notification permission, never both.
     */
    public static void finishStartup(HomeNewActivity activity) {
        activity.adDelayMillis = 4;
        activity.readyForExit = false;
        new Handler().post(new p1_2(activity, 10));
        if (activity.showRateDialog) {
            // Returns early for a destroyed or finishing activity, so no dialog window is attached
            // to it.
            if (activity.isDestroyed() || activity.isFinishing()) return;
            Dialog rateDialog = new RatingDialog(activity);
            if (rateDialog.getWindow() != null) {
                // A transparent window background leaves only the dialog layout's own drawing
                // visible; the size below fills the width and wraps the height.
                rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            rateDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rateDialog.show();
        } else {
            // Failures in the preference read or the permission launch are caught and dropped, so
            // this branch never throws out of finishStartup.
            try {
                // While the first-run flag is unset, it is stored as true and the method returns:
                // the first call only records the flag, and the notification check happens from
                // the next call on.
                if (!activity.prefsHelper.preferences.getBoolean(AppConstants.PREF_KEY_FIRST_RUN, false)) {
                    PreferenceStore prefs = activity.prefsHelper;
                    if (prefs != null) {
                        SharedPreferences.Editor editor = prefs.editor;
                        editor.putBoolean(AppConstants.PREF_KEY_FIRST_RUN, true);
                        editor.commit();
                    }
                    return;
                }
                // POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices
                // skip the request; the launcher runs only when the permission is missing and the
                // activity is still alive.
                if (Build.VERSION.SDK_INT >= 33) {
                    boolean granted = Build.VERSION.SDK_INT < 33 || ColorResources.checkPermission(activity, android.Manifest.permission.POST_NOTIFICATIONS) == 0;
                    if (!granted && !activity.isDestroyed() && !activity.isFinishing() && activity.permissionLauncher != null) {
                        activity.permissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Requests background resources only when online and when the cache holds nothing under
     * key_Background, so a cached set prevents a repeat request; DataLoadListener receives the
     * loaded data.
     */
    public static void loadBackgroundIfNeeded(HomeNewActivity activity) {
        if (FilterUtils.isOnline(activity) && activity.backgroundCache.get("key_Background") == null) {
            ResourceService service = new ResourceService();
            service.loadData(new DataLoadListener(activity), ResourceStyle.BACKGROUND);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home_new;
    }

    /**
     * Builds options for a single-photo picker with preview and camera off, tagged with a string
     * computed from imageType, and starts it only when PermissionChecker reports access; otherwise
     * the call does nothing.
     */
    public final void openPhotoPicker(int imageType) {
        Bundle photoOptions = new Bundle();
        Intent launchIntent = new Intent();
        photoOptions.putInt("MAX_COUNT", 1);
        photoOptions.putBoolean("PREVIEW_ENABLED", false);
        photoOptions.putBoolean("SHOW_CAMERA", false);
        photoOptions.putString("MAIN_ACTIVITY", l_2.e(imageType));
        if (PermissionChecker.hasPermission(this)) {
            launchIntent.setClass(this, PhotoPickerActivity.class);
            launchIntent.putExtras(photoOptions);
            startActivityForResult(launchIntent, 2335);
        }
    }

    /** Opens the picker for a tool, as the feature tiles' tasks name it. */
    public final void openScreen(int imageType) {
        openPhotoPicker(imageType);
    }

    /** Opens the picker for a tool, as the feature tiles' tasks name it. */
    public final void openFeature(int imageType) {
        openPhotoPicker(imageType);
    }

    @Override
    public final void onBackPressed() {
        // Back only acts after finishStartup has run, and then opens the exit dialog instead of
        // leaving the activity directly.
        if (!readyForExit) {
            // Dismissing the previous dialog first keeps repeated back presses from stacking two
            // exit dialogs.
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
            }
            exitDialog = new Dialog(this, R.style.Theme_Dialog);
            exitDialog.requestWindowFeature(1);
            // Not cancelable, so back presses and outside taps do not close it.
            exitDialog.setCancelable(false);
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            Window window = exitDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The window fills the screen and its attributes anchor the content to the bottom
            // edge.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
            exitDialog.setContentView(R.layout.dialog_exit);
            TextView textViewExit = (TextView) exitDialog.findViewById(R.id.textViewExit);
            TextView textViewCancel = (TextView) exitDialog.findViewById(R.id.textViewCancel);
            TextView textViewDiscard = (TextView) exitDialog.findViewById(R.id.textViewDiscard);
            textViewCancel.setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 4));
            textViewDiscard.setOnClickListener(new DialogDismissClickListener(this));

            exitDialog.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These helpers are created first because prefsHelper is read a few lines below for the
        // tutorial flag and later by finishStartup.
        backgroundCache = new LoadingHelper(this);
        prefsHelper = new PreferenceStore(this);
        // Registered during onCreate, before the activity is started, as the result API requires;
        // the grant result is ignored.
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), result -> {
        });

        TextView nav_tvTrending = findViewById(R.id.tvBodyTuner);
        // The gradient runs from the text's left edge to its measured width and from the top to
        // the text size in pixels, so both colors fall across the visible word; CLAMP repeats the
        // end colors beyond those bounds.
        float width = nav_tvTrending.getPaint().measureText(nav_tvTrending.getText().toString());
        float textSize = nav_tvTrending.getTextSize();
        Shader textShader = new LinearGradient(0, 0, width, textSize,
                new int[]{
                        Color.parseColor("#9730FF"),
                        Color.parseColor("#FF62EF"),
                },
                new float[]{0, 1}, Shader.TileMode.CLAMP);
        nav_tvTrending.getPaint().setShader(textShader);

        findViewById(R.id.imageViewSettings).setOnClickListener(mainClickListener);
        findViewById(R.id.viewAnimationBody).setOnClickListener(mainClickListener);
        findViewById(R.id.bodyFloatButton).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainBeauty).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainChangeBg).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainNeon).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainChangeBgTool).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainWing).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainFrame).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainDrip).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainEditor).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainCamera).setOnClickListener(mainClickListener);
        findViewById(R.id.viewMainChangeSky).setOnClickListener(mainClickListener);
        findViewById(R.id.tvMyGalleryMore).setOnClickListener(mainClickListener);
        findViewById(R.id.tvEditNow).setOnClickListener(mainClickListener);

        findViewById(R.id.llWingEffectForClick).setOnClickListener(effectClickListener);
        findViewById(R.id.llNeonEffectForClick).setOnClickListener(effectClickListener);
        findViewById(R.id.llDripEffectForClick).setOnClickListener(effectClickListener);

        BottomNavigationView navigationView = ((BottomNavigationView) findViewById(R.id.bottomNavigationView));
        navigationView.setOnItemSelectedListener(navItemListener);
        // Created here so the picker result can read currentPhotoPath; the result callback
        // recreates it if it is ever null.
        photoSelection = new CurrentPhotoHolder(this);
        try {
            // On a launch where the tutorial flag is unset, it is only stored as true;
            // ActivityTask runs on every launch after that. Any exception here is swallowed so the
            // rest of onCreate still runs.
            if (!prefsHelper.preferences.getBoolean(AppConstants.PREF_KEY_TUTORIAL_SHOWN, false)) {
                PreferenceStore prefs = prefsHelper;
                if (prefs != null) {
                    SharedPreferences.Editor editor = prefs.editor;
                    editor.putBoolean(AppConstants.PREF_KEY_TUTORIAL_SHOWN, true);
                    editor.commit();
                }
            } else {
                DialogRunner.run(new ActivityTask(this));
            }
        } catch (Exception e) {
        }

        albumRecycler = findViewById(R.id.rvMyAlBum);
        emptyLayout = findViewById(R.id.layoutPhotoEmpty);
        // Every storage permission must be granted; the first missing one ends the check and skips
        // the photo load, leaving the album views as laid out.
        String[] permissions = BaseEditActivity.getStoragePermissions();
        boolean granted = true;
        for (String permission : permissions) {
            if (ColorResources.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                break;
            }
        }
        if (granted) {
            // Posting delays the task start until the current main-thread message is done, which
            // is after onCreate returns.
            new Handler().post(() -> new LoadPhotosTask().execute(false));
        }


        // Precedence: skipAdDelay gives 0 and stops there; otherwise being offline gives 4, then
        // either remaining flag gives 4; if none applies the value stays 10.
        if (skipAdDelay) {
            adDelayMillis = 0;
        } else if (!FilterUtils.isOnline(this)) {

            adDelayMillis = 4;
        } else if (p.B || p.C) {
            adDelayMillis = 4;
        }

        // Remote config: minimum fetch interval, defaults, then fetch and activate
        final i0_2 callback = new i0_2(this);
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        HashMap<String, Object> remoteDefaults = new HashMap<>();
        // Until a fetch is activated, this key reads as false.
        remoteDefaults.put("photo_beauty_dis_show_ads", false);
        FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
        // With a 600-second minimum interval, fetches within ten minutes of the last successful
        // one are served from the cache instead of the network.
        settingsBuilder.setMinimumFetchIntervalInSeconds(600L);
        final FirebaseRemoteConfigSettings splashConfig = settingsBuilder.build();
        // Applied before the defaults and the fetch below.
        remoteConfig.setConfigSettingsAsync(splashConfig);
        remoteConfig.setDefaultsAsync(remoteDefaults);
        // The completion listener receives the config and the callback and fires whether the fetch
        // succeeds or fails.
        remoteConfig.fetchAndActivate().addOnCompleteListener(new k_2(remoteConfig, callback));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Rescans only once finishStartup has run; before that, the initial load comes from the
        // task posted in onCreate.
        if (!readyForExit) {
            String[] permissions = BaseEditActivity.getStoragePermissions();
            boolean granted = true;
            for (String permission : permissions) {
                if (ColorResources.checkPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            if (granted) {
                new Handler().post(() -> new LoadPhotosTask().execute(false));
            }
        }
    }

    /**
     * Scans the photo folder off the main thread, using the same size, extension and sort rules as
     * GalleryActivity.loadGalleryImages, then updates the album views on the main thread.
     */
    public final class LoadPhotosTask extends AsyncTask<Boolean, Integer, ArrayList<AlbumItem>> {
        @Override
        public final ArrayList<AlbumItem> doInBackground(Boolean... voids) {
            final ArrayList<AlbumItem> albumItems = new ArrayList<>();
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
            // listFiles returns null when the path is not a readable directory; the empty list is
            // then returned.
            if (files != null) {
                for (File f : files) {
                    // Files of 100 bytes or less are skipped, and the extension test is
                    // case-sensitive, so photo.JPG is not listed.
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
                        // Bubble sort, descending by modifiedTime: times 5, 9, 7 become 9, 5, 7
                        // and then 9, 7, 5 within the first pass. Only strictly older-before-newer
                        // pairs swap, so equal times keep listing order.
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
                }

            }
            return albumItems;
        }

        @Override
        public final void onPostExecute(ArrayList<AlbumItem> albumItems) {
            super.onPostExecute(albumItems);

            if (albumItems.size() > 0) {
                // At most four photos are shown: a list of 4 is used as it is, while a list of 7
                // is copied down to its first 4, which are the newest after the sort.
                final ArrayList<AlbumItem> newPhotos = albumItems.size() < 5 ? albumItems : new ArrayList<>(albumItems.subList(0, 4));
                // Both visibilities are set on every load because a rescan can switch between the
                // empty and non-empty states.
                albumRecycler.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                HomeAlbumAdapter adapter = new HomeAlbumAdapter(HomeNewActivity.this, newPhotos);
                albumRecycler.setAdapter(adapter);
                // Reuse the click support already attached to the list, if any
                ItemClickSupport clickSupport = (ItemClickSupport) albumRecycler.getTag(R.id.item_click_support);
                (clickSupport == null ? new ItemClickSupport(albumRecycler) : clickSupport).listener = new n0_2(HomeNewActivity.this, 6, newPhotos);
            } else {
                albumRecycler.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
