/*
 * Full-screen dialog that blends a downloaded or gallery-picked overlay image onto originalBitmap
 * using GPUImage two-input blend filters. The style catalogue is read from JSON cached under
 * "key_Overlay" or, when nothing is cached and the network is up, fetched from the resource
 * service. populateStyles turns it into a flat item list, one tab per folder and a horizontal
 * picker. Choosing an item or a gallery photo goes through loadImage to StyleImageTarget, which
 * calls applyEffect and selectStyleById. Later blend-mode taps reuse scaledBitmap through
 * onModeSelected, and the opacity bar only changes how photoView shows the filtered result.
 * originalBitmap must be set before the view is created, or the dialog dismisses itself.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;
import com.mediamakerapp.libs.resource.api.models.effect.EffectDataResponse;
import com.mediamakerapp.libs.resource.api.models.effect.ListFolder;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.feature.overlay.EffectPhotoView;

import app.adapters.BlendModeAdapter;
import app.adapters.OverlayAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import listeners.BlurResultListener;
import utils.FilterUtils;
import app.home.BaseEditActivity;
import listeners.BgSelectListener;
import app.models.OverlayImage;
import models.OverlayItem;
import app.remote.SecondEffectFilterCallback;
import app.remote.LoadingHelper;
import app.remote.ResourceService;
import tasks.BackgroundTask;
import constants.AppConstants;
import toast.ToastUtils;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OverlayFragment extends BaseEditorDialogFragment implements BlendModeAdapter.BlendModeListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Blend number 5 maps to the overlay filter in createEffectFilter; StyleImageTarget uses it
     * for gallery photos, which carry no mode of their own.
     */
    static final int DEFAULT_FILTER_BLEND_INDEX = 5;

    /**
     * Divisor for the size value handed to OverlayAdapter, which is also the offset used when a
     * tab scrolls the picker.
     */
    public final int itemsPerRow = 7;
    /**
     * The overlay redrawn at the view's size, used as the second filter input; onModeSelected
     * reapplies blends from it without reloading the image.
     */
    public Bitmap scaledBitmap;
    /**
     * The photo being edited and the first filter input; it must be non-null and not recycled when
     * onCreateView runs.
     */
    public Bitmap originalBitmap;
    public Bitmap overlayBitmap;

    public OverlayAdapter adapter;
    public GPUImage gpuImage;
    /**
     * String store from which the cached catalogue JSON is read under "key_Overlay".
     */
    public LoadingHelper cacheStore;

    public TabLayout tabLayout;
    public ConstraintLayout loadingView;
    public RecyclerView recyclerView;
    public BlurResultListener processor;
    /**
     * Catalogue items in display order, with a blank entry at position 0; adapter positions index
     * into this list, so its order must match adapter.items.
     */
    public final ArrayList<OverlayItem> items = new ArrayList<>();

    public RelativeLayout contentRootView;
    public ImageView detectBodyButton;
    public EffectPhotoView photoView;
    public RecyclerView titleRecyclerView;
    public SeekBar opacitySeekBar;
    public BlendModeAdapter titleAdapter;


    /**
     * Holds a blend-mode number from 1 to 18 rather than a list position; it starts at 1, the
     * screen blend.
     */
    public int selectedIndex = 1;

    @SuppressLint("ClickableViewAccessibility")
    public final b8.j compareTouchListener = new b8.j(this, 2);

    public final SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Progress is forwarded unchanged; StyleImageTarget sets it to the item's alpha, or 50
            // for gallery photos, when an overlay loads.
            photoView.setOpacityFilterBitmap(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * These stay 0 until the runnable posted on photoView runs after layout; applyEffect creates a
     * bitmap of this size, and Bitmap.createBitmap rejects a zero width or height.
     */
    public int viewWidth = 0, viewHeight =0 ;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features must be requested before the dialog's content is set, which is why
            // this happens before inflation.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View view = inflater.inflate(R.layout.fragment_overlay, container, false);

        // Without a usable source photo, no views are wired up; the dialog dismisses itself at the
        // end and returns the bare inflated view.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {
            AdManager.showFunctionAds((ViewGroup) view.findViewById(R.id.bannerAdView),
                    R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
            cacheStore = new LoadingHelper(activity);
            gpuImage = new GPUImage(activity);

            loadingView = view.findViewById(R.id.loadingView);
            contentRootView = view.findViewById(R.id.mContentRootView);

            photoView = view.findViewById(R.id.g3FilterPhotoView);

            tabLayout = view.findViewById(R.id.tabLayoutStyle);
            recyclerView = view.findViewById(R.id.recyclerViewStyle);

            view.findViewById(R.id.imageViewCloseWings).setOnClickListener(v -> dismissSafely());
            view.findViewById(R.id.imageViewSaveWings)
                    .setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 2));

            opacitySeekBar = view.findViewById(R.id.seekbar_adjust);
            opacitySeekBar.setOnSeekBarChangeListener(opacityListener);
            // The opacity bar stays hidden until an overlay has loaded and there is something for
            // it to fade.
            opacitySeekBar.setVisibility(View.INVISIBLE);

            view.findViewById(R.id.ivCompare).setOnTouchListener(compareTouchListener);

            detectBodyButton = view.findViewById(R.id.imageDetectBody);
            detectBodyButton.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.f(this, 3));


            // Titles

            titleRecyclerView = view.findViewById(R.id.rvTitle);
            titleAdapter = new BlendModeAdapter(activity, this);
            // Clears the blend-mode highlight and redraws the previously highlighted row, so no
            // mode looks chosen before an overlay is applied.
            int oldSelectedIndex = titleAdapter.selectedIndex;
            titleAdapter.selectedIndex = -1;
            titleAdapter.notifyItemChanged(oldSelectedIndex);
            titleAdapter.notifyItemChanged(-1);
            androidx.emoji2.text.n_2.c(0, titleRecyclerView);
            titleRecyclerView.setAdapter(titleAdapter);


            // Posting defers the read until after layout, when the view has real measured
            // dimensions instead of 0.
            photoView.post(() -> {
                viewWidth = photoView.getWidth();
                viewHeight = photoView.getHeight();
            });
            contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ContourLayoutListener(this));

            // تحميل من الكاش
            String cachedJson = cacheStore.getString("key_Overlay");
            // A cache hit is used as is and skips the network entirely; with no cache and no
            // network, the picker stays empty.
            if (cachedJson != null) {
                EffectDataResponse response = (EffectDataResponse) new Gson().fromJson(cachedJson, EffectDataResponse.class);
                if (response != null) populateStyles(response);
            } else if (FilterUtils.isNetworkAvailable(activity)) {
                // The loading overlay is turned on before the request is queued.
                setLoading(true);
                ResourceService service = new ResourceService();
                OverlayFetchListener listener = new OverlayFetchListener(this);
                service.api.fetchOverlays().enqueue(new SecondEffectFilterCallback(listener, service));
            }

            return view;
        }
        // This is reached only when originalBitmap is missing or recycled.
        dismissSafely();
        return view;
    }

    // ==========================================================
    // دالة مساعدة لتطبيق الإفكت والصورة
    // ==========================================================
    public static void applyEffect(OverlayFragment fragment, int effectIndex, Bitmap bitmap) {
        // Center-crops the overlay to fill the view. For example, with a 1000x800 view and a
        // 500x500 bitmap, scale = max(2, 1.6) = 2, giving a 1000x1000 image at left 0 and top
        // -100, so 100 px are cut off at the top and the bottom. The cropped overlay becomes
        // scaledBitmap and the second input of a new blend filter over originalBitmap. The
        // rendered result goes to photoView.
        int viewW = fragment.viewWidth;
        int viewH = fragment.viewHeight;

        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        // حساب scale لملء الـ View بدون فراغات
        float scale = Math.max((float) viewW / bitmapW, (float) viewH / bitmapH);

        float newW = bitmapW * scale;
        float newH = bitmapH * scale;

        float left = (viewW - newW) / 2f;
        float top = (viewH - newH) / 2f;

        RectF dst = new RectF(left, top, left + newW, top + newH);

        // The canvas is sized to the view, not to the photo, and keeps the source bitmap's config;
        // it needs a software bitmap, which loadImage guarantees.
        Bitmap target = Bitmap.createBitmap(viewW, viewH, bitmap.getConfig());
        Canvas canvas = new Canvas(target);
        canvas.drawBitmap(bitmap, null, dst, null);

        fragment.scaledBitmap = target;

        GPUImageTwoInputFilter filter = createEffectFilter(effectIndex);
        filter.setBitmap(fragment.scaledBitmap);
        // The filter and image are set before rendering, so getBitmapWithFilterApplied renders the
        // new blend against the current photo.
        fragment.gpuImage.setFilter(filter);
        fragment.gpuImage.setImage(fragment.originalBitmap);
        fragment.gpuImage.requestRender();
        fragment.photoView.setFilterBitmap(fragment.gpuImage.getBitmapWithFilterApplied());
    }


    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Cancelling by back press or an outside touch still hides the loading overlay and
        // restores touch input to the window.
        setLoading(false);
    }

    /**
     * Renders contentRootView, with the photo and its blended overlay, into an ARGB_8888 bitmap; a
     * null result hides the loading overlay and dismisses the dialog, while a bitmap goes to
     * SaveBitmapAction through DelayedExecutor.
     */
    public final class ScreenshotTask extends BackgroundTask<String, Bitmap> {
        public final OverlayFragment fragment = OverlayFragment.this;

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(String input) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(input);
            }
            contentRootView.setDrawingCacheEnabled(true);
            try {
                // The bitmap matches the view's current size; a zero size throws inside the try,
                // which yields null and dismisses the dialog.
                Bitmap bitmap = Bitmap.createBitmap(contentRootView.getWidth(), contentRootView.getHeight(), Bitmap.Config.ARGB_8888);
                contentRootView.draw(new Canvas(bitmap));
                return bitmap;
            } catch (Exception e) {
                return null;
            } finally {
                // Runs on both success and failure, so the drawing cache never stays enabled.
                contentRootView.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public void onPostExecute(Bitmap result) {
            if (result == null) {
                setLoading(false);
                dismissSafely();
            } else {
                DelayedExecutor.runDelayed(new SaveBitmapAction(this, result), 60000);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result of the overlay image picker
        if (resultCode == Activity.RESULT_OK && requestCode == 2335) {
            // Missing extras show an error toast. Otherwise the picked path is loaded with index
            // -1, which StyleImageTarget treats as outside the list: opacity 50 and blend mode 5.
            if (data == null || data.getExtras() == null) {
                ToastUtils.show(activity, activity.getResources().getString(R.string.edit_str_image_error));
            } else {
                loadImage(-1, data.getExtras().getString("SELECTED_PHOTOS"));
            }
        }
    }

    /**
     * Posts to the UI thread, so network and Glide callbacks on any thread can toggle the overlay.
     */
    public final void setLoading(boolean isLoading) {
        activity.runOnUiThread(new ProgressVisibilityTask(this, isLoading, 2));
    }

    /**
     * Loads the overlay at path through Glide into StyleImageTarget, which does the blending;
     * index is the list position, or -1 for a gallery photo.
     */
    public final void loadImage(int index, String path) {
        // Hardware bitmaps cannot be drawn into a software Canvas, and applyEffect draws into one,
        // so the hardware config is disallowed.
        RequestOptions options = new RequestOptions().disallowHardwareConfig().priority(Priority.IMMEDIATE);
        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(path);
        int size = AppConstants.imageSize;
        // The decode is bounded to AppConstants.imageSize in both dimensions.
        RequestBuilder builder = ((RequestBuilder) request.override(size, size)).apply(options);
        builder.into(new StyleImageTarget(this, index));
    }

    /**
     * Builds items, the tabs, the picker adapter and the scroll and tab listeners that keep them
     * in sync. Each file's thumbnail and full URL are startLink + rootFolder + FOLDER_CONTENT +
     * folder name, then "/thumbFolder/n.type" or "/n.type". For example, file 3 of a folder with
     * thumbFolder "thumb" and type "png" ends in ".../thumb/3.png" and ".../3.png".
     */
    public final void populateStyles(EffectDataResponse folders) {
        // A null or empty folder list returns before the adapter is created, so adapter stays null
        // and no tabs are added.
        if (folders.getListFolder() == null || folders.getListFolder().size() < 1)
            return;

        items.add(new OverlayItem("", new OverlayImage("", "", "",  1, 50, ""), "", false));
        for (int folderIndex = 0; folderIndex < folders.getListFolder().size(); folderIndex++) {
            ListFolder folder = folders.getListFolder().get(folderIndex);
            // Folders without a default alpha start their opacity bar at 50.
            int defaultAlpha = (folder.getDefaultAlpha() == null) ? 50 : folder.getDefaultAlpha();
            String origin = folders.getStartLink() + folders.getRootFolder() + EffectDataResponse.Companion.getFOLDER_CONTENT() + folder.getNameFolder() + "/" + folder.getNameFolder() + "." + folder.getTypePreview();

            // Files are numbered from 1 through getTotalFile inclusive, matching the names in the
            // URLs.
            for (int fileIndex = 1; fileIndex <= folder.getTotalFile(); fileIndex++) {
                String thumb = folders.getStartLink() + folders.getRootFolder() + EffectDataResponse.Companion.getFOLDER_CONTENT() + folder.getNameFolder() + "/" + folder.getThumbFolder() + "/" + fileIndex + "." + folder.getTypePreview();
                String url = folders.getStartLink() + folders.getRootFolder() + EffectDataResponse.Companion.getFOLDER_CONTENT() + folder.getNameFolder() + "/" + fileIndex + "." + folder.getTypePreview();
                String modeStr = folder.getMode();
                int mode = 1;
                // The mode string is comma-separated with one entry per file, in order. With
                // "SCREEN,OVERLAY", file 1 gets 1 and file 2 gets 5. File 3 overruns the list, and
                // the exception falls back to 1, as does a null mode string.
                try {
                    mode = blendModeFromName(splitCommas(modeStr).get(fileIndex - 1));
                } catch (Exception e) {
                    mode = 1;
                }
                // The last argument is true only for each folder's first file; the scroll listener
                // reads it as firstInFolder.
                items.add(new OverlayItem(
                        folder.getNameFolder(),
                        new OverlayImage(folder.getNameEn(), thumb, url, mode, defaultAlpha, origin),
                        folder.getNameFolder(),
                        (fileIndex == 1)
                ));
            }
        }

        // Tabs are added in the same order as the folders, so a tab's position is its folder's
        // index, which onTabSelected relies on.
        for (int i = 0; i < folders.getListFolder().size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(folders.getListFolder().get(i).getNameEn());
            tabLayout.addTab(tab);
        }

        int maxSize = androidx.lifecycle.j0_2.b / itemsPerRow;
        adapter = new OverlayAdapter(activity, maxSize, new PickerListener() {
            @Override
            public void onPickPhoto() {
                // The callable receives this listener; it reaches the fragment through
                // PickerListener.owner.
                PickerLaunchCallable callable = new PickerLaunchCallable(this, 1);
                activity.getResources().getString(R.string.dialog_permission_storage);
                // The picker launches only after the storage permissions are granted.
                activity.runWithPermissions(callable, BaseEditActivity.getStoragePermissions());
            }

            @Override
            public void onItemSelected(int index, String url) {
                // Taps on non-selectable items or on the current selection are ignored. Selection
                // changes only when the image arrives in StyleImageTarget, so a failed load keeps
                // the previous highlight.
                if (!adapter.items.get(index).selectable) return;
                if (index == adapter.selectedPosition) return;
                loadImage(index, adapter.items.get(index).image.url);
            }
        });

        // The adapter gets its own copy of the items, and updateSelection(-1) starts with nothing
        // highlighted.
        adapter.items.clear();
        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();
        adapter.updateSelection(-1);

        // Orientation 0 is horizontal.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 0, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                // The tab indicator follows the folder of the first visible item only when a drag
                // starts, and is left as is if that item opens its folder. A group name that
                // matches no folder, such as the blank entry's empty name, moves the indicator to
                // tab 0.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    OverlayItem firstItem = items.get(firstVisible);
                    if (firstItem.firstInFolder) return;
                    int position = 0;
                    for (int index = 0; index < folders.getListFolder().size(); index++) {
                        if (folders.getListFolder().get(index).getNameFolder().equals(firstItem.groupName)) {
                            position = index;
                            break;
                        }
                    }
                    tabLayout.setScrollPosition(position, 0, true, true);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selectedTab) {
                // Scrolls the picker to the first adapter item whose folderName matches the tab's
                // folder, offset by maxSize.
                ListFolder selectedFolder = folders.getListFolder().get(selectedTab.getPosition());
                String nameFolder = selectedFolder.getNameFolder();
                int position = -1;
                for (int index = 0; index < adapter.items.size(); index++) {
                    if (adapter.items.get(index).folderName.equals(nameFolder)) {
                        position = index;
                        break;
                    }
                }
                linearLayoutManager.scrollToPositionWithOffset(position, maxSize);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The list's listener; PickerLaunchCallable reaches the fragment through owner.
     */
    public abstract class PickerListener implements BgSelectListener {
        public final OverlayFragment owner = OverlayFragment.this;
    }

    /**
     * Returns the first substring match, so order matters: "COLORDODGE" and "COLORBURN" are tested
     * before the bare "COLOR", and "COLORBURN" gives 14, not 16. Matching is case-sensitive, and
     * unmatched names give 1, the screen blend. The numbers line up with createEffectFilter.
     */
    public static int blendModeFromName(String modeStr) {
        if (modeStr.contains("OVERLAY")) return 5;
        if (modeStr.contains("SCREEN")) return 1;
        if (modeStr.contains("LIGHTEN")) return 3;
        if (modeStr.contains("ADD")) return 6;
        if (modeStr.contains("MULTIPLY")) return 2;
        if (modeStr.contains("DARKEN")) return 4;
        if (modeStr.contains("DIFFERENCE")) return 7;
        if (modeStr.contains("HARDLIGHT")) return 8;
        if (modeStr.contains("EXCLUSION")) return 9;
        if (modeStr.contains("COLORDODGE")) return 10;
        if (modeStr.contains("DIVIDE")) return 11;
        if (modeStr.contains("LINEARBURN")) return 12;
        if (modeStr.contains("SOFTLIGHT")) return 13;
        if (modeStr.contains("DISSOLVE")) return 15;
        if (modeStr.contains("COLORBURN")) return 14;
        if (modeStr.contains("COLOR")) return 16;
        if (modeStr.contains("HUE")) return 17;
        if (modeStr.contains("SATURATION")) return 18;
        return 1;
    }

    /**
     * Returns a new filter on every call. Numbers 1 through 18 each select one blend, and any
     * other value, including 0, gets the overlay blend, the same as 5.
     */
    public static GPUImageTwoInputFilter createEffectFilter(int index) {
        return index == 1 ? new GPUImageScreenBlendFilter() :
                index == 2 ? new GPUImageMultiplyBlendFilter() :
                        index == 3 ? new GPUImageLightenBlendFilter() :
                                index == 4 ? new GPUImageDarkenBlendFilter() :
                                        index == 5 ? new GPUImageOverlayBlendFilter() :
                                                index == 6 ? new GPUImageAddBlendFilter() :
                                                        index == 7 ? new GPUImageDifferenceBlendFilter() :
                                                                index == 8 ? new GPUImageHardLightBlendFilter() :
                                                                        index == 9 ? new GPUImageExclusionBlendFilter() :
                                                                                index == 10 ? new GPUImageColorDodgeBlendFilter() :
                                                                                        index == 11 ? new GPUImageDivideBlendFilter() :
                                                                                                index == 12 ? new GPUImageLinearBurnBlendFilter() :
                                                                                                        index == 13 ? new GPUImageSoftLightBlendFilter() :
                                                                                                                index == 15 ? new GPUImageDissolveBlendFilter() :
                                                                                                                        index == 14 ? new GPUImageColorBurnBlendFilter() :
                                                                                                                                index == 16 ? new GPUImageColorBlendFilter() :
                                                                                                                                        index == 17 ? new GPUImageHueBlendFilter() :
                                                                                                                                                index == 18 ? new GPUImageSaturationBlendFilter() :
                                                                                                                                                        new GPUImageOverlayBlendFilter();
    }

    /**
     * Splits on every comma and keeps empty pieces, trailing ones included: "a,,b," gives ["a",
     * "", "b", ""], while a string without a comma gives a one-element list. The result is always
     * a new, mutable ArrayList. A null input throws from Pattern.matcher.
     */
    public static ArrayList<String> splitCommas(String input) {
        Pattern p = Pattern.compile(",");
        Matcher m = p.matcher(input);
        List<String> out;

        if (!m.find()) {
            out = Collections.singletonList(input.toString());
        } else {
            ArrayList matchList = new ArrayList(10);
            int end = 0;
            do {
                matchList.add(input.subSequence(end, m.start()).toString());
                end = m.end();
            } while (m.find());
            matchList.add(input.subSequence(end, input.length()).toString());
            out = matchList;
        }
        String[] strings = out.toArray(new String[0]);
        ArrayList<String> result = new ArrayList<>(Arrays.asList(strings));
        return result;
    }

    /**
     * Called by BlendModeAdapter; index is not used. With an overlay loaded, scaledBitmap already
     * has the view's size, so applyEffect draws it at scale 1 and offset 0 and only swaps the
     * blend. Without one, the mode is just remembered.
     */
    public void onModeSelected(int index, int mode) {
        if (scaledBitmap != null) applyEffect(this, mode, scaledBitmap);
        selectedIndex = mode;
    }

    /**
     * Highlights the first blend-mode row whose mode equals id, redraws the old and new rows, and
     * scrolls to it; if no row matches, nothing changes.
     */
    public final void selectStyleById(int id) {
        final ArrayList<BlendModeAdapter.BlendModeItem> items = this.titleAdapter.items;
        int size = items.size();

        for (int i = 0; i < size; i++) {
            if (id == items.get(i).mode) {
                final BlendModeAdapter blendModeAdapter = this.titleAdapter;
                if (blendModeAdapter != null) {
                    // تحديث الواجهة (Updating UI)
                    int oldSelectedIndex = blendModeAdapter.selectedIndex;
                    blendModeAdapter.selectedIndex = i;
                    blendModeAdapter.notifyItemChanged(oldSelectedIndex);
                    blendModeAdapter.notifyItemChanged(i);
                    // التمرير إلى العنصر المختار
                    this.titleRecyclerView.smoothScrollToPosition(i);
                }
                return;
            }
        }
    }
}
