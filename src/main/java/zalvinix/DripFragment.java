/*
 * Runs a full-screen drip-effect editor dialog. onCreateView wires three drip layers and a tool
 * strip that switches between style, color and background panels. It loads 31 style images named
 * 1.png to 31.png, then fills the background panel through applyDripResponse, either from a cached
 * JSON response or from a network fetch. The background list and its tab strip are linked: picking
 * a tab scrolls the list, and dragging the list can move the tab indicator. The eraser hands
 * sourceBitmap to EraseActivity through a static field and reads the result back from the static
 * pendingBitmap under request code 1024, while saving runs CaptureTask, which draws
 * backgroundFrame into a new bitmap and passes it on.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.zw;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mediamakerapp.libs.resource.api.models.drip.BackgroundDripItem;
import com.mediamakerapp.libs.resource.api.models.drip.DripResponse;
import com.mediamakerapp.libs.resource.api.models.drip.ListFolderBackgroundDrip;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.editor.PDripView;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.utils.DripFrameLayout;

import java.util.ArrayList;

import listeners.ImagePickListener;
import listeners.StyleSelectListener;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import app.adapters.BgAdapter;
import app.adapters.ColorOptionAdapter;
import app.adapters.ColorOptionAdapter.OptionListener;
import app.adapters.DripAdapter;
import app.remote.DripCallback;
import app.remote.LoadingHelper;
import app.remote.ResourceService;
import tasks.BackgroundTask;
import compat.ColorResources;
import dimens.DimensionUtils;
import touch.DripTouchListener;
import utils.FilterUtils;
import utils.ImageLoader;
import models.DripItem;
import listeners.BlurResultListener;

public class DripFragment extends BaseEditorDialogFragment implements StyleSelectListener, ImagePickListener, OptionListener {
    /**
     * Image the editor works on. It must be set and not recycled before onCreateView, which
     * otherwise dismisses the dialog, and the eraser passes it to EraseActivity.
     */
    public Bitmap sourceBitmap;
    public Bitmap dripBitmap;

    public DripFrameLayout backgroundFrame;

    public PDripView styleDripView;
    public PDripView imageDripView;
    public PDripView backgroundDripView;

    public ImageView styleImageView;
    public ImageView colorImageView;
    public ImageView backgroundImageView;

    public RecyclerView styleRecyclerView;
    public DripAdapter styleAdapter;

    public RecyclerView colorRecyclerView;

    public ConstraintLayout backgroundContainer;
    public RecyclerView backgroundRecyclerView;

    /**
     * Style file names 1.png through 31.png, built in onCreateView and copied into styleAdapter.
     */
    public final ArrayList<String> imageNames = new ArrayList<>();
    /**
     * Background entries in adapter order: a placeholder at index 0, then every file of every
     * folder. The scroll listener indexes this list with adapter positions, which works because
     * BgAdapter is filled from it.
     */
    public final ArrayList<DripItem> backgroundItems = new ArrayList<>();

    /**
     * Static, so it outlives this instance and is shared by every DripFragment. onActivityResult
     * reads it after the eraser returns and ignores the result while it is null.
     */
    public static Bitmap pendingBitmap;

    public LoadingHelper preferenceStore;

    public BgAdapter backgroundAdapter;

    public TabLayout styleTabLayout;
    public ConstraintLayout loadingView;
    public BlurResultListener callback;

    /**
     * Cancelling the dialog, for example during the network fetch, clears the loading view that
     * the fetch or CaptureTask turned on.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        setLoading(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return is handled. For request code 1024 from the eraser, the static
        // pendingBitmap becomes the new drip image.
        if (resultCode != Activity.RESULT_OK) return;

        Bitmap sharedBitmap = EraseActivity.originalBitmap;
        if (requestCode == 1024) {
            if (pendingBitmap == null) return;
            Bitmap dripBitmap = pendingBitmap;
            this.dripBitmap = dripBitmap;
            imageDripView.setImageBitmap(dripBitmap);
            ImageLoader.loadBitmap(this.activity, "drip/style/" + styleAdapter.assetNames.get(styleAdapter.selectedPosition) + ".webp");
            "none".equals(styleAdapter.assetNames.get(0));
        }
    }

    @Override 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which is
        // why it happens at the start of onCreateView.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final View view = inflater.inflate(R.layout.fragment_drip, container, false);

        // Without a usable bitmap nothing is wired up: the inflated view is returned bare and the
        // dialog dismisses itself.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }

        AdManager.showFunctionAds((ViewGroup)view.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);

        // This store supplies the cached key_Drip JSON read further down.
        preferenceStore = new LoadingHelper(this.activity);

        loadingView    = (ConstraintLayout)view.findViewById(R.id.loadingView);
        styleDripView  = (PDripView)view.findViewById(R.id.dripViewStyle);
        imageDripView  = (PDripView)view.findViewById(R.id.dripViewImage);
        backgroundDripView = (PDripView)view.findViewById(R.id.dripViewBackground);
        backgroundFrame = (DripFrameLayout)view.findViewById(R.id.frameLayoutBackground);
        styleImageView = (ImageView)view.findViewById(R.id.imageViewStyle);
        backgroundImageView = (ImageView)view.findViewById(R.id.imageViewBg);
        colorImageView = (ImageView)view.findViewById(R.id.imageViewColor);
        LinearLayout linearLayoutStyle = (LinearLayout)view.findViewById(R.id.linearLayoutStyle);

        // Only the style and image layers get touch handling, each with its own DripTouchListener
        // instance; the background layer gets none.
        styleDripView.setOnTouchListenerCustom(new DripTouchListener());
        imageDripView.setOnTouchListenerCustom(new DripTouchListener());

        view.findViewById(R.id.imageViewCloseDrip).setOnClickListener(new View.OnClickListener() { // 닫기버튼
            public void onClick(View view) {
                dismissSafely();
            }
        });

        view.findViewById(R.id.imageViewSaveDrip).setOnClickListener(new View.OnClickListener() { // 내보내기버튼
            public void onClick(View view) {
                // Guards against starting a second CaptureTask from a quick repeat tap.
                if (isDoubleClick()) return;
                new CaptureTask().execute(null);
            }
        });

        int i;
        // Produces 31 names, 1.png to 31.png, which become the style list below; the first,
        // drip/1.png, is shown initially.
        for (i = 1; i <= 31; i++) {
            imageNames.add(i + ".png");
        }

        colorRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewColor);
        androidx.emoji2.text.n_2.c(0, colorRecyclerView);
        colorRecyclerView.setAdapter(new ColorOptionAdapter(this));

        styleRecyclerView = (RecyclerView)view.findViewById(R.id.recyclerViewStyle);
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));

        backgroundContainer   = (ConstraintLayout)view.findViewById(R.id.contraintViewBackground);
        backgroundRecyclerView    = (RecyclerView)view.findViewById(R.id.recyclerViewBackground);
        backgroundRecyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));

        styleTabLayout        = (TabLayout)view.findViewById(R.id.tabLayoutStyle);

        // The three tool buttons act as a radio group. The tapped one gets the selected background
        // and mainColor tint, the other two are reset to unselected with textColorPrimary, and
        // only its own panel stays visible.
        styleImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                styleImageView.setBackgroundResource(R.drawable.background_selected_color);
                colorImageView.setBackgroundResource(R.drawable.background_unselected);
                backgroundImageView.setBackgroundResource(R.drawable.background_unselected);

                styleImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.mainColor));
                colorImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));
                backgroundImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));

                styleRecyclerView.setVisibility(View.VISIBLE);
                backgroundContainer.setVisibility(View.GONE);
                colorRecyclerView.setVisibility(View.GONE);
            }
        });

        colorImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                colorImageView.setBackgroundResource(R.drawable.background_selected_color);
                styleImageView.setBackgroundResource(R.drawable.background_unselected);
                backgroundImageView.setBackgroundResource(R.drawable.background_unselected);

                colorImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.mainColor));
                styleImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));
                backgroundImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));

                styleRecyclerView.setVisibility(View.GONE);
                backgroundContainer.setVisibility(View.GONE);
                colorRecyclerView.setVisibility(View.VISIBLE);
            }
        });

        view.findViewById(R.id.imageViewEraser).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The bitmap reaches EraseActivity through static fields rather than the intent,
                // and request code 1024 is what onActivityResult checks for.
                if (activity.isDoubleClick() || sourceBitmap == null) return;
                EraseActivity.originalBitmap = sourceBitmap;
                EraseActivity.skipSegmentation = false;
                final Intent intent = new Intent(activity, EraseActivity.class);
                intent.putExtra("openFrom", "openFromDrip");
                startActivityForResult(intent, 1024);
            }
        });

        // Same radio-group pattern for the background panel; R.id.imageViewBg is the view already
        // held in backgroundImageView.
        view.findViewById(R.id.imageViewBg).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                backgroundImageView.setBackgroundResource(R.drawable.background_selected_color);
                colorImageView.setBackgroundResource(R.drawable.background_unselected);
                styleImageView.setBackgroundResource(R.drawable.background_unselected);

                backgroundImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.mainColor));
                colorImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));
                styleImageView.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));

                styleRecyclerView.setVisibility(View.GONE);
                backgroundContainer.setVisibility(View.VISIBLE);
                colorRecyclerView.setVisibility(View.GONE);
            }
        });

        imageDripView.post(new androidx.activity.g_2(this, 15));

        styleAdapter = new DripAdapter(this.activity);
        styleAdapter.listener = this;
        styleRecyclerView.setAdapter(styleAdapter);

        // Replaces the adapter's names with the 31 built above and refreshes the list, so position
        // i maps to file i+1 .png.
        DripAdapter adapter = styleAdapter;
        adapter.assetNames.clear();
        adapter.assetNames.addAll(imageNames);
        adapter.notifyDataSetChanged();

        String styleAssetName = "drip/" + styleAdapter.assetNames.get(0);
        Bitmap styleFirstBitmap = ImageLoader.loadBitmap(this.activity, styleAssetName);
        // If the first style fails to load, styleDripView keeps whatever image it had.
        if (styleFirstBitmap != null) styleDripView.setImageBitmap(styleFirstBitmap);

        // A cached response saved under key_Drip is used without touching the network. Only when
        // none is cached is the API called, and when offline the background panel stays empty and
        // no loading view is shown.
        String dripJson = preferenceStore.get("key_Drip");
        if (dripJson != null) {
            DripResponse response = (DripResponse)new Gson().fromJson(dripJson, DripResponse.class);
            if (response != null) {
                applyDripResponse(response);
            }
        } else {
            if (!FilterUtils.isNetworkAvailable(this.activity)) {
                return view;
            }
            // Loading is shown before the request is queued; DripFetchListener holds this fragment
            // so the callback can reach it.
            setLoading(true);
            ResourceService service = new ResourceService();
            DripFetchListener listener = new DripFetchListener(this);
            service.api.getDrip().enqueue(new DripCallback(listener, service));
        }
        return view;
    }

    @Override 
    public void onStyleSelected(int position) {
        // The position indexes styleAdapter's names. The entry named none keeps the current style
        // image, while any other name replaces it with the loaded bitmap.
        String name = "drip/" + styleAdapter.assetNames.get(position);
        Bitmap bitmap = ImageLoader.loadBitmap(this.activity, name);
        if (!"none".equals(styleAdapter.assetNames.get(position))) {
            styleDripView.setImageBitmap(bitmap);
        }
    }

    /**
     * Builds the background list and its tabs from the response, and does nothing when the
     * response has no background or no folders. Items are appended to backgroundItems, and the
     * adapter then receives everything that list holds.
     */
    public final void applyDripResponse(DripResponse response) {
        BackgroundDripItem background = response.getBackground();
        if (background == null) return;

        ArrayList<ListFolderBackgroundDrip> folders = background.getListFolderBackground();
        if (folders.size() == 0) return;

        int folderIdx;
        int subIdx;
        ListFolderBackgroundDrip folder;
        String thumbUrl;
        String fullUrl;

        // Index 0 is a placeholder with empty fields, so file n of the first folder sits at
        // position n. For two folders of 3 and 2 files the list has 6 items, and positions 1 and 4
        // are marked first in folder.
        backgroundItems.add(new DripItem("", new zw("", "", ""), "", false));

        for (folderIdx = 0; folderIdx < folders.size(); folderIdx++) {
            folder = folders.get(folderIdx);
            for (subIdx = 1; subIdx <= folder.getTotalFile(); subIdx++) {
                // Both URLs join startLink, rootFolder and the path segments. For file 2 the
                // thumbnail ends in nameFolder/thumbFolder/2.typePhoto, and the full image drops
                // the thumbFolder segment.
                thumbUrl = response.getStartLink() + response.getRootFolder() + "/" + background.getNameFolder() + "/" + folder.getNameFolder() + "/" + folder.getThumbFolder() + "/" + subIdx + "." + response.getTypePhoto();
                fullUrl = response.getStartLink() + response.getRootFolder() + "/" + background.getNameFolder() + "/" + folder.getNameFolder() + "/" + subIdx + "." + response.getTypePhoto();
                backgroundItems.add(new DripItem(folder.getNameEn(), new zw(folder.getNameEn(), thumbUrl, fullUrl), folder.getNameFolder(), subIdx == 1));
            }
        }

        // Tabs are added in folder order, so tab index i corresponds to folders.get(i), which both
        // listeners below rely on.
        for (folderIdx = 0; folderIdx < folders.size(); folderIdx++) {
            TabLayout.Tab tab = styleTabLayout.newTab();
            tab.setText(folders.get(folderIdx).getNameEn());
            styleTabLayout.addTab(tab);
        }

        // 60 dp in pixels serves both as BgAdapter's item size and as the offset when a tab
        // scrolls the list.
        final int itemSize = DimensionUtils.dpToPx(this.activity, 60);
        final LinearLayoutManager linear = new LinearLayoutManager(this.activity, 0, false);
        backgroundRecyclerView.setLayoutManager(linear);
        backgroundAdapter = new BgAdapter(this.activity, itemSize, this);
        backgroundRecyclerView.setAdapter(backgroundAdapter);

        BgAdapter bgAdapter = backgroundAdapter;
        bgAdapter.items.clear();
        bgAdapter.items.addAll(backgroundItems);
        bgAdapter.notifyDataSetChanged();

        backgroundRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView, int state) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                if (linearLayoutManager == null) return;
                int i = linearLayoutManager.findFirstVisibleItemPosition();

                // State 1 is RecyclerView's dragging state. When a drag starts, the folder of the
                // first visible item is looked up and the indicator is moved with
                // setScrollPosition, which does not select the tab, so onTabSelected does not
                // scroll the list back. An item marked firstInFolder moves nothing, and the
                // placeholder matches no folder unless one has an empty nameFolder, so it falls
                // back to tab 0.
                switch (state) {
                    case 1:
                        DripItem item = backgroundItems.get(i);
                        if (item.firstInFolder) return;
                        int tabIdx = 0;
                        int i2 = 0;
                        while (i2 < folders.size()) {
                            if (((ListFolderBackgroundDrip)folders.get(i2)).getNameFolder().equals(item.folderName)) { tabIdx = i2; break; }
                            i2++;
                        }
                        styleTabLayout.setScrollPosition(tabIdx, 0.0f, true, true);
                        return;
                    case 0: case 2: default: return;
                }
            }

            @Override
            public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
        });

        // Picking a tab scrolls to the first adapter item whose folderName equals that folder's
        // nameFolder. If none matches, -1 is passed on unchanged.
        styleTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public final void onTabReselected(TabLayout.Tab tab) {}

            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                int idx = tab.getPosition();
                ListFolderBackgroundDrip folder = folders.get(idx);
                BgAdapter adapter = backgroundAdapter;
                String targetFolder = folder.getNameFolder();
                int targetPosition = -1;
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).folderName.equals(targetFolder)) {
                        targetPosition = i;
                        break;
                    }
                }
                // The offset is one item width from the list's start, so the folder's first item
                // lands one slot in rather than at the edge.
                linear.scrollToPositionWithOffset(targetPosition, itemSize);
            }

            @Override
            public final void onTabUnselected(TabLayout.Tab tab) {}
        });
    }

    /**
     * Posts VisibilityRunnable to the UI thread, so it can be called from CaptureTask, network
     * callbacks or onCancel on any thread.
     */
    public final void setLoading(boolean boolean0) {
        activity.runOnUiThread(new VisibilityRunnable(this, boolean0, 1));
    }

    public final class CaptureTask extends BackgroundTask {
        public final DripFragment fragment = DripFragment.this;

        @Override
        public final Object doInBackground(Object object0) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(object0);
            }
            // A width or height of 0, for example before layout, makes createBitmap throw; that is
            // caught and null is returned. The finally block turns the drawing cache back off on
            // every path.
            backgroundFrame.setDrawingCacheEnabled(true);
            try {
                Bitmap bitmap = Bitmap.createBitmap(backgroundFrame.getWidth(), backgroundFrame.getHeight(), Bitmap.Config.ARGB_8888);
                backgroundFrame.draw(new Canvas(bitmap));
                return bitmap;
            } catch (Exception unused) {
                return null;
            } finally {
                backgroundFrame.setDrawingCacheEnabled(false);
            }
        }

        @Override
        public final void onPostExecute(Object object) {
            Bitmap bitmap = (Bitmap)object;
            // A null capture hides loading and closes the editor without delivering anything.
            if (bitmap == null) {
                setLoading(false);
                dismissSafely();
                return;
            }
            // Loading is not cleared on this path; the bitmap is handed to FilterResultCallback
            // through DelayedExecutor.
            DelayedExecutor.execute(new FilterResultCallback(this, bitmap), 60000);
        }

        @Override
        public final void onPreExecute() {
            setLoading(true);
        }
    }
}
