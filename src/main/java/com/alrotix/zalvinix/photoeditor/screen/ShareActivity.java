/*
 * Shows a saved image and offers ways to share it, view it or set it as wallpaper. onCreate reads
 * the image path from the launching intent and finishes at once if the path is missing; otherwise
 * it stores the path in imageFile, loads it into the preview with Glide and wires each share
 * target to onClick. onClick dispatches on the view id, and every branch reads imageFile, so it
 * relies on onCreate having set it. Other apps receive the file as a FileProvider content URI with
 * a read grant rather than as a raw path. Back handling depends on the finishOnBack extra and on
 * whether DelayedExecutor holds a loaded ad.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.l_2;
import androidx.activity.p;
import androidx.core.content.FileProvider;

import config.AdConfig;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import app.ads.InterstitialAdManager;
import actions.Action;
import constants.AppConstants;
import toast.ToastUtils;
import androidx.activity.result.contract.ActivityResultContracts;
import app.home.BaseEditActivity;
import timber.log.Timber;
import permission.PermissionChecker;
import app.rating.RatingDialog;
import g.PostedAction;

import com.applovin.exoplayer2.i0_2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.alrotix.zalvinix.photoeditor.R;

import java.io.File;

import zalvinix.SwitchClickListener;

public class ShareActivity extends BaseEditActivity implements View.OnClickListener {
    /**
     * Launcher for the wallpaper chooser. It is registered in the constructor because result
     * launchers must be registered before the activity reaches STARTED.
     */
    public final androidx.activity.result.ActivityResultLauncher<Intent> shareLauncher;
    /**
     * True when the launching intent asks back to simply finish; onCreate also hides the home
     * button in that case.
     */
    public boolean finishOnBack;

    public File imageFile;
    public ImageView previewImageView;
    public ImageView homeImageView;
    public static final int NO_REQUEST_CODE = 0;
    /**
     * One listener instance is shared by the three effect tiles that onCreate wires up.
     */
    public final com.applovin.impl.mediation.debugger.ui.testmode.d_2 effectClickListener = new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 5);

    public ShareActivity() {
        shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new i0_2(3));
        finishOnBack = false;

    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    public void onClick(View view) {
        // Null views and taps that isDoubleClick reports as repeats are ignored before any intent
        // is built.
        if (view == null) return;
        if (isDoubleClick()) return;

        int id = view.getId();

        // The app-specific share branches all pass the file path, the app name and a store-listing
        // link built from the package name; they differ only in the AppConstants target code.
        switch (id) {
            case R.id.linear_layout_messenger:
                ToastUtils.shareToApp(this, imageFile.getAbsolutePath(), getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.SHARE_MESSENGER);
                break;
            case R.id.linear_layout_facebook:
                ToastUtils.shareToApp(this, imageFile.getAbsolutePath(), getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.SHARE_FACEBOOK);
                break;
            case R.id.linear_layout_twitter:
                ToastUtils.shareToApp(this, imageFile.getAbsolutePath(), getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.SHARE_TWITTER);
                break;
            case R.id.linear_layout_instagram:
                ToastUtils.shareToApp(this, imageFile.getAbsolutePath(), getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.SHARE_INSTAGRAM);
                break;
            case R.id.linear_layout_whatsapp:
                ToastUtils.shareToApp(this, imageFile.getAbsolutePath(), getString(R.string.app_name), "https://play.google.com/store/apps/details?id=" + getPackageName(), AppConstants.SHARE_WHATSAPP);
                break;
            // Opens the image in an external viewer with ACTION_VIEW. The MIME type comes from the
            // content resolver for the provider URI, and the read flag lets the receiving app open
            // that URI.
            case R.id.image_view_preview: {
                String absolutePath = imageFile.getAbsolutePath();
                // reading the field makes sure ToastUtils is initialized
                int initMarker = ToastUtils.CLASS_INIT;
                try {
                    Intent intent = new Intent();
                    File file = new File(absolutePath);
                    // Here the authority is the package name plus ".provider", so it follows the
                    // running package; the other branches write the authority as a literal string.
                    Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
                    intent.setAction(Intent.ACTION_VIEW).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            .setDataAndType(uri, getContentResolver().getType(uri));
                    startActivity(intent);
                } catch (Exception e) {
                    Timber.Forest dispatcher = Timber.Forest;
                    dispatcher.tag("jb.e");
                    dispatcher.e("viewImage error = %s", e.toString());
                }
                break;
            }
            case R.id.linear_layout_share_more: {
                String path = imageFile.getAbsolutePath();
                String string = this.getString(R.string.app_name);
                String string2 = "Photo create by https://play.google.com/store/apps/details?id=" + this.getPackageName();
                int initMarker = ToastUtils.CLASS_INIT;
                try {
                    File file = new File(path);
                    // The MIME type is looked up from the text after the last dot: for "photo.jpg"
                    // the extension is "jpg", which gives image/jpeg. With no dot, lastIndexOf
                    // returns -1, so the whole name is used as the extension and the lookup can
                    // return null.
                    String mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    Uri uri = FileProvider.getUriForFile(this, "com.alrotix.zalvinix.photoeditor.provider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, mimeType);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, string);
                    intent.putExtra(Intent.EXTRA_TEXT, string2);
                    // createChooser shows the app picker every time instead of letting a default
                    // app take the share.
                    startActivity(Intent.createChooser(intent, "Share using"));
                } catch (Exception e) {
                    Object[] objArr = {e.toString()};
                    Timber.e("shareImageAndText error = %s", objArr);
                }
                break;
            }
            case R.id.btn_set_wallpaper:
                Intent wpaper = new Intent(Intent.ACTION_ATTACH_DATA);
                wpaper.addCategory(Intent.CATEGORY_DEFAULT);
                wpaper.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // autoShow is a static on InterstitialAdManager, so clearing it here stays in
                // effect app-wide until other code sets it again.
                InterstitialAdManager.autoShow = false;
                String type = "image/jpeg";
                File file = imageFile;
                int initMarker = ToastUtils.CLASS_INIT;
                Uri uri = FileProvider.getUriForFile(this, "com.alrotix.zalvinix.photoeditor.provider", file);
                wpaper.setDataAndType(uri,
                        type);
                wpaper.putExtra("mimeType", type);
                // The chooser is launched through shareLauncher rather than startActivity, so its
                // result goes to the callback registered in the constructor.
                shareLauncher.launch(Intent.createChooser(wpaper, "Set as:"));
                break;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        previewImageView = findViewById(R.id.image_view_preview);
        findViewById(R.id.imageViewBack).setOnClickListener(new SwitchClickListener(this, 5));
        homeImageView = findViewById(R.id.imageViewHome);
        findViewById(R.id.btn_set_wallpaper).setOnClickListener(this);
        // A missing extras bundle is replaced by an empty one, so the lookups below return
        // defaults instead of failing. A null path then ends the activity before any view is bound
        // to a file.
        Bundle bundle = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String filePath = bundle.getString(AppConstants.EXTRA_IMAGE_PATH);

        if (filePath == null) {
            finish();
            return;
        }
        // When p.C is set, work is posted to the banner container's message queue, which defers it
        // to a later UI-thread pass.
        if (p.C) {
            LinearLayout bannerAdView = findViewById(R.id.bannerAdView);
            bannerAdView.post(new PostedAction(this, 7, bannerAdView));
        }
        AdConfig config = AdManager.config;
        AdManager.showBannerAlways(findViewById(R.id.bannerAdView), AdManager.AdSize.LARGE, R.layout.loading_ads_large, R.layout.native_admob_large_dark);

        imageFile = new File(filePath);

        // Defaults to false when the extra is absent, which keeps the normal back flow and a
        // visible home button.
        finishOnBack = bundle.getBoolean(AppConstants.EXTRA_FINISH_ON_BACK, false);
        if (finishOnBack) {
            // INVISIBLE rather than GONE keeps the button's space, so the surrounding layout does
            // not shift.
            homeImageView.setVisibility(View.INVISIBLE);
        }
        // Glide is given the application context, so the load is tied to the application's
        // lifecycle rather than this activity's.
        RequestBuilder<Drawable> builder = Glide.with(getApplicationContext()).asDrawable().load(imageFile);
        builder.into(previewImageView);
        previewImageView.setOnClickListener(this);
        findViewById(R.id.linear_layout_facebook).setOnClickListener(this);
        findViewById(R.id.linear_layout_instagram).setOnClickListener(this);
        findViewById(R.id.linear_layout_share_more).setOnClickListener(this);
        findViewById(R.id.linear_layout_twitter).setOnClickListener(this);
        findViewById(R.id.linear_layout_whatsapp).setOnClickListener(this);
        findViewById(R.id.linear_layout_messenger).setOnClickListener(this);
        homeImageView.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 6));
        // The rating dialog appears on each creation of this screen until the is_rated_2 flag in
        // the APP_EDITOR preferences is true; this class only reads that flag.
        SharedPreferences sharedPreferences = getSharedPreferences("APP_EDITOR", Context.MODE_PRIVATE);
        if (!sharedPreferences.getBoolean("is_rated_2", false)) {
            new RatingDialog(this).show();
        }

        findViewById(R.id.llWingEffectForClick).setOnClickListener(effectClickListener);
        findViewById(R.id.llNeonEffectForClick).setOnClickListener(effectClickListener);
        findViewById(R.id.llDripEffectForClick).setOnClickListener(effectClickListener);

    }

    /**
     * Builds picker options for one photo with no preview and no camera, passing the value l_2.e
     * returns for mainActivity as MAIN_ACTIVITY. The picker starts with request code 2335 only
     * when PermissionChecker.isGranted passes, but this activity finishes in both cases.
     */
    public final void openPhotoPicker(int mainActivity) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent();
        bundle.putInt("MAX_COUNT", 1);
        bundle.putBoolean("PREVIEW_ENABLED", false);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putString("MAIN_ACTIVITY", l_2.e(mainActivity));

        if (PermissionChecker.isGranted(this)) {
            intent.setClass(this, PhotoPickerActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, 2335);
        }
        finish();
    }

    /**
     * With finishOnBack set, the screen closes at once. Otherwise, if DelayedExecutor holds a
     * loaded ad, a finishing Action is handed to DelayedExecutor.postDelayed with 5000; with no
     * loaded ad, the screen finishes directly.
     */
    @Override
    public final void onBackPressed() {

        if (this.finishOnBack) {
            finish();
            return;
        }
        if (DelayedExecutor.loadedAd != null) {
            DelayedExecutor.postDelayed(new Action() {
                @Override
                public void onComplete() {
                    ShareActivity.this.finish();
                }
            }, 5000);
        } else {
            finish();
        }
    }

}
