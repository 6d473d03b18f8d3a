/*
 * Carries a deferred UI or storage step as a Runnable: the constructor stores a target object and
 * an integer kind, and run casts the target to the type that kind needs and performs that step.
 * Kinds 8, 10, 11, 12 and 13 each have their own branch. Every other kind falls to the default,
 * which starts the home screen's photo loading. A target whose type does not match its kind makes
 * run throw ClassCastException at the cast.
 */
package com.applovin.exoplayer2.a;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.n_2;
import androidx.lifecycle.j0_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import com.mediamakerapp.libs.resource.api.models.ResourceStyle;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.adapters.ColorPickerAdapter;
import app.adapters.CropRatioAdapter;
import app.adapters.GradientAdapter;
import utils.BitmapUtils;
import zalvinix.BackgroundFragment;
import zalvinix.BackgroundListListener;
import zalvinix.BaseEditorDialogFragment;
import zalvinix.ToolEditFragment;
import zalvinix.PixlabFragment;
import model.AspectRatio;
import app.remote.ResourceService;
import utils.AssetUtils;
import utils.FilterUtils;

// Runs one of several actions: a selects the action, b holds its target.
public final class l_2 implements Runnable {
    public final int a;
    public final Object b;

    /**
     * The target comes first and the kind second, the reverse of the field order; both fields are
     * final, so one instance always performs the same step.
     */
    public l_2(Object object, int kind) {
        this.a = kind;
        this.b = object;
    }

    @Override
    public final void run() {
        int i = a;
        boolean isSetupNeeded = true;
        Object object = b;
        switch (i) {
            case 8:
                ((SharedPreferences.Editor) object).commit();
                return;
            case 10:
                final BackgroundFragment backgroundFragment2 = (BackgroundFragment) object;
                Bitmap bitmap = backgroundFragment2.sourceBitmap;
                // A null source bitmap ends the step with no UI setup and no segmentation.
                if (bitmap != null) {
                    // Only one side has to reach 100 pixels: a 50x200 bitmap gets the setup, while
                    // a 99x99 one skips it but still reaches segmentation below.
                    if (bitmap.getWidth() >= 100 || bitmap.getHeight() >= 100) {
                        // A 1080x720 bitmap gives "1080:720", which ConstraintLayout applies as
                        // the root view's aspect ratio.
                        String ratio = bitmap.getWidth() + ":" + bitmap.getHeight();
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) backgroundFragment2.rootView.getLayoutParams();
                        layoutParams.dimensionRatio = ratio;
                        backgroundFragment2.rootView.setLayoutParams(layoutParams);
                        PhotoEditorActivityNew photoEditorActivityNew = backgroundFragment2.activity;
                        // The crop list offers the image's own size as "Origin" beside a second
                        // ratio labeled with the device crop string from resources.
                        AspectRatio aspectRatio = new AspectRatio("Origin", bitmap.getWidth(), bitmap.getHeight());
                        PhotoEditorActivityNew photoEditorActivityNew2 = backgroundFragment2.activity;
                        CropRatioAdapter cropRatioAdapter = new CropRatioAdapter(photoEditorActivityNew, aspectRatio, new AspectRatio(photoEditorActivityNew2.getResources().getString(R.string.edit_crop_ratio_device), j0_2.b, j0_2.c));
                        cropRatioAdapter.listener = backgroundFragment2;
                        n_2.c(0, backgroundFragment2.ratioList);
                        backgroundFragment2.ratioList.setAdapter(cropRatioAdapter);
                        // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the color and
                        // gradient lists scroll sideways.
                        backgroundFragment2.colorList.setLayoutManager(new LinearLayoutManager(backgroundFragment2.activity, 0, false));
                        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(backgroundFragment2);
                        // The color adapter is also stored in the fragment's optionAdapter field,
                        // with position 1 selected at start.
                        backgroundFragment2.optionAdapter = colorPickerAdapter;
                        colorPickerAdapter.selectedPosition = 1;
                        backgroundFragment2.colorList.setAdapter(colorPickerAdapter);
                        backgroundFragment2.gradientList.setLayoutManager(new LinearLayoutManager(backgroundFragment2.activity, 0, false));
                        PhotoEditorActivityNew photoEditorActivityNew3 = backgroundFragment2.activity;
                        GradientAdapter gradientAdapter = new GradientAdapter(photoEditorActivityNew3, backgroundFragment2);
                        backgroundFragment2.gradientList.setAdapter(gradientAdapter);
                        // Position -1 matches no item, so no gradient starts selected, unlike the
                        // color list.
                        gradientAdapter.selectedPosition = -1;
                        // A cached style list under key_Background takes priority over the
                        // network: it is parsed as a List of ResourceModel, and a null parse
                        // result leaves styles unset without falling back to a fetch.
                        String cachedJson = backgroundFragment2.progressDialog.getString("key_Background");
                        if (cachedJson != null) {
                            Type parameterized = TypeToken.getParameterized(List.class, ResourceModel.class).getType();
                            ArrayList arrayList = (ArrayList) new Gson().fromJson(cachedJson, parameterized);
                            if (arrayList != null) {
                                backgroundFragment2.setupStyles(arrayList);
                            }
                        } else if (FilterUtils.isNetworkAvailable(backgroundFragment2.activity)) {
                            new ResourceService().loadData(new BackgroundListListener(backgroundFragment2), ResourceStyle.BACKGROUND);
                        }
                    }
                    // Runs for every non-null bitmap, after the UI setup when that ran.
                    backgroundFragment2.segmentForeground(backgroundFragment2.sourceBitmap);
                    return;
                }
                return;
            case 11:
                // The toast and the dismissal go to the face detection task's enclosing fragment,
                // not to the task.
                BaseEditorDialogFragment baseEditorDialogFragment = ((ToolEditFragment.FaceDetectTask) object).outer;
                Toast.makeText(baseEditorDialogFragment.activity, R.string.beauty_could_not_find_face, 0).show();
                baseEditorDialogFragment.dismissSafely();
                return;
            case 12:
                PixlabFragment pixlabFragment = (PixlabFragment) object;
                // sourceBitmap is static and shared by all PixlabFragment instances; when it is
                // null, nothing is set up.
                if (PixlabFragment.sourceBitmap != null) {
                    // white.webp is stretched to the source's width and height so the preview
                    // matches its size; true requests filtered scaling.
                    pixlabFragment.previewBitmap = Bitmap.createScaledBitmap(AssetUtils.loadBitmap(pixlabFragment.activity, "white.webp"), PixlabFragment.sourceBitmap.getWidth(), PixlabFragment.sourceBitmap.getHeight(), true);
                    Glide.with(pixlabFragment).load(R.drawable.style_pix_lab_1).into(pixlabFragment.styleDripView);
                    pixlabFragment.backDripView.setImageBitmap(PixlabFragment.sourceBitmap);
                    return;
                }
                return;
            case 13:
                EraseActivity eraseActivity = (EraseActivity) object;
                // getWidth and getHeight return 0 until a layout pass has run, so this step must
                // run after mainLayout is measured.
                eraseActivity.viewWidth = eraseActivity.mainLayout.getWidth();
                int height = eraseActivity.mainLayout.getHeight();
                eraseActivity.viewHeight = height;
                // useAltPattern selects tbg3 instead of tbg2, decoded at the measured view size.
                if (eraseActivity.useAltPattern) {
                    eraseActivity.backgroundCover.setImageBitmap(BitmapUtils.decodeResource(eraseActivity, R.drawable.tbg3, eraseActivity.viewWidth, height));
                    return;
                } else {
                    eraseActivity.backgroundCover.setImageBitmap(BitmapUtils.decodeResource(eraseActivity, R.drawable.tbg2, eraseActivity.viewWidth, height));
                    return;
                }
            default:
                // Any kind without its own case lands here, so its target must be a
                // HomeNewActivity.
                HomeNewActivity homeNewActivity = (HomeNewActivity) object;
                boolean skipAdDelay = HomeNewActivity.skipAdDelay;
                homeNewActivity.new LoadPhotosTask().execute(new Boolean[0]);
                return;
        }
    }
}
