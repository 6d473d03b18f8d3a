/*
 * Runs a full-screen frame-style editor over a bitmap. Style groups come from a cached JSON list
 * or, with no cache and a connection, from ResourceService, and populateStyles turns them into one
 * flat horizontal list with one tab per group. Picking an unlocked item loads its image with Glide
 * into styleDripView, tab selection and list dragging keep each other in step, and a photo from
 * the picker arrives in onActivityResult. Save captures backgroundLayout in SaveFrameTask and
 * passes the bitmap to a delayed BitmapResultCallback, while setLoading moves every loading-state
 * change onto the UI thread.
 */
package zalvinix;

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
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import actions.Action;
import app.adapters.BgChangeAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import app.home.BaseEditActivity;
import app.remote.LoadingHelper;
import app.remote.ResourceService;
import app.tasks.ViewTaskRunnable;
import tasks.BackgroundTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import com.mediamakerapp.libs.resource.api.models.ResourceStyle;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.editor.PDripView;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.utils.DripFrameLayout;

import constants.AppConstants;
import toast.ToastUtils;
import bgchange.StyleData;
import utils.FilterUtils;
import java.util.ArrayList;
import java.util.List;
import listeners.BlurResultListener;
import bgchange.BgItem;
import listeners.BgSelectListener;
import touch.DripTouchListener;

public class FrameStyleFragment extends BaseEditorDialogFragment {
    public PDripView styleDripView;
    public PDripView backDripView;
    public RecyclerView styleRecycler;
    public TabLayout tabLayout;
    public BgChangeAdapter styleAdapter;
    /**
     * Must be set and not recycled before the view is created, or the dialog dismisses itself.
     */
    public Bitmap bitmap;
    public BlurResultListener listener;
    public LoadingHelper resourceLoader;
    /**
     * Divisor for the per-item width handed to the style adapter.
     */
    public final int spanCount = 5;
    public ConstraintLayout loadingView;
    public DripFrameLayout backgroundLayout;
    public static final int DEFAULT_MODE = 0;

    public FrameStyleFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2335 is handled; the SELECTED_PHOTOS extra holds the
        // path loaded into styleDripView, and a result without extras shows an error toast
        // instead.
        if (resultCode == Activity.RESULT_OK && requestCode == 2335) {
            if (data.getExtras() != null) {
                String imagePath = data.getExtras().getString("SELECTED_PHOTOS");
                Glide.with(this.activity).load(imagePath).into(this.styleDripView);
            } else {
                PhotoEditorActivityNew host = this.activity;
                ToastUtils.show(host, host.getResources().getString(R.string.edit_str_image_error));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = inflater.inflate(R.layout.fragment_frame, container, false);
        // Returning here leaves every view field unassigned.
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            dismissSafely();
            return view;
        }
        ViewGroup layout = (ViewGroup) view.findViewById(R.id.bannerAdView);
        AdManager.showFunctionAds(
                layout,
                R.layout.loading_ads_banner,
                R.layout.native_admob_banner_dark
        );
        resourceLoader = new LoadingHelper(this.activity);
        loadingView = view.findViewById(R.id.loadingView);
        styleDripView = view.findViewById(R.id.dripViewStyle);
        backDripView = view.findViewById(R.id.dripViewBack);
        styleRecycler = view.findViewById(R.id.recyclerViewStyle);
        tabLayout = view.findViewById(R.id.tabLayoutStyle);
        backgroundLayout = view.findViewById(R.id.frameLayoutBackground);
        backDripView.setOnTouchListenerCustom(new DripTouchListener());
        view.findViewById(R.id.imageViewCloseSplash).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissSafely();
                    }
                });

        view.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A double tap is ignored, so only one SaveFrameTask starts.
                if (FrameStyleFragment.this.isDoubleClick()) {
                    return;
                }
                new SaveFrameTask().execute(null);
            }
        });
        androidx.emoji2.text.n_2.c(0, styleRecycler);
        backDripView.post(new ViewTaskRunnable(this, 14));
        // The cached JSON under key_Frame is used first; the network is tried only when there is
        // no cache and a connection exists, and with neither the list stays empty.
        String keyFrame = this.resourceLoader.getCachedData("key_Frame");
        if (keyFrame != null) {
            // Gson parses the text into a List of ResourceModel; a null parse result skips
            // population.
            ArrayList<ResourceModel> styleResource = (ArrayList) (new Gson()).fromJson(keyFrame,
                    TypeToken.getParameterized(List.class, ResourceModel.class).getType());
            if (styleResource != null) {
                this.populateStyles(styleResource);
            }
        } else if (FilterUtils.hasConnection(this.activity)) {
            // Loading is shown before the request starts; FrameListListener receives the response.
            this.setLoading(true);
            (new ResourceService()).loadData(new FrameListListener(this),
                    ResourceStyle.FRAME);
        }
        return view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog hides the loading view.
        this.setLoading(false);
    }

    /**
     * Returns without touching the list or tabs when models is empty. Example: group A with two
     * items and group B with one give items [leading entry, A0, A1, B0] and tabs A and B, the
     * third BgItem argument being true only for A0 and B0; because of the leading entry, list
     * positions are one ahead of a plain count of group items.
     */
    public final void populateStyles(ArrayList<ResourceModel> models) {
        if (models.size() < 1) {
            return;
        }
        ArrayList<BgItem> items = new ArrayList<>();
        // Leading empty entry before the downloaded styles.
        StyleData data = new StyleData("", "", "", 6);
        items.add(new BgItem("", data, false));
        for (int i = 0; i < models.size(); ++i) {
            ResourceModel resourceModel = models.get(i);
            for (int j = 0; j < resourceModel.getItems().size(); ++j) {
                ResourceModel.ItemModel styleItem = resourceModel.getItems().get(j);
                // Each item keeps its group's name, which the scroll and tab listeners later match
                // against model names.
                String folder = resourceModel.getName();
                String name = styleItem.getName();
                String thumb = styleItem.getThumb();
                String resourceLink = styleItem.getData();
                StyleData item = new StyleData(
                        name, thumb, resourceLink, 6
                );
                styleItem.getFolder();
                BgItem itemModel = new BgItem(
                        folder,
                        item,
                        j == 0
                );
                items.add(itemModel);
            }
        }
        for (int k = 0; k < models.size(); ++k) {
            TabLayout.Tab tab = this.tabLayout.newTab();
            String name = models.get(k).getName();
            tab.setText(name);
            this.tabLayout.addTab(tab);
        }
        // Per-item width: the value is divided by spanCount, so 1000 gives 200; the same width
        // serves as the scroll offset when a tab is selected.
        int tabWidth = androidx.lifecycle.j0_2.b / this.spanCount;
        BgSelectListener listener = new PickerListener() {
            @Override
            public void onPickPhoto() {
                // Inside this method this is the PickerListener, so the callable gets the listener
                // and reaches the fragment through owner; it is passed to runWithPermissions along
                // with the storage permissions.
                PickerLaunchCallable action = new PickerLaunchCallable(this, 0);
                FrameStyleFragment.this.activity.getResources()
                        .getString(R.string.dialog_permission_storage);
                ((PhotoEditorActivityNew) FrameStyleFragment.this.activity).runWithPermissions(action, BaseEditActivity.getStoragePermissions());
            }

            @Override
            public void onItemSelected(int position, String title) {
                // Locked items do nothing, and tapping the position that is already selected is
                // ignored too.
                if (styleAdapter.items.get(position).unlocked) {
                    FrameStyleFragment ctx = FrameStyleFragment.this;
                    if (position == ctx.styleAdapter.selectedIndex) {
                        return;
                    } else {
                        BgItem selected = ctx.styleAdapter.items.get(position);
                        String assetPath = (String) selected.source.url;
                        // Loading is shown before Glide starts; StyleDrawableTarget, given the
                        // fragment and position, is attached as the request listener.
                        ctx.setLoading(true);
                        RequestOptions options = (new RequestOptions()).centerCrop().priority(
                                Priority.IMMEDIATE);
                        RequestBuilder bitmapGlideBuilder = Glide.with(ctx.activity).load(assetPath);
                        // The image is requested as a square of imageSize on each side,
                        // centre-cropped, at IMMEDIATE priority.
                        int imageSize = AppConstants.imageSize;
                        ((RequestBuilder) bitmapGlideBuilder.override(imageSize, imageSize)).apply(
                                options).listener(new StyleDrawableTarget(ctx,
                                position)).into(ctx.styleDripView);
                    }
                }
            }
        };
        this.styleAdapter = new BgChangeAdapter(this.activity, tabWidth, listener);
        BgChangeAdapter editAdapter = this.styleAdapter;
        // The adapter's list is replaced wholesale; selectedIndex -1 then matches no real
        // position, so the first tap on any unlocked item always loads.
        editAdapter.items.clear();
        editAdapter.items.addAll(items);
        editAdapter.notifyDataSetChanged();
        this.styleAdapter.setSelectedIndex(-1);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity, RecyclerView.HORIZONTAL, false);
        styleRecycler.setLayoutManager(layoutManager);
        styleRecycler.setHasFixedSize(true);
        styleRecycler.setAdapter(this.styleAdapter);
        // Keep the selected tab in step with the group of the first visible item while dragging.
        styleRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(
                    RecyclerView recyclerView,
                    int newState) {
                LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layout == null) return;
                int firstPos = layout.findFirstVisibleItemPosition();
                if (newState == 1) {
                    // A header item leaves the tab as it is; otherwise the first model whose name
                    // equals the item's name picks the tab, falling back to tab 0 when none
                    // matches.
                    BgItem selectedItem = items.get(firstPos);
                    if (selectedItem.header) {
                        return;
                    }
                    FrameStyleFragment myself = FrameStyleFragment.this;
                    int tabIndex = 0;
                    for (int index = 0; index < models.size(); ++index) {
                        if (models.get(index).getName().equals(selectedItem.name)) {
                            tabIndex = index;
                            break;
                        }
                    }
                    myself.tabLayout.setScrollPosition(tabIndex, 0.0f, true, true);

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                ResourceModel resourceModel = models.get(position);
                // Scrolls to the adapter's index for the group name with tabWidth as the offset,
                // so the group's first item sits one item width from the start edge.
                int offset = FrameStyleFragment.this.styleAdapter.indexOf(resourceModel.getName());
                layoutManager.scrollToPositionWithOffset(offset, tabWidth);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Captures backgroundLayout into a bitmap after showing the loading view; a failed capture
     * dismisses the dialog, and a successful one goes to a BitmapResultCallback scheduled through
     * DelayedExecutor with 60000.
     */
    public final class SaveFrameTask extends BackgroundTask<String, Bitmap> {
        public final FrameStyleFragment outer = FrameStyleFragment.this;
        @Override
        public final Bitmap doInBackground(String input) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(input);
            }
            FrameStyleFragment.this.backgroundLayout.setDrawingCacheEnabled(true);
            try {
                // A zero-sized layout makes createBitmap throw, which the catch turns into a null
                // result and therefore a dismissal.
                Bitmap snapshot = Bitmap.createBitmap(
                        FrameStyleFragment.this.backgroundLayout.getWidth(),
                        FrameStyleFragment.this.backgroundLayout.getHeight(),
                        Bitmap.Config.ARGB_8888);
                FrameStyleFragment.this.backgroundLayout.draw(new Canvas(snapshot));
                return snapshot;
            } catch (Exception e) {
                return null;
            } finally {
                // The drawing cache is switched off again whether or not the capture succeeded.
                FrameStyleFragment.this.backgroundLayout.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            if (result == null) {
                dismissSafely();
            } else {
                Action pendingResultAction = new BitmapResultCallback(this, result);
                DelayedExecutor.schedule(pendingResultAction, 60000);
            }
        }

        @Override
        public final void onPreExecute() {
            FrameStyleFragment.this.setLoading(true);
        }
    }

    /** The style list's listener; the frame picker reaches the fragment through it. */
    public abstract class PickerListener implements BgSelectListener {
        public final FrameStyleFragment owner = FrameStyleFragment.this;
    }

    /**
     * Can be called from any thread: runOnUiThread runs the task at once when already on the UI
     * thread and posts it otherwise; ProgressVisibilityTask receives the flag and 1.
     */
    public final void setLoading(boolean isLoading) {
        activity.runOnUiThread(new ProgressVisibilityTask(this, isLoading, 1));
    }
}
