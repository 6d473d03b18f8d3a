/*
 * Builds a full-screen editor dialog that places foreground cut-outs of a photo as stickers over a
 * replaceable backdrop. The backdrop can be a solid colour, a gradient drawable, a downloaded
 * style image or a picked photo, and it sits in a frame whose aspect ratio the user chooses.
 * onCreateView wires the views and listeners. setupStyles fills the style strip, and each picker
 * then changes the backdrop of photoBackgroundView. The adjust seek bar applies a live colour
 * filter to the current sticker, and applyStickerBitmap later bakes that filter into the sticker's
 * bitmap. Which of the six adjustments is active is not stored in a field; it is read from which
 * indicator view is visible. setLoading blocks window touches while work runs, and
 * ViewSnapshotTask renders the finished frame to a bitmap.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.editor.PhotoBackgroundView;
import com.alrotix.zalvinix.photoeditor.function.picker.view.TouchImageView;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import flipping.FlipIconAction;
import app.adapters.BgChangeAdapter;
import app.adapters.ColorPickerAdapter;
import app.adapters.CropRatioAdapter;
import app.adapters.GradientAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import bgchange.BgItem;
import bgchange.StyleData;
import listeners.BgSelectListener;
import app.events.DuplicateIconEvent;
import scaling.ScaleIconAction;
import app.home.BaseEditActivity;
import app.home.PhotoPickerCallable;
import listeners.BlurResultListener;
import model.AspectRatio;
import app.remote.LoadingHelper;
import sticker.DrawableSticker;
import sticker.Sticker;
import sticker.StickerIcon;
import tasks.BackgroundTask;
import loader.ImageLoader;
import toast.ToastUtils;
import utils.BitmapUtils;
import app.utils.FilterUtils;
import constants.AppConstants;

import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.flag.BubbleFlag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Acts as listener for the ratio, colour and gradient adapters and for touches on the backdrop.
 * onCreateView has to run first, because nearly every other method dereferences the view fields it
 * assigns.
 */
public class BackgroundFragment extends BaseEditorDialogFragment implements CropRatioAdapter.RatioSelectListener, ColorPickerAdapter.OnColorSelectedListener, GradientAdapter.OnGradientSelectedListener, TouchImageView.OnTouchImageViewListener {
    public LinearLayout toolPanel;
    public LinearLayout settingPanel;
    public LinearLayout newBackgroundPanel;
    public ImageView noBackgroundIcon;
    public RelativeLayout rootView;
    //for adjust
    public ConstraintLayout adjustConstraint;
    public LinearLayout adjustLayout;
    /**
     * One seek bar shared by the opacity, brightness, contrast, saturation, exposure and hue
     * modes; resetSeekBar gives it the range of whichever mode's indicator is visible.
     */
    public SeekBar adjustSeekBar;
    /**
     * Set back to 0 together with colorSeekBar and fadeSeekBar whenever a new style image arrives,
     * so settings from the last image do not appear to carry over.
     */
    public SeekBar blurSeekBar;
    public SeekBar colorSeekBar;
    public SeekBar fadeSeekBar;
    public ImageView adjustTool;
    public ImageView backgroundTool;
    public ImageView colorTool;
    public ImageView ratioTool;
    public ImageView gradientTool;
    public PhotoBackgroundView photoBackgroundView;

    public RecyclerView colorList;
    public RecyclerView ratioList;
    public RecyclerView gradientList;
    /**
     * Exactly one of these six indicator views is meant to be visible at a time, and that
     * visibility is the mode state read by seekListener, applyStickerBitmap and resetSeekBar.
     */
    public View opacityIndicator;
    public View brightnessIndicator;
    public View contrastIndicator;
    public View exposureIndicator;
    public View hueIndicator;
    public View saturationIndicator;
    public ConstraintLayout loadingView;
    /**
     * Set by every seek-bar move; applyStickerBitmap only bakes pixels when this is true and
     * clears it once it has done so.
     */
    public boolean adjustChanged = false;
    /**
     * The last style image loaded by loadBackgroundImage; BlurTask reads it as its input, so it
     * must be set before a blur runs.
     */
    public Bitmap backgroundBitmap;
    /**
     * Divisor for the style item size in setupStyles: a width of 700 gives items of 100.
     */
    public final int itemsPerRow = 7;
    public TabLayout styleTabs;
    public RecyclerView styleList;
    public BgChangeAdapter styleAdapter;
    /**
     * Stored by setTouchable. When true, ViewSnapshotTask paints the backdrop colour 0 (fully
     * transparent) before capturing and restores a transparent image background afterwards.
     */
    public boolean useTransparentBg = true;
    public ColorPickerAdapter optionAdapter;
    public Bitmap sourceBitmap;
    /**
     * Receives the result of BitmapUtils.cropToForeground for request code 1024; it stays null
     * when that crop returns null.
     */
    public Bitmap processedBitmap;
    public BlurResultListener segmentTask;
    public LoadingHelper progressDialog;
    public boolean ready = true;
    /**
     * Static, so it outlives this fragment instance; onActivityResult reads it for request code
     * 1024 instead of taking a bitmap from the intent.
     */
    public static Bitmap sharedBitmap;

    /**
     * Handles the five tool buttons. Each case marks exactly one button as selected and shows one
     * panel or list while hiding the others.
     */
    public final View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
            BackgroundFragment backgroundFragment = BackgroundFragment.this;
            // A click that isDoubleClick reports as a repeat is dropped, so two fast taps cannot
            // switch panels twice.
            if (!backgroundFragment.isDoubleClick()) {
                switch (view.getId()) {
                    // The adjust button reveals settingPanel, not toolPanel; showAdjustPanel is
                    // the path that shows toolPanel.
                    case R.id.imageViewAdjust:
                        backgroundFragment.adjustTool.setBackgroundResource(R.drawable.background_item_selected);
                        backgroundFragment.backgroundTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.colorTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.ratioTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.gradientTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.settingPanel.setVisibility(View.VISIBLE);
                        backgroundFragment.toolPanel.setVisibility(View.INVISIBLE);
                        backgroundFragment.newBackgroundPanel.setVisibility(View.INVISIBLE);
                        backgroundFragment.colorList.setVisibility(View.INVISIBLE);
                        backgroundFragment.ratioList.setVisibility(View.INVISIBLE);
                        backgroundFragment.gradientList.setVisibility(View.INVISIBLE);
                        return;
                    case R.id.tvToolBackground:
                        backgroundFragment.showBackgroundTool();
                        return;
                    case R.id.tvToolColor:
                        backgroundFragment.showColorTool();
                        return;
                    case R.id.tvToolGradient:
                        backgroundFragment.adjustTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.backgroundTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.colorTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.ratioTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.gradientTool.setBackgroundResource(R.drawable.background_item_selected);
                        backgroundFragment.toolPanel.setVisibility(View.INVISIBLE);
                        backgroundFragment.newBackgroundPanel.setVisibility(View.INVISIBLE);
                        backgroundFragment.colorList.setVisibility(View.INVISIBLE);
                        backgroundFragment.ratioList.setVisibility(View.INVISIBLE);
                        backgroundFragment.gradientList.setVisibility(View.VISIBLE);
                        backgroundFragment.settingPanel.setVisibility(View.INVISIBLE);
                        return;
                    case R.id.tvToolRatio:
                        backgroundFragment.adjustTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.backgroundTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.colorTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.ratioTool.setBackgroundResource(R.drawable.background_item_selected);
                        backgroundFragment.gradientTool.setBackgroundResource(R.drawable.background_item_unselected);
                        backgroundFragment.toolPanel.setVisibility(View.INVISIBLE);
                        backgroundFragment.newBackgroundPanel.setVisibility(View.INVISIBLE);
                        backgroundFragment.colorList.setVisibility(View.INVISIBLE);
                        backgroundFragment.ratioList.setVisibility(View.VISIBLE);
                        backgroundFragment.gradientList.setVisibility(View.INVISIBLE);
                        backgroundFragment.settingPanel.setVisibility(View.INVISIBLE);
                        return;
                    default:
                        return;
                }
            }
        }
    };

    public final ArrayList<BgItem> styleItems = new ArrayList<>();

    /**
     * Applies the active adjustment live to the current sticker. Each move builds a fresh filter
     * from the bar's rest position, so filters do not stack on one another. Apart from opacity,
     * which changes the sticker's alpha, nothing here touches pixels; applyStickerBitmap does that
     * later.
     */
    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        @SuppressLint({"WrongConstant"})
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            BackgroundFragment backgroundFragment = BackgroundFragment.this;
            // The flag is set before the null-sticker check, so a move with no sticker still marks
            // the state as changed; applyStickerBitmap then finds no sticker and leaves it set.
            backgroundFragment.adjustChanged = true;
            Sticker sticker = backgroundFragment.photoBackgroundView.getCurrentSticker();
            if (sticker == null) {
                return;
            }
            // Opacity uses a 0..255 range with the inverse mapping: progress 0 gives alpha 255
            // (opaque) and progress 255 gives alpha 0.
            if (backgroundFragment.opacityIndicator.getVisibility() == View.VISIBLE) {
                sticker.setAlpha(255 - progress);
            } else if (backgroundFragment.brightnessIndicator.getVisibility() == View.VISIBLE) {
                // Maps the 0..200 bar onto -100..100 around its rest position of 100; for example
                // progress 150 gives 50, and progress 0 gives -100.
                int value = progress != 100 ? progress - 100 : 0;
                ColorMatrix colorMatrix = new ColorMatrix();
                float min = Math.min(100.0f, Math.max(-100.0f, value));
                if (min != 0.0f) {
                    // Adds the value to the R, G and B offsets, so progress 150 adds 50 to each
                    // channel (on 0..255) and alpha stays unchanged. At value 0 the matrix stays
                    // identity.
                    colorMatrix.postConcat(new ColorMatrix(new float[]{1.0f, 0.0f, 0.0f, 0.0f, min, 0.0f, 1.0f, 0.0f, 0.0f, min, 0.0f, 0.0f, 1.0f, 0.0f, min, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
                }
                sticker.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            } else if (backgroundFragment.contrastIndicator.getVisibility() == View.VISIBLE) {
                float value = progress != 100 ? progress - 100 : 0;
                ColorMatrix colorMatrix = new ColorMatrix();
                // Clamps the value to -90..90 and truncates it to a whole number before it is used
                // as a scale or as an index into FilterUtils.contrastDeltas.
                float contrast = (int) Math.min(90.0f, Math.max(-90.0f, value));
                if (contrast != 0.0f) {
                    float scale;
                    // Negative values scale linearly, so -60 gives a scale of -0.6. Positive
                    // values take their scale from the FilterUtils.contrastDeltas table.
                    if (contrast < 0.0f) {
                        scale = contrast / 100.0f;
                    } else {
                        float fraction = contrast % 1.0f;
                        double[] deltas = FilterUtils.contrastDeltas;
                        // A whole-number contrast reads its table entry directly, so 50 uses
                        // contrastDeltas[50].
                        if (fraction == 0.0f) {
                            scale = (float) deltas[(int) contrast];
                        } else {
                            // interpolate between two neighbouring table entries
                            int index = (int) contrast << 0;
                            float upper = (float) deltas[index + 1] * fraction;
                            scale = (1.0f - fraction) * (float) deltas[index] + upper;
                        }
                    }
                    // Worked example: a scale of -0.6 gives level 102, gain 0.4 and offset 76.5.
                    // Each channel is multiplied by the gain and shifted by the offset around
                    // mid-grey, which keeps 127.5 fixed.
                    float level = scale * 255.0f + 255.0f;
                    float gain = level / 255.0f;
                    float offset = (255.0f - level) * 0.5f;
                    colorMatrix.postConcat(new ColorMatrix(new float[]{gain, 0.0f, 0.0f, 0.0f, offset, 0.0f, gain, 0.0f, 0.0f, offset, 0.0f, 0.0f, gain, 0.0f, offset, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
                }
                sticker.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            } else if (backgroundFragment.saturationIndicator.getVisibility() == View.VISIBLE) {
                // Saturation and hue reuse the same -100..100 mapping but get their matrices from
                // FilterUtils.
                sticker.setColorFilter(FilterUtils.saturationFilter(progress != 100 ? progress - 100 : 0));
            } else if (backgroundFragment.exposureIndicator.getVisibility() == View.VISIBLE) {
                // Exposure multiplies R, G and B by (value + 100) / 100. Progress 100 gives 1.0
                // and progress 200 gives 2.0. At progress 0 the matrix stays identity. Alpha and
                // offsets are left untouched.
                float value = progress != 100 ? progress - 100 : 0;
                ColorMatrix colorMatrix = new ColorMatrix();
                Log.v("asd", "value: " + value);
                float exposure = value + 100.0f;
                Log.v("asd", "value: " + exposure);
                if (exposure != 0.0f) {
                    float factor = exposure / 100.0f;
                    colorMatrix.postConcat(new ColorMatrix(new float[]{factor, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, factor, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, factor, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f}));
                }
                sticker.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
            } else if (backgroundFragment.hueIndicator.getVisibility() == View.VISIBLE) {
                // The ladder stops at the first visible indicator in the order opacity,
                // brightness, contrast, saturation, exposure, hue; if none is visible, the move
                // only marks adjustChanged.
                sticker.setColorFilter(FilterUtils.hueFilter(progress != 100 ? progress - 100 : 0));
            }
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }
    };

    /**
     * Returns every tool button to unselected and shows toolPanel alone. It then points the adjust
     * bar at the current sticker's alpha, so the bar opens where that sticker already is.
     */
    public static void showAdjustPanel(BackgroundFragment fragment) {
        fragment.adjustTool.setBackgroundResource(R.drawable.background_item_unselected);
        fragment.backgroundTool.setBackgroundResource(R.drawable.background_item_unselected);
        fragment.colorTool.setBackgroundResource(R.drawable.background_item_unselected);
        fragment.ratioTool.setBackgroundResource(R.drawable.background_item_unselected);
        fragment.gradientTool.setBackgroundResource(R.drawable.background_item_unselected);
        fragment.toolPanel.setVisibility(View.VISIBLE);
        fragment.newBackgroundPanel.setVisibility(View.INVISIBLE);
        fragment.colorList.setVisibility(View.INVISIBLE);
        fragment.ratioList.setVisibility(View.INVISIBLE);
        fragment.gradientList.setVisibility(View.INVISIBLE);
        fragment.settingPanel.setVisibility(View.INVISIBLE);
        Sticker currentSticker = fragment.photoBackgroundView.getCurrentSticker();
        if (currentSticker != null) {
            // Reverses the opacity mapping of seekListener: a sticker with alpha 200 puts the bar
            // at 55.
            fragment.adjustSeekBar.setProgress(255 - currentSticker.getAlpha());
        }
    }

    /**
     * Commits a pending adjustment to the current sticker. It does nothing unless adjustChanged is
     * set and a sticker is selected, and it assumes the sticker's drawable is a BitmapDrawable,
     * since the cast would throw otherwise.
     */
    @SuppressLint("WrongConstant")
    public final void applyStickerBitmap() {
        if (this.adjustChanged) {
            Sticker currentSticker = this.photoBackgroundView.getCurrentSticker();
            if (currentSticker != null) {
                Bitmap bitmap = ((BitmapDrawable) currentSticker.getDrawable()).getBitmap();
                if (bitmap != null && bitmap.getWidth() >= 0 && bitmap.getHeight() >= 0) {
                    // The flag is cleared before the sticker is rewritten, so a second call
                    // without a new seek-bar move leaves the sticker alone.
                    this.adjustChanged = false;
                    // In every mode except opacity, the live colour filter is drawn into a new
                    // bitmap. Opacity is already held in the sticker's alpha, so its bitmap is
                    // kept as it is.
                    if (this.opacityIndicator.getVisibility() != View.VISIBLE) {
                        bitmap = bakeColorFilter(bitmap, currentSticker.getDrawable().getColorFilter());
                    }
                    if (this.opacityIndicator.getVisibility() == View.VISIBLE) {
                        currentSticker.setDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
                    } else if (this.brightnessIndicator.getVisibility() == View.VISIBLE) {
                        currentSticker.setDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
                    } else if (this.contrastIndicator.getVisibility() == View.VISIBLE) {
                        currentSticker.setDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
                    } else if (this.saturationIndicator.getVisibility() == View.VISIBLE) {
                        currentSticker.setDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
                    } else if (this.exposureIndicator.getVisibility() == View.VISIBLE) {
                        currentSticker.setDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
                    } else if (this.hueIndicator.getVisibility() == View.VISIBLE) {
                        currentSticker.setDrawable(new BitmapDrawable(this.activity.getResources(), bitmap));
                    }
                    // The filter is removed once its effect is in the pixels; leaving it would
                    // apply the same adjustment a second time on screen.
                    currentSticker.getDrawable().setColorFilter((ColorFilter) null);
                    // The bar is hidden after a commit; showAdjustment shows it again for the next
                    // row tapped.
                    this.adjustSeekBar.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Returns a new ARGB_8888 bitmap of the same size as source with the filter drawn into it,
     * leaving source unchanged. A null filter yields a plain copy.
     */
    private static Bitmap bakeColorFilter(Bitmap source, ColorFilter filter) {
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(filter);
        new Canvas(out).drawBitmap(source, 0.0f, 0.0f, paint);
        return out;
    }

    /**
     * The style strip exists only after setupStyles has built styleAdapter from a non-empty list;
     * until then this falls back to the colour tool.
     */
    public final void showBackgroundTool() {
        if (this.styleAdapter == null) {
            showColorTool();
            return;
        }
        this.adjustTool.setBackgroundResource(R.drawable.background_item_unselected);
        this.backgroundTool.setBackgroundResource(R.drawable.background_item_selected);
        this.colorTool.setBackgroundResource(R.drawable.background_item_unselected);
        this.ratioTool.setBackgroundResource(R.drawable.background_item_unselected);
        this.gradientTool.setBackgroundResource(R.drawable.background_item_unselected);
        this.toolPanel.setVisibility(View.INVISIBLE);
        this.newBackgroundPanel.setVisibility(View.VISIBLE);
        this.colorList.setVisibility(View.INVISIBLE);
        this.ratioList.setVisibility(View.INVISIBLE);
        this.gradientList.setVisibility(View.INVISIBLE);
        this.settingPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Selects the colour button and shows colorList alone.
     */
    public final void showColorTool() {
        this.adjustTool.setBackgroundResource(R.drawable.background_item_unselected);
        this.backgroundTool.setBackgroundResource(R.drawable.background_item_unselected);
        this.colorTool.setBackgroundResource(R.drawable.background_item_selected);
        this.ratioTool.setBackgroundResource(R.drawable.background_item_unselected);
        this.gradientTool.setBackgroundResource(R.drawable.background_item_unselected);
        this.toolPanel.setVisibility(View.INVISIBLE);
        this.newBackgroundPanel.setVisibility(View.INVISIBLE);
        this.colorList.setVisibility(View.VISIBLE);
        this.ratioList.setVisibility(View.INVISIBLE);
        this.gradientList.setVisibility(View.INVISIBLE);
        this.settingPanel.setVisibility(View.INVISIBLE);
    }

    /**
     * Callable from any thread, because it posts to the UI thread. It does nothing if the dialog
     * is gone. Showing the overlay also makes the whole activity window ignore touches until a
     * later setLoading(false).
     */
    public final void setLoading(final boolean loading) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                BackgroundFragment backgroundFragment = BackgroundFragment.this;
                // getDialog is checked inside the posted runnable, so a dismiss that happens
                // between posting and running is still respected.
                if (backgroundFragment.getDialog() != null) {
                    boolean show = loading;
                    if (show) {
                        // 16 = FLAG_NOT_TOUCHABLE: block input while loading
                        backgroundFragment.activity.getWindow().setFlags(16, 16);
                        backgroundFragment.loadingView.setVisibility(View.VISIBLE);
                        return;
                    }
                    if (!show) {
                        // Only clearing the touch flag gives input back, so every path that sets
                        // loading has to reach this branch on both success and failure.
                        backgroundFragment.activity.getWindow().clearFlags(16);
                        backgroundFragment.loadingView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Handles two request codes, and only when resultCode is -1 (Activity.RESULT_OK); any other
     * result is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == -1) {
            // Code 1024 reads its bitmap from the static sharedBitmap, crops it through
            // BitmapUtils.cropToForeground, and adds it as a new sticker when the crop succeeds.
            if (requestCode == 1024) {
                Bitmap shared = sharedBitmap;
                if (shared != null) {
                    Bitmap resultBm = BitmapUtils.cropToForeground(shared);
                    this.processedBitmap = resultBm;
                    if (resultBm != null) {
                        this.photoBackgroundView.addSticker(new DrawableSticker(new BitmapDrawable(this.activity.getResources(), resultBm)));
                    }
                }
            }
            // Code 2335 expects extras holding the path under "SELECTED_PHOTOS" and a value under
            // "MAIN_ACTIVITY". Missing extras or a missing path show an image-error toast.
            if (requestCode == 2335) {
                if (intent.getExtras() != null) {
                    String stringExtra = intent.getExtras().getString("SELECTED_PHOTOS");
                    if (stringExtra == null) {
                        ToastUtils.show(this.activity, getString(R.string.edit_str_image_error));
                        return;
                    }
                    String stringExtra2 = intent.getExtras().getString("MAIN_ACTIVITY");
                    if (stringExtra2 != null) {
                        // When androidx.activity.l_2.f returns 10, the path is decoded by
                        // ImageLoader and the bitmap goes to segmentForeground. A load error
                        // clears loading, which onLoadStarted had set.
                        if (androidx.activity.l_2.f(stringExtra2) == 10) {
                            new ImageLoader(this.activity, new ImageLoader.Callback() {
                                @Override
                                public final void onLoadCancelled() {
                                }

                                @Override
                                public final void onBitmapLoaded(Bitmap bm) {
                                    Bitmap shared = BackgroundFragment.sharedBitmap;
                                    BackgroundFragment.this.segmentForeground(bm);
                                }

                                @Override
                                public final void onLoadError() {
                                    BackgroundFragment.this.setLoading(false);
                                    ToastUtils.show(BackgroundFragment.this.activity, BackgroundFragment.this.activity.getResources().getString(R.string.edit_str_image_error));
                                }

                                @Override
                                public final void onLoadStarted() {
                                    BackgroundFragment.this.setLoading(true);
                                }
                            }).execute(stringExtra);
                        }
                        // When it returns 9, Glide loads the path capped at
                        // AppConstants.maxImageSize on each side and hands it to
                        // BackgroundBitmapTarget; loading is set before the request starts.
                        if (androidx.activity.l_2.f(stringExtra2) == 9) {
                            setLoading(true);
                            int size = AppConstants.maxImageSize;
                            BackgroundBitmapTarget target = new BackgroundBitmapTarget(this);
                            // DiskCacheStrategy.ALL lets a later request for the same path reuse
                            // the cached decode.
                            RequestBuilder<Bitmap> builder = Glide.with(this).asBitmap().override(size, size).load(stringExtra).diskCacheStrategy(DiskCacheStrategy.ALL);
                            builder.into(target);
                        }
                    }
                } else {
                    // Reached when the result intent has no extras at all.
                    ToastUtils.show(this.activity, this.activity.getResources().getString(R.string.edit_str_image_error));
                }
            }
        }
    }

    /**
     * Inflates the layout and wires every view, sticker icon and listener. It bails out early,
     * without any wiring, when sourceBitmap is absent.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is WindowManager FLAG_FULLSCREEN;
            // requestFeature has to come before the content is added.
            dialog.getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_chaneg_bg, viewGroup, false);
        // With no usable source bitmap the dialog is dismissed, and the bare inflated view is
        // returned only because onCreateView cannot return null here; none of the fields below get
        // assigned.
        if (this.sourceBitmap == null || this.sourceBitmap.isRecycled()) {
            dismissSafely();
            return inflate;
        }

        config.AdConfig adScope = AdManager.INSTANCE;
        // AdManager.showFunctionAds fills the banner slot, given two layout resources.
        AdManager.showFunctionAds((ViewGroup) inflate.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);

        PhotoEditorActivityNew activity = this.activity;
        this.progressDialog = new LoadingHelper(activity);
        this.loadingView = (ConstraintLayout) inflate.findViewById(R.id.loadingView);
        this.adjustTool = (ImageView) inflate.findViewById(R.id.imageViewAdjust);
        this.backgroundTool = (ImageView) inflate.findViewById(R.id.tvToolBackground);
        this.colorTool = (ImageView) inflate.findViewById(R.id.tvToolColor);
        this.ratioTool = (ImageView) inflate.findViewById(R.id.tvToolRatio);
        this.gradientTool = (ImageView) inflate.findViewById(R.id.tvToolGradient);
        this.backgroundTool.setOnClickListener(this.toolClickListener);
        this.colorTool.setOnClickListener(this.toolClickListener);
        this.ratioTool.setOnClickListener(this.toolClickListener);
        this.gradientTool.setOnClickListener(this.toolClickListener);
        this.adjustTool.setOnClickListener(this.toolClickListener);
        this.newBackgroundPanel = (LinearLayout) inflate.findViewById(R.id.llViewBackgroundNew);
        this.settingPanel = (LinearLayout) inflate.findViewById(R.id.llViewBackgroundSetting);
        this.colorList = (RecyclerView) inflate.findViewById(R.id.recycler_view_color);
        this.ratioList = (RecyclerView) inflate.findViewById(R.id.recycler_view_ratio);
        this.gradientList = (RecyclerView) inflate.findViewById(R.id.recycler_view_gradient);
        PhotoBackgroundView photoBackgroundView = (PhotoBackgroundView) inflate.findViewById(R.id.photo_editor_view);
        this.photoBackgroundView = photoBackgroundView;
        // The editor view starts hidden; a runnable posted to it at the end of this method runs
        // after the first layout pass.
        photoBackgroundView.setVisibility(View.INVISIBLE);
        Drawable closeDrawable = ContextCompat.getDrawable(activity, R.drawable.ic_outline_close);
        // Four sticker handles are created, each holding a drawable, an int and a name, with its
        // own action object; all four are installed together by setIcons.
        StickerIcon removeIcon = new StickerIcon(closeDrawable, 0, "REMOVE");
        removeIcon.action = new androidx.lifecycle.h0_2();
        Drawable scaleDrawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_outline_scale);
        StickerIcon zoomIcon = new StickerIcon(scaleDrawable, 3, "ZOOM");
        zoomIcon.action = new ScaleIconAction();
        Drawable flipDrawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_outline_flip);
        StickerIcon flipIcon = new StickerIcon(flipDrawable, 1, "FLIP");
        flipIcon.action = new FlipIconAction();
        Drawable duplicateDrawable = ContextCompat.getDrawable(this.activity, R.drawable.ic_outline_duplicate);
        StickerIcon duplicateIcon = new StickerIcon(duplicateDrawable, 2, "DUPLICATE");
        duplicateIcon.action = new DuplicateIconEvent();
        this.photoBackgroundView.setIcons(Arrays.asList(new StickerIcon[]{removeIcon, zoomIcon, flipIcon, duplicateIcon}));
        this.photoBackgroundView.setBackgroundColor(0);
        this.photoBackgroundView.setImageBackgroundResource(R.color.transparent);
        this.photoBackgroundView.setBgBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        PhotoBackgroundView backgroundView = this.photoBackgroundView;
        // Turns the border off and the handle icons on for stickers in this editor; each change
        // requests a redraw.
        backgroundView.showBorder = false;
        backgroundView.invalidate();
        backgroundView.showIcons = true;
        backgroundView.postInvalidate();
        // Touches on the backdrop come back to this fragment through its TouchImageView listener
        // role.
        this.photoBackgroundView.setBgBackgroundOnTouchListener(this);
        this.photoBackgroundView.stickerListener = new StickerActionListener(this);
        this.rootView = (RelativeLayout) inflate.findViewById(R.id.rlRootView);
        this.styleTabs = (TabLayout) inflate.findViewById(R.id.tabLayoutStyle);
        this.styleList = (RecyclerView) inflate.findViewById(R.id.recyclerViewStyle);
        this.toolPanel = (LinearLayout) inflate.findViewById(R.id.linearLayoutAdjust);
        this.adjustConstraint = (ConstraintLayout) inflate.findViewById(R.id.constraintAdjust);
        this.adjustLayout = (LinearLayout) inflate.findViewById(R.id.linearLayoutAdj);
        this.adjustSeekBar = (SeekBar) inflate.findViewById(R.id.seekbar_adjust);
        this.blurSeekBar = (SeekBar) inflate.findViewById(R.id.seekbar_blur_background);
        this.fadeSeekBar = (SeekBar) inflate.findViewById(R.id.sbFade);
        this.colorSeekBar = (SeekBar) inflate.findViewById(R.id.sbColor);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_img_opacity);
        LinearLayout linearLayout2 = (LinearLayout) inflate.findViewById(R.id.ll_img_brightness);
        LinearLayout linearLayout3 = (LinearLayout) inflate.findViewById(R.id.ll_img_contrast);
        LinearLayout linearLayout4 = (LinearLayout) inflate.findViewById(R.id.ll_img_saturation);
        LinearLayout linearLayout5 = (LinearLayout) inflate.findViewById(R.id.ll_img_exposure);
        LinearLayout linearLayout6 = (LinearLayout) inflate.findViewById(R.id.ll_img_hue);
        this.opacityIndicator = inflate.findViewById(R.id.indicator_opacity);
        // Opacity is the default mode, so the first seek-bar move changes alpha until another
        // adjustment row is tapped.
        this.opacityIndicator.setVisibility(View.VISIBLE);
        this.brightnessIndicator = inflate.findViewById(R.id.indicator_brightness);
        this.contrastIndicator = inflate.findViewById(R.id.indicator_contrast);
        this.saturationIndicator = inflate.findViewById(R.id.indicator_saturation);
        this.exposureIndicator = inflate.findViewById(R.id.indicator_exposure);
        this.hueIndicator = inflate.findViewById(R.id.indicator_hue);

        // The three backdrop bars each get their own listener class, while the sticker adjust bar
        // shares seekListener, which resetSeekBar detaches and reattaches.
        this.blurSeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));
        this.colorSeekBar.setOnSeekBarChangeListener(new EffectSeekListener(this));
        this.fadeSeekBar.setOnSeekBarChangeListener(new FilterSeekListener(this));
        this.adjustSeekBar.setOnSeekBarChangeListener(this.seekListener);
        linearLayout.setOnClickListener(new ShowFirstPanelListener(this, linearLayout));
        linearLayout2.setOnClickListener(new ShowSecondPanelListener(this, linearLayout2));
        linearLayout3.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 3));
        linearLayout4.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 1));
        linearLayout5.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 1));
        linearLayout6.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.f(this, 2));
        inflate.findViewById(R.id.imageViewCloseWings).setOnClickListener(new ActionClickListener(this, 1));
        inflate.findViewById(R.id.imageViewSaveWings).setOnClickListener(new com.applovin.impl.a.a.b.a.d_2(this, 2));
        inflate.findViewById(R.id.imageViewClean).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.a.n_2(this, 1));
        ((ImageView) inflate.findViewById(R.id.imageViewEraser)).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.a.o_2(this, 2));
        inflate.findViewById(R.id.imageViewAddPersonSticker).setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 2));
        this.noBackgroundIcon = (ImageView) inflate.findViewById(R.id.imageViewNoneBG);
        this.noBackgroundIcon.setOnClickListener(new b8.u_2(this, 3));
        // Runs after photoBackgroundView has been laid out, once it has a size.
        this.photoBackgroundView.post(new com.applovin.exoplayer2.a.l_2(this, 10));
        return inflate;
    }


    /**
     * The entry labelled "Color" opens a custom colour picker dialog. Every other entry paints its
     * own colour value straight onto the backdrop.
     */
    @Override
    public final void onColorSelected(ColorPickerAdapter.ColorItem item) {
        // The label is compared as an exact string, so renaming that entry would turn it into an
        // ordinary swatch.
        if (item.label.equals("Color")) {
            com.applovin.exoplayer2.h.m0_2 colorCallback = new com.applovin.exoplayer2.h.m0_2(this);
            ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(this.activity);
            String string = this.activity.getResources().getString(R.string.color_picker_confirm);
            PickedColorListener pickedColorListener = new PickedColorListener(colorCallback);
            builder.setPositiveButton(string, pickedColorListener);
            String string2 = this.activity.getResources().getString(R.string.color_picker_confirm_cancel);
            DismissClickListener dismissClickListener = new DismissClickListener();
            builder.setNegativeButton(string2, dismissClickListener);
            builder.getColorPickerView().setFlagView(new BubbleFlag(this.activity));
            builder.create().show();
        } else {
            // Deselects the handled sticker and clears the image backdrop before the colour is
            // set, so the solid colour is not hidden under an earlier image.
            setTouchable(false);
            this.photoBackgroundView.setHandlingSticker((Sticker) null);
            this.photoBackgroundView.setImageBackgroundResource(R.color.transparent);
            this.photoBackgroundView.setBgBackgroundColor(item.value);
        }
    }


    /**
     * Turns the ratio into a ConstraintLayout dimensionRatio string, so width 16 and height 9 give
     * "16:9".
     */
    @Override
    public final void onRatioSelected(AspectRatio aspectRatio) {
        String ratio = aspectRatio.width + ":" + aspectRatio.height;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.rootView.getLayoutParams();
        layoutParams.dimensionRatio = ratio;
        this.rootView.setLayoutParams(layoutParams);
        // Posted so it runs after the new layout params have been applied.
        this.rootView.post(new androidx.appcompat.widget.p1_2(this, 9));
    }


    /**
     * Stores the flag in useTransparentBg and posts the rest of the work to rootView's queue. Each
     * backdrop picker passes false.
     */
    public final void setTouchable(boolean touchable) {
        this.useTransparentBg = touchable;
        this.rootView.post(new com.applovin.impl.sdk.a.h_2(1, this, touchable));
    }

    /**
     * Cancelling through back or an outside tap clears loading, which also removes the window's
     * touch block.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        setLoading(false);
    }

    /**
     * Resets the adjust bar to the range and rest position of the visible mode: opacity uses
     * 0..255 starting at 0, and every other mode uses 0..200 starting at 100, which maps to value
     * 0.
     */
    @SuppressLint("WrongConstant")
    public final void resetSeekBar() {
        // The listener is removed first so setting max and progress does not count as an
        // adjustment: no adjustChanged flag and no filter on the sticker.
        this.adjustSeekBar.setOnSeekBarChangeListener(null);
        if (this.opacityIndicator.getVisibility() == View.VISIBLE) {
            this.adjustSeekBar.setMax(255);
            this.adjustSeekBar.setProgress(0);
        } else if (this.brightnessIndicator.getVisibility() == View.VISIBLE) {
            this.adjustSeekBar.setMax(200);
            this.adjustSeekBar.setProgress(100);
        } else if (this.contrastIndicator.getVisibility() == View.VISIBLE) {
            this.adjustSeekBar.setMax(200);
            this.adjustSeekBar.setProgress(100);
        } else if (this.saturationIndicator.getVisibility() == View.VISIBLE) {
            this.adjustSeekBar.setMax(200);
            this.adjustSeekBar.setProgress(100);
        } else if (this.exposureIndicator.getVisibility() == View.VISIBLE) {
            this.adjustSeekBar.setMax(200);
            this.adjustSeekBar.setProgress(100);
        } else if (this.hueIndicator.getVisibility() == View.VISIBLE) {
            this.adjustSeekBar.setMax(200);
            this.adjustSeekBar.setProgress(100);
        }
        // Reattaching afterwards restores live updates for the user's next drag.
        this.adjustSeekBar.setOnSeekBarChangeListener(this.seekListener);
    }


    /**
     * Sends the bitmap to the HMS image segmentation analyzer asynchronously. The success and
     * failure callbacks receive the analyzer, and a complete callback is also attached. Loading is
     * set at the start.
     */
    public final void segmentForeground(Bitmap bitmap) {
        setLoading(true);
        try {
            MLImageSegmentationSetting mLImageSegmentationSetting = new MLImageSegmentationSetting.Factory().setExact(true).setScene(2).setAnalyzerType(0).create();
            MLImageSegmentationAnalyzer imageSegmentationAnalyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(mLImageSegmentationSetting);
            // A null bitmap never reaches the analyzer. A toast is shown, the analyzer is stopped
            // with any IOException ignored, and loading is cleared.
            if (bitmap != null) {
                Task<MLImageSegmentation> asyncAnalyseFrame = imageSegmentationAnalyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());
                asyncAnalyseFrame.addOnSuccessListener(new com.applovin.impl.mediation.debugger.ui.a.l_2(this, 2, imageSegmentationAnalyzer));
                asyncAnalyseFrame.addOnFailureListener(new com.applovin.exoplayer2.a.p0_2(this, 3, imageSegmentationAnalyzer));
                asyncAnalyseFrame.addOnCompleteListener(new t2.d_2(this, 5));
                return;
            }
            Toast.makeText(this.activity, R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
            if (imageSegmentationAnalyzer != null) {
                try {
                    imageSegmentationAnalyzer.stop();
                } catch (IOException unused) {
                }
            }
            setLoading(false);
            // The dialog closes only when there is nothing to edit yet; with existing stickers the
            // user stays in the editor.
            if (this.photoBackgroundView.getStickerCount() <= 0) {
                dismissSafely();
            }
        } catch (Exception unused2) {
            setLoading(false);
            dismissSafely();
        }
    }


    /**
     * Same order of steps as for a solid colour, except that the backdrop is set from the gradient
     * item's drawable resource.
     */
    @Override
    public final void onBackgroundSelected(GradientAdapter.GradientItem item) {
        setTouchable(false);
        this.photoBackgroundView.setHandlingSticker((Sticker) null);
        this.photoBackgroundView.setImageBackgroundResource(R.color.transparent);
        this.photoBackgroundView.setBgBackgroundResource(item.drawableRes);
    }


    /**
     * Builds the style strip from categories. It does nothing for an empty list, which leaves
     * styleAdapter null, so showBackgroundTool falls back to colours.
     */
    public final void setupStyles(final ArrayList<ResourceModel> arrayList) {
        if (arrayList.size() >= 1) {
            this.backgroundTool.setVisibility(View.VISIBLE);
            this.backgroundTool.setBackgroundResource(R.drawable.background_item_selected);
            this.adjustTool.setBackgroundResource(R.drawable.background_item_unselected);
            this.colorTool.setBackgroundResource(R.drawable.background_item_unselected);
            this.ratioTool.setBackgroundResource(R.drawable.background_item_unselected);
            this.gradientTool.setBackgroundResource(R.drawable.background_item_unselected);
            this.newBackgroundPanel.setVisibility(View.VISIBLE);
            this.colorList.setVisibility(View.INVISIBLE);
            this.ratioList.setVisibility(View.INVISIBLE);
            this.gradientList.setVisibility(View.INVISIBLE);
            this.toolPanel.setVisibility(View.INVISIBLE);
            this.settingPanel.setVisibility(View.INVISIBLE);
            // A leading placeholder item with an empty name sits ahead of all categories, so list
            // positions are offset by one from the category items.
            this.styleItems.add(new BgItem("", new StyleData("", "", "", 6), false));
            for (int i2 = 0; i2 < arrayList.size(); i2++) {
                ResourceModel model = arrayList.get(i2);
                // Flattens categories into one list, and the third BgItem argument is true only
                // for each category's first item. With categories of 3 and 2 items, styleItems
                // holds 6 entries: the placeholder at 0, the first category at 1..3 and the second
                // at 4..5.
                for (int i3 = 0; i3 < model.getItems().size(); i3++) {
                    ResourceModel.ItemModel itemModel = (ResourceModel.ItemModel) model.getItems().get(i3);
                    String category = model.getName();
                    StyleData resource = new StyleData(itemModel.getName(), itemModel.getThumb(), itemModel.getData(), 6);
                    itemModel.getFolder();
                    this.styleItems.add(new BgItem(category, resource, i3 == 0));
                }
            }
            for (int i4 = 0; i4 < arrayList.size(); i4++) {
                TabLayout.Tab tab = this.styleTabs.newTab();
                tab.setText(arrayList.get(i4).getName());
                this.styleTabs.addTab(tab);
            }
            // The item size is androidx.lifecycle.j0_2.b divided by itemsPerRow; it is used both
            // as the adapter's item size and as the tab scroll offset.
            final int itemSize = androidx.lifecycle.j0_2.b / this.itemsPerRow;
            BgSelectListener selectListener = new BgSelectCallback() {
                @Override
                public final void onPickPhoto() {
                    PhotoEditorActivityNew activity = BackgroundFragment.this.activity;
                    PhotoPickerCallable callable = new PhotoPickerCallable(this, 2);
                    activity.getResources().getString(R.string.dialog_permission_storage);
                    activity.runWithPermissions(callable, BaseEditActivity.getStoragePermissions());
                }

                @Override
                public final void onItemSelected(int i2, String str) {
                    // A tap loads an image only when it has a non-null string, the item is
                    // unlocked and it is not already the selected index, so tapping the current
                    // style does not reload it.
                    if (str != null && BackgroundFragment.this.styleAdapter.items.get(i2).unlocked) {
                        BackgroundFragment backgroundFragment = BackgroundFragment.this;
                        if (i2 != backgroundFragment.styleAdapter.selectedIndex) {
                            backgroundFragment.photoBackgroundView.setHandlingSticker((Sticker) null);
                            BackgroundFragment backgroundFragment2 = BackgroundFragment.this;
                            backgroundFragment2.loadBackgroundImage((String) backgroundFragment2.styleAdapter.items.get(i2).source.url);
                        }
                    }
                }
            };
            // The adapter gets a copy of styleItems, so both lists share positions; the scroll
            // listener relies on that to index styleItems by adapter position.
            this.styleAdapter = new BgChangeAdapter(this.activity, itemSize, selectListener);
            ArrayList<BgItem> adapterItems = this.styleAdapter.items;
            adapterItems.clear();
            adapterItems.addAll(this.styleItems);
            this.styleAdapter.notifyDataSetChanged();
            // Starts with no selection, so no style is highlighted until the user picks one.
            this.styleAdapter.setSelectedIndex(-1);
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
            this.styleList.setLayoutManager(linearLayoutManager);
            this.styleList.setHasFixedSize(true);
            this.styleList.setAdapter(this.styleAdapter);
            // Keeps the tabs in step with manual scrolling by selecting the tab whose category
            // name matches the first visible item.
            this.styleList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager == null) {
                        return;
                    }
                    int firstPosition = layoutManager.findFirstVisibleItemPosition();
                    // State 1 is RecyclerView.SCROLL_STATE_DRAGGING, so the tab is chosen as a
                    // drag begins, not on each scrolled pixel.
                    if (newState == 1) {
                        BackgroundFragment backgroundFragment = BackgroundFragment.this;
                        BgItem bgItem = backgroundFragment.styleItems.get(firstPosition);
                        // Items where the flag is set are skipped, and so is an item whose name
                        // matches no category name; in that case tabIndex stays 0 and the first
                        // tab is selected.
                        if (!bgItem.header) {
                            // select the tab of the category the first visible item belongs to
                            int tabIndex = 0;
                            int i4 = 0;
                            while (true) {
                                ArrayList list = arrayList;
                                if (i4 >= list.size()) {
                                    break;
                                } else if (((ResourceModel) list.get(i4)).getName().equals(bgItem.name)) {
                                    tabIndex = i4;
                                    break;
                                } else {
                                    i4++;
                                }
                            }
                            backgroundFragment.styleTabs.setScrollPosition(tabIndex, 0.0f, true, true);
                        }
                    }
                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });
            this.styleTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public final void onTabReselected(TabLayout.Tab reselected) {
                }

                @Override
                public final void onTabSelected(TabLayout.Tab tab) {
                    // Tab position equals category index, because tabs were added in list order;
                    // the strip scrolls to that category's first item, offset by one item size.
                    ResourceModel model = (ResourceModel) arrayList.get(tab.getPosition());
                    linearLayoutManager.scrollToPositionWithOffset(BackgroundFragment.this.styleAdapter.indexOf(model.getName()), itemSize);
                }

                @Override
                public final void onTabUnselected(TabLayout.Tab unselected) {
                }
            });
        }
    }


    /**
     * Loads a style image into the backdrop through Glide, centre-cropped and at immediate
     * priority. Loading is set here and cleared in both outcome callbacks.
     */
    public final void loadBackgroundImage(String str) {
        setLoading(true);
        RequestOptions options = new RequestOptions().centerCrop().priority(Priority.IMMEDIATE);
        RequestBuilder<Bitmap> builder = Glide.with(this.activity).asBitmap().load(str).apply(options);
        builder.into(new CustomTarget<Bitmap>() {
            @Override
            public final void onResourceReady(Bitmap obj, Transition<? super Bitmap> transition) {
                Bitmap bm = (Bitmap) obj;
                BackgroundFragment.this.setLoading(false);
                // Clears any tint and resets the three backdrop bars to 0 before the new image
                // goes in.
                BackgroundFragment.this.photoBackgroundView.getBackgroundImageView().setColorFilter(0);
                BackgroundFragment.this.colorSeekBar.setProgress(0);
                BackgroundFragment.this.fadeSeekBar.setProgress(0);
                BackgroundFragment.this.blurSeekBar.setProgress(0);
                BackgroundFragment.this.photoBackgroundView.setBgBackgroundBitmap(bm);
                // Stored so BlurTask works from the unblurred original, not from a blurred result.
                BackgroundFragment.this.backgroundBitmap = bm;
                BackgroundFragment.this.setTouchable(false);
            }

            @Override
            public final void onLoadFailed(Drawable drawable) {
                BackgroundFragment.this.setLoading(false);
                // On failure the adapter's selection goes back to previousIndex, so the strip does
                // not highlight a style that never loaded.
                BackgroundFragment.this.styleAdapter.setSelectedIndex(BackgroundFragment.this.styleAdapter.previousIndex);
                ToastUtils.show(BackgroundFragment.this.activity, BackgroundFragment.this.activity.getResources().getString(R.string.can_not_connect_internet));
            }

            @Override
            public final void onLoadCleared(Drawable drawable) {
            }
        });
    }


    /**
     * Hides all six indicators so that the caller can show exactly one of them.
     */
    @SuppressLint({"WrongConstant"})
    public final void hideIndicators() {
        this.opacityIndicator.setVisibility(View.INVISIBLE);
        this.brightnessIndicator.setVisibility(View.INVISIBLE);
        this.contrastIndicator.setVisibility(View.INVISIBLE);
        this.exposureIndicator.setVisibility(View.INVISIBLE);
        this.hueIndicator.setVisibility(View.INVISIBLE);
        this.saturationIndicator.setVisibility(View.INVISIBLE);
    }

    /**
     * The adjust bar is taken over by the adjustment of the tapped row: its indicator alone
     * shows and the bar starts again from its rest position.
     */
    public final void showAdjustment(View indicator, View row) {
        // Runs while the previous mode's indicator is still visible, so the pending change is
        // baked under its own mode before the mode switches.
        applyStickerBitmap();
        hideIndicators();
        indicator.setVisibility(View.VISIBLE);
        adjustLayout.requestChildFocus(row, row);
        // Must follow the indicator change, since resetSeekBar picks its range from whichever
        // indicator is visible.
        resetSeekBar();
        adjustConstraint.setVisibility(View.VISIBLE);
        if (adjustSeekBar.getVisibility() != View.VISIBLE) {
            adjustSeekBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The style list's listener; the photo picker reaches the fragment through it.
     */
    public abstract class BgSelectCallback implements BgSelectListener {
        /**
         * Exposes the enclosing fragment as a field of this inner class.
         */
        public final BackgroundFragment fragment = BackgroundFragment.this;
    }

    /**
     * Blurs backgroundBitmap with the given radius off the UI thread, showing loading around the
     * work, and puts the result on the backdrop.
     */
    public final class BlurTask extends BackgroundTask {
        public final float radius;

        public BlurTask(float radius) {
            this.radius = radius;
        }

        @Override
        public final Object doInBackground(Object obj) {
            Void unused = (Void) obj;
            // Reads backgroundBitmap when the task runs, not when it is created.
            return com.google.android.gms.internal.ads.a3_2.k(BackgroundFragment.this.backgroundBitmap, this.radius);
        }

        @Override
        public final void onPostExecute(Object obj) {
            Bitmap bm = (Bitmap) obj;
            BackgroundFragment.this.setLoading(false);
            // A null result leaves the current backdrop in place; loading is cleared in either
            // case.
            if (bm != null) {
                BackgroundFragment.this.photoBackgroundView.setBgBackgroundBitmap(bm);
            }
        }

        @Override
        public final void onPreExecute() {
            BackgroundFragment.this.setLoading(true);
        }
    }

    /**
     * Captures rootView, the backdrop together with its stickers, as one ARGB_8888 bitmap.
     */
    public final class ViewSnapshotTask extends BackgroundTask {
        public final BackgroundFragment owner = BackgroundFragment.this;

        @Override
        public final Object doInBackground(Object obj) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(obj);
            }
            String arg0 = (String) obj;
            Bitmap bm = null;
            try {
                View view = BackgroundFragment.this.rootView;
                // The bitmap matches the view's current size. A view of width or height 0 makes
                // createBitmap throw, and the catch turns that into a null result.
                Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(createBitmap));
                bm = createBitmap;
            } catch (Exception unused) {
            }
            return bm;
        }

        @Override
        public final void onPostExecute(Object obj) {
            Bitmap bm = (Bitmap) obj;
            // Undoes the drawing-cache setting made in onPreExecute.
            BackgroundFragment.this.rootView.setDrawingCacheEnabled(false);
            if (BackgroundFragment.this.useTransparentBg) {
                BackgroundFragment.this.photoBackgroundView.setImageBackgroundResource(R.color.transparent);
            }
            // A failed capture clears loading and closes the dialog.
            if (bm == null) {
                BackgroundFragment.this.setLoading(false);
                BackgroundFragment.this.dismissSafely();
                return;
            }

            // The captured bitmap and this task are handed to ApplyBitmapRunnable, which
            // DelayedExecutor.schedule runs with 60000 as its delay argument.
            DelayedExecutor.schedule(new ApplyBitmapRunnable(this, bm), 60000);
        }

        @Override
        public final void onPreExecute() {
            BackgroundFragment.this.setLoading(true);
            // Clears the handled sticker so no sticker is in the handled state when the view is
            // drawn.
            BackgroundFragment.this.rootView.setDrawingCacheEnabled(true);
            BackgroundFragment.this.photoBackgroundView.setHandlingSticker((Sticker) null);
            if (BackgroundFragment.this.useTransparentBg) {
                // With the transparent option, the backdrop colour is set to 0 so the capture
                // carries an alpha channel around the foreground.
                BackgroundFragment.this.photoBackgroundView.setBgBackgroundColor(0);
            }
        }
    }


}
