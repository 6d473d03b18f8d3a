/*
 * Shows a full-screen dialog that renders the source bitmap in a GPUImageView and lets the user
 * stack colour adjustments on it. onCreateView builds eleven Adjustment objects and an
 * eleven-entry tool list. Touches on the list go through AdjustTouchListener to
 * AdjustClickListener. A changed adjustment is reported to adjustCallback, which calls
 * applyAdjustment and removes the child controller fragment. applyAdjustment keeps appliedIds and
 * appliedFilters as parallel lists and rebuilds the GPU filter chain from them on every change.
 * sourceBitmap must be set before the view is created, because a null or recycled bitmap dismisses
 * the dialog at once.
 */
package zalvinix;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrotix.zalvinix.photoeditor.R;

import app.adapters.ToolAdapter;
import app.ads.AdManager;
import app.adjust.AdjustTouchListener;
import app.adjust.Adjustment;
import app.adjust.BrightnessAdjustment;
import app.adjust.ContrastAdjustment;
import app.adjust.EmbossAdjustment;
import app.adjust.HighlightShadowAdjustment;
import app.adjust.HueAdjustment;
import app.adjust.ItemData;
import app.adjust.ToneCurve;
import app.adjust.RgbAdjustment;
import app.adjust.SaturationAdjustment;
import app.adjust.SharpenAdjustment;
import app.adjust.TemperatureAdjustment;
import app.adjust.VignetteAdjustment;
import app.adjust.WhiteBalanceAdjustment;
import config.AdConfig;
import listeners.BlurResultListener;
import compat.ColorResources;
import touch.CompareTouchListener;

import java.util.ArrayList;
import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class AdjustFragment extends BaseEditorDialogFragment {
    /**
     * Zero, passed to the filter.ToneCurve constructor for the toneCurve field.
     */
    public static final int initialValue = 0;
    public GPUImageView imageView;
    /**
     * Starts as a chain built from null. Each applyAdjustment call replaces it with a new chain,
     * so after any adjustment it matches the filter set on imageView.
     */
    public filters.FilterChain currentFilter = new filters.FilterChain(null);
    public RecyclerView designList;
    public ToolAdapter toolAdapter;
    public ArrayList<Adjustment> adjustments;
    /**
     * Runs once an adjustment reports a change. The image is refiltered first, then the confirm
     * bar is shown. Last, the fragment held in adjustFragment is removed in a transaction
     * committed on the child fragment manager.
     */
    public final app.adjust.AdjustFragment.AdjustListener adjustCallback = new app.adjust.AdjustFragment.AdjustListener() {
        public final void onAdjustmentChanged(Adjustment adjustment) {
            applyAdjustment(adjustment);
            confirmLayout.setVisibility(View.VISIBLE);
            FragmentManager supportFragmentManager = getChildFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.remove(adjustFragment);
            transaction.commit();
        }
    };
    public Bitmap sourceBitmap;
    public ConstraintLayout confirmLayout, loadingView;
    public app.adjust.AdjustFragment adjustFragment;
    public BlurResultListener listener;
    /**
     * Ids of the adjustments already applied, in the order each was first applied. Entry i belongs
     * to entry i of appliedFilters, and applyAdjustment keeps both lists the same length.
     */
    public final ArrayList<Integer> appliedIds = new ArrayList<>();
    public final ArrayList<filter.FilterStep> appliedFilters = new ArrayList<>();
    public final filter.ToneCurve toneCurve = new filter.ToneCurve(initialValue);
    public final CompareTouchListener touchListener = new CompareTouchListener(this, 1);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before content is added to the window, so this runs
        // before the layout is inflated and returned.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View adjustView = inflater.inflate(R.layout.fragment_adjust, container, false);
        // Without a usable bitmap the dialog closes and the bare layout is returned. This skips
        // all the wiring below, including the aspect ratio, which needs the bitmap's size.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return adjustView;
        }
        // Load ads and initialize views
        AdConfig adConfig = AdManager.INSTANCE;
        AdManager.showFunctionAds(adjustView.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
        adjustView.findViewById(R.id.ivCompare).setOnTouchListener(touchListener);
        adjustView.findViewById(R.id.imageViewClose).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.f(this, 1));
        adjustView.findViewById(R.id.imageViewSave).setOnClickListener(new ActionClickListener(this, 0));
        loadingView = adjustView.findViewById(R.id.loadingView);
        confirmLayout = adjustView.findViewById(R.id.constraint_layout_confirm);
        designList = adjustView.findViewById(R.id.recyclerViewDesign);
        FragmentContainerView controllerFragment = adjustView.findViewById(R.id.controllerFragment);

        imageView = adjustView.findViewById(R.id.gpuImageview);
        // The ratio is width over height as floats. For example, a 1080 x 1920 bitmap gives
        // 0.5625, so the GPU view takes the photo's aspect.
        imageView.setRatio((float) sourceBitmap.getWidth() / (float) sourceBitmap.getHeight());
        imageView.setScaleType(jp.co.cyberagent.android.gpuimage.GPUImage.ScaleType.CENTER_INSIDE);
        imageView.setImage(sourceBitmap);

        // Initialize tone curve
        toneCurve.startValue = 0.0f;
        // Resets the start to 0 while keeping the current end value.
        toneCurve.setValues(0.0f, toneCurve.endValue);

        // Initialize adjustments
        adjustments = new ArrayList<>(Arrays.asList(
                new WhiteBalanceAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(3600, 5550, 12000, -50, 50),
                        new ToneCurve(-100, 0, 100, -50, 50)
                ))),
                new BrightnessAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(-0.6f, 0, 0.6f, -50, 50)
                ))),
                new ContrastAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(0.5f, 1, 1.7f, -50, 50)
                ))),
                new SaturationAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(0, 1, 1.7f, -50, 50)
                ))),
                new TemperatureAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(-0.5f, 0, 1f, -50, 50)
                ))),
                new EmbossAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(0, 0, 4, 0, 100)
                ))),
                new HighlightShadowAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(1, 1, -0.5f, 0, 100),
                        new ToneCurve(0, 0, 1.5f, 0, 100)
                ))),
                new HueAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(0, 0, 355, 0, 100)
                ))),
                new RgbAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(0.1f, 1, 2, -50, 50),
                        new ToneCurve(0.1f, 1, 2, -50, 50),
                        new ToneCurve(0.1f, 1, 2, -50, 50)
                ))),
                new SharpenAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(0, 0, 1.5f, 0, 100)
                ))),
                new VignetteAdjustment(activity, new ArrayList<>(Arrays.asList(
                        new ToneCurve(0.5f, 0.5f, 0, 0, 100),
                        new ToneCurve(1.7f, 1.7f, 0.55f, 0, 100)
                )))
        ));

        // Each adjustment above gets one ToneCurve per control: two for white balance,
        // highlight/shadow and vignette, three for RGB, and one for the rest. Every curve ends in
        // a -50, 50 or a 0, 100 pair. The tool list below has eleven entries, as many as the
        // adjustments list, and each pairs a drawable with a string resource.
        toolAdapter = new ToolAdapter(new ArrayList<>(Arrays.asList(
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_white_balance), getResources().getString(R.string.edit_wb)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_brightness), getResources().getString(R.string.edit_brightness)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_contrast), getResources().getString(R.string.edit_contrast)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_saturation), getResources().getString(R.string.edit_saturation)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_vibrance), getResources().getString(R.string.edit_vibrance)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_emboss), getResources().getString(R.string.edit_emboss)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_shadow), getResources().getString(R.string.text_shadow)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_hue), getResources().getString(R.string.edit_hue)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_vignette), getResources().getString(R.string.edit_rgb)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_sharpen), getResources().getString(R.string.edit_sharpen)),
                new ItemData(ColorResources.getDrawable(activity, R.drawable.ic_vignette), getResources().getString(R.string.edit_vignette))
        )));
        // AdjustTouchListener resolves item touches against designList and hands them to
        // AdjustClickListener, which receives the same item list the adapter shows.
        designList.addOnItemTouchListener(new AdjustTouchListener(activity, designList, new AdjustClickListener(toolAdapter.items, this)));
        androidx.emoji2.text.n_2.c(0, designList);
        designList.setAdapter(toolAdapter);

        return adjustView;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Posts a LoadingRunnable built with false to the UI thread when the dialog is cancelled.
        activity.runOnUiThread(new LoadingRunnable(this, false, 0));
    }

    /**
     * Replaces or appends by adjustment.selectedIndex. For example, applying brightness (id 1),
     * then contrast (id 2), then brightness again leaves appliedIds as [1, 2], with brightness's
     * new filter swapped in at position 0. The chain therefore keeps brightness before contrast.
     */
    public final void applyAdjustment(Adjustment adjustment) {
        for (int i = 0; i < appliedIds.size(); i++) {
            if (appliedIds.get(i).intValue() == adjustment.selectedIndex) {
                // getChart() is called again, so the latest settings of this adjustment replace
                // its earlier filter at the same position.
                appliedFilters.set(i, adjustment.getChart());
                filters.FilterChain chain = new filters.FilterChain(appliedFilters);
                currentFilter = chain;
                imageView.setFilter(chain);
                return;
            }
        }

        // Not applied yet, so the id and its filter are appended together and index i still
        // matches in both lists.
        appliedIds.add(adjustment.selectedIndex);
        appliedFilters.add(adjustment.getChart());
        filters.FilterChain chain = new filters.FilterChain(appliedFilters);
        currentFilter = chain;
        imageView.setFilter(chain);
    }
}
