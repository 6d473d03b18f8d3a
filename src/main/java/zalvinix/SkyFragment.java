/*
 * Sky replacement editor shown as a dialog fragment: it stacks a background image, a back-end
 * image and an object image inside contentRoot, and two seek bars fade two of those layers. The
 * user picks a sky style from a tabbed horizontal list, or a photo whose path comes back through
 * onActivityResult. Style categories come either from a cached JSON string under key_Sky or, when
 * nothing is cached and the device is online, from ResourceService through SkyStyleLoadListener.
 * Both sources end in setupStyleTabs. BackgroundCaptureTask renders contentRoot into a bitmap and
 * passes it to SavedBitmapCallback.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import com.mediamakerapp.libs.resource.api.models.ResourceStyle;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import actions.ActionClickListener;
import app.adapters.BgChangeAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import tasks.BackgroundTask;
import bgchange.BgItem;
import listeners.BgSelectListener;
import constants.AppConstants;
import toast.ToastUtils;
import app.home.BaseEditActivity;
import app.home.SkyPickerCallable;
import app.remote.LoadingHelper;
import app.remote.ResourceService;
import listeners.BlurResultListener;
import bgchange.StyleData;
import app.tasks.ViewTaskRunnable;
import utils.DisplayUtils;
import utils.FilterUtils;

import java.util.ArrayList;
import java.util.List;

public class SkyFragment extends BaseEditorDialogFragment {
    /**
     * Tab index used when a dragged item's category name matches no style, which leaves the first
     * tab highlighted.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * LoadingHelper key for the cached style list JSON. SkyStyleLoadListener writes the same
     * literal, so both must change together.
     */
    private static final String KEY_SKY = "key_Sky";
    /**
     * Must be set and not recycled before onCreateView runs; otherwise the layout is returned
     * without any wiring and the dialog dismisses itself.
     */
    public Bitmap sourceBitmap;
    public ImageView backEndImage;
    public ImageView backgroundImage;
    public RelativeLayout contentRoot;
    public ConstraintLayout loadingView;
    public SeekBar adjustSeekBar;
    public SeekBar objectSeekBar;
    public ImageView objectImage;
    public BlurResultListener blurResultListener;
    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    public BgChangeAdapter styleAdapter;
    public LoadingHelper loadingHelper;
    public LinearLayout adjustPanel, skyPanel;
    public ImageView skyTool;
    public ImageView adjustTool;
    /**
     * Divisor applied in setupStyleTabs to size each style item. The same width is also the scroll
     * offset used for tab jumps.
     */
    public final int spanCount = 7;


    /**
     * Shared by the two tool buttons. The tapped button gets the selected background and its panel
     * becomes visible. The other button is unselected and its panel is hidden with INVISIBLE, so
     * the hidden panel keeps its layout space.
     */
    public final View.OnClickListener toolClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps the activity judges to be double clicks are ignored.
            if (activity.isDoubleClick()) return;
            final int id = v.getId();

            if (id == R.id.imageViewAdjust) {
                adjustTool.setBackgroundResource(R.drawable.background_item_selected);
                skyTool.setBackgroundResource(R.drawable.background_item_unselected);
                adjustPanel.setVisibility(View.VISIBLE);
                skyPanel.setVisibility(View.INVISIBLE);
            } else if (id == R.id.imageViewToolSky) {
                skyTool.setBackgroundResource(R.drawable.background_item_selected);
                adjustTool.setBackgroundResource(R.drawable.background_item_unselected);
                skyPanel.setVisibility(View.VISIBLE);
                adjustPanel.setVisibility(View.INVISIBLE);
            }

        }
    };

    /**
     * Acts only on a successful result for request code 2335. The path under SELECTED_PHOTOS is
     * loaded by Glide as a bitmap sized imageSize by imageSize, cached on disk, and delivered to
     * BitmapLoadTarget.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || requestCode != 2335) {
            return;
        }
        // Extras without a path return silently, while missing extras show an image error toast.
        if (data.getExtras() != null) {
            String path = data.getExtras().getString("SELECTED_PHOTOS");
            if (path == null) {
                return;
            }
            // 加载图片
            setLoading(true);
            int imageSize = DisplayUtils.getImageSize();
            BitmapLoadTarget target = new BitmapLoadTarget(this);
            RequestBuilder builder = Glide.with(this).asBitmap().override(imageSize, imageSize)
                    .load(path)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            builder.into(target);
        } else {
            ToastUtils.show(activity, this.activity.getResources().getString(R.string.edit_str_image_error));
        }
    }

    /**
     * Builds the dialog content, and wires the views only when sourceBitmap is usable.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // requestFeature only takes effect before the dialog's content is set, so the window
            // is configured before anything is inflated or attached.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setFlags(1024, 1024);
        }
        final View tabView = inflater.inflate(R.layout.fragment_sky, container, false);
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            AdManager.showFunctionAds(tabView.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
            this.loadingHelper = new LoadingHelper(this.activity);
            this.loadingView = tabView.findViewById(R.id.loadingView);
            this.contentRoot = tabView.findViewById(R.id.mContentRootView);
            this.objectImage = tabView.findViewById(R.id.imageViewObject);
            this.backgroundImage = tabView.findViewById(R.id.imageViewBackgroundNew);
            this.backEndImage = tabView.findViewById(R.id.imageViewBackEnd);
            // The background layer starts at alpha 205 out of 255 (244 - 39). Moving the adjust
            // seek bar later overwrites this with 255 minus its progress.
            backgroundImage.setImageAlpha(244 - 39);
            // Posting defers the task to a later message on the UI thread, after backEndImage is
            // attached.
            backEndImage.post(new ViewTaskRunnable(this, 15));

            tabLayout = tabView.findViewById(R.id.tabLayoutStyle);
            recyclerView = tabView.findViewById(R.id.recyclerViewStyle);
            //setup top action
            (tabView.findViewById(R.id.imageViewCloseWings)).setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 3));
            (tabView.findViewById(R.id.imageViewSaveWings)).setOnClickListener(new ActionClickListener(this, 5));

            adjustPanel = tabView.findViewById(R.id.llAdjust);
            skyPanel = tabView.findViewById(R.id.llViewSky);
            skyTool = tabView.findViewById(R.id.imageViewToolSky);
            adjustTool = tabView.findViewById(R.id.imageViewAdjust);
            adjustTool.setOnClickListener(toolClickListener);
            skyTool.setOnClickListener(toolClickListener);
            adjustSeekBar = tabView.findViewById(R.id.seekbar_adjust);
            objectSeekBar = tabView.findViewById(R.id.sbObject);
            // Both seek bars share one listener, which tells them apart by reference.
            adjustSeekBar.setOnSeekBarChangeListener(this.seekListener);
            objectSeekBar.setOnSeekBarChangeListener(this.seekListener);

            // A cached style list takes priority, and the network is asked only when nothing is
            // cached and the device is online. With neither, no tabs are built.
            final String jsonStyle = loadingHelper.get(KEY_SKY);
            if (jsonStyle != null) {
                final ArrayList<ResourceModel> cateEffectHasPosition = (ArrayList<ResourceModel>) new Gson().fromJson(jsonStyle,
                        TypeToken.getParameterized(List.class, ResourceModel.class).getType());
                if (cateEffectHasPosition != null) {
                    setupStyleTabs(cateEffectHasPosition);
                }
            } else if (FilterUtils.isOnline(activity)) {
                // The listener caches the result under key_Sky before building the tabs.
                new ResourceService().loadData(new SkyStyleLoadListener(this), ResourceStyle.SKY);
            }


        } else {
            dismissSafely();
        }

        return tabView;
    }

    /**
     * Progress maps inversely to opacity: progress 0 leaves the layer fully opaque at 255, and
     * progress 55 gives 200. A progress above 255 would produce a negative alpha.
     */
    public final SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        @SuppressLint("WrongConstant")
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // The two checks are independent ifs, so each bar affects only its own layer:
            // background for adjust, back-end for object.
            if (seekBar == adjustSeekBar) {
                backgroundImage.setImageAlpha(255 - progress);
            }

            if (seekBar == objectSeekBar) {
                backEndImage.setImageAlpha(255 - progress);
            }

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    /**
     * Cancelling the dialog, for example with back, clears the loading indicator.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
        setLoading(false);
    }

    /**
     * Tells the user that no sky was found and closes the editor. SkyMaskSuccessListener calls
     * this on every failed detection path.
     */
    public final void showSkyNotDetected() {
        Toast.makeText(activity, R.string.txt_not_detect_sky, Toast.LENGTH_SHORT).show();
        dismissSafely();
    }

    /**
     * Flattens the categories into one adapter list and adds one tab per category. It then links
     * the two, so choosing a tab scrolls the list and starting a drag moves the tab indicator. An
     * empty list returns before anything is built. Tabs are appended, not replaced, so this
     * expects to run once per view.
     */
    public final void setupStyleTabs(final ArrayList<ResourceModel> styles) {
        if (styles.size() < 1) {
            return;
        }
        ArrayList<BgItem> allItems = new ArrayList<>();
        // Position 0 is a blank entry with empty name, thumb and url, placed ahead of every
        // downloaded item.
        StyleData none = new StyleData("", "", "", 6);
        allItems.add(new BgItem("", none, false));
        for (int i = 0; i < styles.size(); i++) {
            ResourceModel model = styles.get(i);
            for (int j = 0; j < model.getItems().size(); j++) {
                ResourceModel.ItemModel item = (ResourceModel.ItemModel) model.getItems().get(j);
                String styleName = model.getName();
                String name = item.getName();
                String thumb = item.getThumb();
                String path = item.getData();
                StyleData data = new StyleData(name, thumb, path, 6);
                String category = item.getFolder();
                // Each item carries its category name, and the third argument is true only for a
                // category's first item. With categories A of 3 items and B of 2, the flags run:
                // blank false, A0 true, A1 false, A2 false, B0 true, B1 false.
                allItems.add(new BgItem(styleName, data, j == 0));
            }
        }
        for (int i = 0; i < styles.size(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(styles.get(i).getName());
            tabLayout.addTab(tab);
        }

        // Each item is one seventh of this width. The same w is passed to
        // scrollToPositionWithOffset, so a chosen category's item lands one item width from the
        // start edge.
        int w = androidx.lifecycle.j0_2.b / spanCount;
        styleAdapter = new BgChangeAdapter(activity, w, new SkyCallback() {
            // Asks the activity to run SkyPickerCallable with the storage permissions from
            // BaseEditActivity. The callable receives this callback object.
            @Override
            public void onPickPhoto() {
                final PhotoEditorActivityNew activity = SkyFragment.this.activity;
                SkyPickerCallable callable = new SkyPickerCallable(this, 2);
                activity.getResources().getString(R.string.dialog_permission_storage);
                activity.runWithPermissions(callable, BaseEditActivity.getStoragePermissions());
            }

            // Ignores locked items and taps on the already selected item. Otherwise it loads the
            // item's own url into backgroundImage, replacing the path argument. ImageLoadListener
            // moves the selection only when the load succeeds and rolls it back on failure.
            @Override
            public void onItemSelected(int position, String path) {
                if (!styleAdapter.items.get(position).unlocked) {
                    return;
                }
                int current = styleAdapter.selectedIndex;
                if (position == current) {
                    return;
                }
                path = (String) styleAdapter.items.get(position).source.url;
                setLoading(true);
                RequestOptions options = new RequestOptions().centerCrop().priority(Priority.IMMEDIATE);
                Glide.with(activity).load(path).override(AppConstants.imageSize, AppConstants.imageSize).apply(options)
                        .listener(new ImageLoadListener(SkyFragment.this, position)).into(backgroundImage);
            }
        });
        // The adapter's list is filled in place, then refreshed with one full notify.
        styleAdapter.items.clear();
        styleAdapter.items.addAll(allItems);
        styleAdapter.notifyDataSetChanged();

        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(styleAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //NOOP
            }

            // Only the start of a drag syncs the tabs. setScrollPosition moves the indicator
            // without selecting a tab, so onTabSelected does not fire and does not scroll the list
            // back.
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) view.getLayoutManager();
                if (mLayoutManager == null) {
                    return;
                }
                int si = mLayoutManager.findFirstVisibleItemPosition();
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // si indexes allItems, which holds the same order as the adapter. Items
                    // flagged true return early. Any other item, including the blank entry whose
                    // empty name matches nothing, falls back to DEFAULT_VALUE. Dragging with B1
                    // first visible highlights tab 1.
                    BgItem bgItem = allItems.get(si);
                    if (bgItem.header) {
                        return;
                    }
                    int index = SkyFragment.DEFAULT_VALUE;
                    for (int j = 0; j < styles.size(); j++) {
                        ResourceModel model = styles.get(j);
                        if (model.getName().equals(bgItem.name)) {
                            index = j;
                            break;
                        }
                    }
                    tabLayout.setScrollPosition(index, 0.0f, true, true);
                }
            }

        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //NOOP
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                //NOOP
            }

            // Maps the tab position to its category, asks the adapter for the position of that
            // name, and scrolls the list so it sits w from the start.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                ResourceModel model = styles.get(pos);
                int ii = styleAdapter.indexOf(model.getName());
                manager.scrollToPositionWithOffset(ii, w);
            }
        });
    }

    /** The style list's listener; the sky picker reaches the fragment through it. */
    public abstract class SkyCallback implements BgSelectListener {
        public final SkyFragment fragment = SkyFragment.this;
    }

    /**
     * Goes through runOnUiThread, so worker-thread callbacks such as SkyMaskSuccessListener and
     * the capture task can call it directly.
     */
    public final void setLoading(boolean isLoading) {
        activity.runOnUiThread(new ProgressVisibilityTask(this, isLoading, 3));
    }

    /**
     * Renders contentRoot, with all its image layers, into a new ARGB_8888 bitmap the size of the
     * view. On failure it closes the editor; otherwise it schedules SavedBitmapCallback with the
     * bitmap.
     */
    public final class BackgroundCaptureTask extends BackgroundTask {
        public final SkyFragment fragment = SkyFragment.this;

        @Override
        public final Object doInBackground(Object uri) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(uri);
            }
            Bitmap bmp;
            // The drawing cache is switched on only around the draw and is switched off again in
            // finally, even when creating the bitmap throws.
            SkyFragment.this.contentRoot.setDrawingCacheEnabled(true);
            try {
                RelativeLayout v = SkyFragment.this.contentRoot;
                // A width or height of 0 makes createBitmap throw. The catch turns that into a
                // null result.
                bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
                v.draw(new Canvas(bmp));
            } catch (Exception e) {
                bmp = null;
            } finally {
                SkyFragment.this.contentRoot.setDrawingCacheEnabled(false);
            }
            return bmp;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bmp = (Bitmap) result;
            // A null result drops the loading state and closes the dialog without saving.
            if (bmp == null) {
                SkyFragment.this.setLoading(false);
                SkyFragment.this.dismissSafely();
                return;
            }

            // The bitmap is handed to DelayedExecutor.schedule with 60000 as its delay argument.
            // On this success path the loading state raised in onPreExecute is not cleared here.
            DelayedExecutor.schedule(
                    new SavedBitmapCallback(this, bmp),
                    60000
            );
        }

        @Override
        public final void onPreExecute() {
            // Loading is raised before the capture starts.
            SkyFragment.this.setLoading(true);
        }
    }
}
