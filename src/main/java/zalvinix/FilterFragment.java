/*
 * Shows a full-screen editor dialog that lists downloadable effect images by folder and lays a
 * chosen one over the photo. onCreateView needs originalBitmap to be set first. It wires the
 * views, then builds the list from effect JSON cached under "key_Filter", or requests that JSON
 * from ResourceService when the network is up. loadEffects turns the folders into one flat item
 * list plus one tab per folder, and keeps the list and tabs in step. Picking an item or a photo
 * goes through loadImage, which fetches a bitmap with Glide for OverlayImageTarget; the seek bar
 * sets overlay opacity, and CaptureTask renders the finished layout to a bitmap.
 */
package zalvinix;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mediamakerapp.libs.resource.api.models.effect.EffectDataResponse;
import com.mediamakerapp.libs.resource.api.models.effect.ListFolder;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.feature.overlay.EffectPhotoView;

import java.util.ArrayList;

import app.adapters.FilterAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import listeners.BlurResultListener;
import constants.AppConstants;
import toast.ToastUtils;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import app.home.BaseEditActivity;
import listeners.BgSelectListener;
import app.models.OverlayImage;
import models.OverlayItem;
import app.remote.EffectFilterCallback;
import app.remote.LoadingHelper;
import app.remote.ResourceService;
import tasks.BackgroundTask;
import utils.FilterUtils;

public class FilterFragment extends BaseEditorDialogFragment {

    public static final int DEFAULT_PROGRESS = 0;
    public jp.co.cyberagent.android.gpuimage.GPUImage gpuImage;
    /**
     * Source photo; if it is null or recycled when the view is created, the dialog dismisses
     * itself at once.
     */
    public Bitmap originalBitmap;
    public Bitmap resultBitmap;
    public ConstraintLayout loadingView;
    public RelativeLayout contentRootView;
    public int pendingPosition = 0;
    public ImageView detectBodyButton;
    public EffectPhotoView photoView;
    public TabLayout styleTabLayout;
    public RecyclerView styleRecyclerView;
    public SeekBar adjustSeekBar;
    public FilterAdapter filterAdapter;
    public LoadingHelper filterPrefs;
    public GPUImageLookupFilter filterHelper;
    public BlurResultListener blurListener;
    /**
     * Number of list items that fit across the screen; loadEffects divides by it to get each
     * item's width.
     */
    public final int visibleItemCount = 7;
    /**
     * Flat list of every effect item in adapter order. The scroll listener indexes it with adapter
     * positions, which works because loadEffects copies exactly these entries into the adapter.
     */
    public final ArrayList<OverlayItem> filterItems = new ArrayList<>();

    @SuppressLint("ClickableViewAccessibility")
    public final OpacityTouchListener compareTouchListener = new OpacityTouchListener(this);

    public final SeekBar.OnSeekBarChangeListener opacityListener = new SeekBar.OnSeekBarChangeListener() {

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {
        }

        @Override
        @SuppressLint("WrongConstant")
        public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
              // fromUser is ignored, so progress set from code changes the opacity just as
              // dragging does.
              photoView.setOpacityFilterBitmap(progress);
        }
    };
    public int selectedPosition = 0;
    public int viewWidth = 0, viewHeight = 0;

    @Override
    public final void onActivityResult(final int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK, so only a successful result for request code 2335 is handled;
        // every other result is dropped silently.
        if (resultCode != -1 || requestCode != 2335) {
            return;
        }
        // A missing intent or extras bundle shows an error toast. Otherwise the picked path goes
        // to loadImage with position -1, which no list item has, since list selections pass their
        // own index.
        if (intent == null || intent.getExtras() == null) {
            ToastUtils.show(activity, activity.getResources().getString(R.string.edit_str_image_error));
        } else {
            loadImage(-1, intent.getExtras().getString("SELECTED_PHOTOS"));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE and flag 1024 is FLAG_FULLSCREEN.
            // requestFeature has to run here, before the dialog's content is set, or the window
            // rejects it.
            dialog.getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_filter, viewGroup, false);
        Bitmap bitmap = originalBitmap;
        // Without a usable source bitmap the dialog is dismissed, and the inflated but unwired
        // view is still returned, so none of the fields below get set.
        if (bitmap == null || bitmap.isRecycled()) {
            dismissSafely();
        } else {
            AdManager.showFunctionAds((ViewGroup) inflate.findViewById(R.id.bannerAdView),
                    R.layout.loading_ads_banner,
                    R.layout.native_admob_banner_dark);
            filterPrefs = new LoadingHelper(activity);
            filterHelper = new GPUImageLookupFilter();
            gpuImage = new jp.co.cyberagent.android.gpuimage.GPUImage(activity);
            loadingView = (ConstraintLayout) inflate.findViewById(R.id.loadingView);
            contentRootView = (RelativeLayout) inflate.findViewById(R.id.mContentRootView);
            photoView = (EffectPhotoView) inflate.findViewById(R.id.g3FilterPhotoView);
            styleTabLayout = (TabLayout) inflate.findViewById(R.id.tabLayoutStyle);
            styleRecyclerView = (RecyclerView) inflate.findViewById(R.id.recyclerViewStyle);
            inflate.findViewById(R.id.imageViewCloseWings).setOnClickListener(new SwitchClickListener(this, 1));
            inflate.findViewById(R.id.imageViewSaveWings).setOnClickListener(new MultiActionClickListener(this, 1));
            this.adjustSeekBar = (SeekBar) inflate.findViewById(R.id.seekbar_adjust);
            adjustSeekBar.setOnSeekBarChangeListener(opacityListener);
            // The opacity seek bar starts hidden.
            adjustSeekBar.setVisibility(View.INVISIBLE);
            inflate.findViewById(R.id.ivCompare).setOnTouchListener(compareTouchListener);

            detectBodyButton = inflate.findViewById(R.id.imageDetectBody);
            detectBodyButton.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 4));

            // post queues this on the UI thread, so it runs once the photo view is attached rather
            // than during inflation.
            photoView.post(new androidx.activity.g_2(this, 16));
            contentRootView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
            String savedFilter = filterPrefs.getString("key_Filter");

            // Use the cached filter data if present, otherwise fetch it when possible
            if (savedFilter != null) {
                EffectDataResponse response = (EffectDataResponse) new Gson().fromJson(savedFilter, EffectDataResponse.class);
                // A null parse result leaves the list empty, and while any cached string exists no
                // network request is made.
                if (response != null) {
                    loadEffects(response);
                }
            } else if (FilterUtils.isNetworkAvailable(activity)) {
                // Loading is shown before the request is enqueued; enqueue returns at once and the
                // result arrives through the callback.
                setLoading(true);
                ResourceService resourceService = new ResourceService();
                resourceService.api.fetchFilters().enqueue(new EffectFilterCallback(new FilterListener(this), resourceService));
            }
        }
        return inflate;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog, by back press or an outside touch, clears the loading overlay so
        // it is not left on screen.
        setLoading(false);
    }

    // Builds the filter items, tabs and list from the effect data
    public final void loadEffects(EffectDataResponse effectDataResponse) {
        ArrayList<ListFolder> listFolder = effectDataResponse.getListFolder();
        // A null or empty folder list returns before anything is built, so no tabs are added and
        // filterAdapter stays null.
        if (listFolder == null || listFolder.size() < 1) {
            return;
        }
        ArrayList<OverlayItem> items = this.filterItems;
        // Position 0 is a blank item with empty URLs and alpha 50, so folder items start at index
        // 1.
        OverlayImage overlayImage = new OverlayImage("", "", "", 1, 50, "");
        items.add(new OverlayItem("", overlayImage, "", false));
        for (int i = 0; i < listFolder.size(); i++) {
            ListFolder folder = listFolder.get(i);
            // A folder without a default alpha falls back to 50.
            int alpha = folder.getDefaultAlpha() == null ? 50 : folder.getDefaultAlpha().intValue();
            // Files are numbered 1 through getTotalFile() inclusive, so a folder with 0 files adds
            // nothing. With folders of 4 and 6 files, their items sit at positions 1-4 and 5-10.
            for (int fileIndex = 1; fileIndex <= folder.getTotalFile(); fileIndex++) {
                String nameFolder = folder.getNameFolder();
                String nameEn = folder.getNameEn();
                String startLink = effectDataResponse.getStartLink();
                String rootFolder = effectDataResponse.getRootFolder();
                String thumbFolder = folder.getThumbFolder();
                String typePreview = folder.getTypePreview();
                // Example: folder "F", thumb folder "T", preview type "jpg" and index 3 give
                // startLink + rootFolder + "/F/T/3.jpg" for the thumbnail and startLink +
                // rootFolder + "/F/3.jpg" for the full image.
                String thumbUrl = startLink + rootFolder + "/" + nameFolder + "/" + thumbFolder + "/" + fileIndex + "." + typePreview;
                String imageUrl = startLink + rootFolder + "/" + nameFolder + "/" + fileIndex + "." + typePreview;
                // The last argument is true only for a folder's first file.
                items.add(new OverlayItem(nameFolder, new OverlayImage(nameEn, thumbUrl, imageUrl, 1, alpha, ""), folder.getNameFolder(), fileIndex == 1));
            }
        }
        // Tabs are added in folder order, so tab index i matches listFolder index i; both
        // listeners below depend on that.
        for (int i = 0; i < listFolder.size(); i++) {
            TabLayout tabLayout = this.styleTabLayout;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(listFolder.get(i).getNameEn());
            tabLayout.addTab(tab);
        }
        // This is integer division: if j0_2.b were 1080, each item would be 154 pixels wide, with
        // the remainder dropped.
        final int itemWidth = androidx.lifecycle.j0_2.b / visibleItemCount;
        BgSelectListener selectListener = new PickerSelectListener() {
            @Override
            public final void onPickPhoto() {
                PickerLaunchTask action = new PickerLaunchTask(this, 0);
                activity.getResources().getString(R.string.dialog_permission_storage);
                // Hands PickerLaunchTask to runWithPermissions together with the storage
                // permission list, so the launch is tied to that permission request.
                activity.runWithPermissions(action, BaseEditActivity.getStoragePermissions());
            }

            @Override
            public final void onItemSelected(int i, String str) {
                FilterFragment fragment = FilterFragment.this;
                // Items that are not selectable are ignored, and tapping the already selected
                // position does nothing, so the same image is not reloaded.
                if (fragment.filterAdapter.items.get(i).selectable) {
                    FilterAdapter adapter = fragment.filterAdapter;
                    if (i == adapter.selectedPosition) {
                        return;
                    }
                    fragment.loadImage(i, adapter.items.get(i).image.imageUrl);
                }
            }
        };
        FilterAdapter filterAdapter = new FilterAdapter(activity, itemWidth, selectListener);
        this.filterAdapter = filterAdapter;
        ArrayList<OverlayItem> adapterItems = filterAdapter.items;
        adapterItems.clear();
        adapterItems.addAll(items);
        filterAdapter.notifyDataSetChanged();
        // -1 leaves nothing selected, so the first tap on any item, including position 0, passes
        // the same-position check.
        this.filterAdapter.setSelectedPosition(-1);
        // Orientation 0 is horizontal.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 0, false);
        styleRecyclerView.setLayoutManager(linearLayoutManager);
        styleRecyclerView.setHasFixedSize(true);
        styleRecyclerView.setAdapter(this.filterAdapter);

        styleRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                int position = layoutManager.findFirstVisibleItemPosition();
                // State 1 is SCROLL_STATE_DRAGGING, so the sync happens only when a user drag
                // starts, using the first item visible at that moment. Scrolls caused by tab
                // selection never reach it.
                if (newState != 1) return;
                OverlayItem overlayItem = filterItems.get(position);
                if (overlayItem.skipTabSync) {
                    return;
                }
                // If no folder name matches the item's group, tab 0 is chosen.
                int tabIndex = 0;
                for (int i = 0; i < listFolder.size(); i++) {
                    if (listFolder.get(i).getNameFolder().equals(overlayItem.groupName)) {
                        tabIndex = i;
                        break;
                    }
                }
                styleTabLayout.setScrollPosition(tabIndex, 0.0f, true, true);
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }
        });
        this.styleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                ListFolder selectedFolder = listFolder.get(tab.getPosition());
                FilterAdapter filterAdapter = FilterFragment.this.filterAdapter;
                String nameFolder = selectedFolder.getNameFolder();
                // Scans the adapter linearly for the first item of the tapped folder; position
                // stays -1 if none matches.
                int position = -1;
                int i = 0;
                while (true) {
                    if (i >= filterAdapter.items.size()) {
                        break;
                    } else if (filterAdapter.items.get(i).folderName.equals(nameFolder)) {
                        position = i;
                        break;
                    } else {
                        i++;
                    }
                }
                // Offsetting by one item width leaves one item's space before the folder's first
                // item, instead of pinning it to the left edge.
                linearLayoutManager.scrollToPositionWithOffset(position, itemWidth);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * The list's listener; PickerLaunchTask reaches the fragment through fragment.
     */
    public abstract class PickerSelectListener implements BgSelectListener {
        public final FilterFragment fragment = FilterFragment.this;
    }

    public final void loadImage(int i, String str) {
        // Loading is turned on before the request starts; nothing in this method turns it off.
        setLoading(true);
        // Hardware bitmaps are disallowed so the result's pixels can be read and drawn into a
        // software Canvas.
        RequestOptions options = new RequestOptions().disallowHardwareConfig().priority(Priority.IMMEDIATE);
        BaseRequestOptions request = Glide.with(activity).asBitmap().load(str);
        int size = AppConstants.imageSize;
        // override asks Glide for an image sized to the imageSize square, and the position i is
        // passed on to OverlayImageTarget with the request.
        RequestBuilder requestBuilder = ((RequestBuilder) request.override(size, size)).apply(options);
        requestBuilder.into(new OverlayImageTarget(this, i));
    }

    public final void setLoading(boolean z) {
        // Goes through runOnUiThread so it can be called from any thread; on the UI thread the
        // runnable runs immediately.
        activity.runOnUiThread(new com.applovin.impl.sdk.a.h_2(2, this, z));
    }

    /**
     * Shows loading in onPreExecute, captures contentRootView to a bitmap in doInBackground, and
     * passes the result on in onPostExecute.
     */
    public final class CaptureTask extends BackgroundTask {
        public final FilterFragment fragment = FilterFragment.this;

        @Override
        public final Object doInBackground(Object obj) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(obj);
            }
            String path = (String) obj;
            FilterFragment fragment = FilterFragment.this;
            fragment.contentRootView.setDrawingCacheEnabled(true);
            try {
                View view = fragment.contentRootView;
                // ARGB_8888 keeps transparency in the capture. A view that has not been laid out
                // has zero width or height, so createBitmap throws and the catch turns that into a
                // null result.
                Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(createBitmap));
                return createBitmap;
            } catch (Exception e) {
                return null;
            } finally {
                // The drawing cache flag is reset in finally, so it is cleared whether drawing
                // succeeds or throws.
                fragment.contentRootView.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public final void onPostExecute(Object obj) {
            Bitmap bitmap = (Bitmap) obj;
            // A failed capture hides the loading overlay and closes the dialog.
            if (bitmap == null) {
                FilterFragment.this.setLoading(false);
                FilterFragment.this.dismissSafely();
                return;
            }
            // On success the bitmap goes to ShapeBitmapDeliverer through DelayedExecutor with
            // 60000 as the delay argument, and loading stays on in this branch.
            DelayedExecutor.postDelayed(new ShapeBitmapDeliverer(this, bitmap), 60000);
        }

        @Override
        public final void onPreExecute() {
            FilterFragment.this.setLoading(true);
        }
    }
}
