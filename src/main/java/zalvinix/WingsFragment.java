/*
 * Shows a full-screen dialog that places wing images behind and in front of the subject photo,
 * then saves the composed view. newInstance sets the bitmap, folder and callback before showing
 * the dialog. onCreateView wires the views and loads the wing catalogue from cached JSON or from
 * the network. populateSpiral turns that catalogue into list items and tabs and keeps the two in
 * step while scrolling. The eraser button goes through EraseActivity with request code 1024 and
 * the static pendingBitmap, and saving draws rootLayout into a bitmap in SaveWingsTask.
 */
package zalvinix;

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

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mediamakerapp.libs.resource.api.models.spiral.ListFolderSpiral;
import com.mediamakerapp.libs.resource.api.models.spiral.SpiralResponse;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.EraseActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import app.adapters.BackgroundAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import tasks.BackgroundTask;
import background.BackgroundItem;
import background.BackgroundListener;
import config.AdConfig;
import app.dispatch.DelegatingCallback;
import model.ImageSource;
import listeners.BlurResultListener;
import app.remote.LoadingHelper;
import remote.ResourceCallback;
import app.remote.ResourceService;
import app.tasks.TaskRunnable;
import utils.FilterUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class WingsFragment extends BaseEditorDialogFragment implements BackgroundListener {
    /**
     * Divisor for the list item size computed in populateSpiral.
     */
    public final int spanCount = 7;
    public Bitmap sourceBitmap;
    public String folderName = "Wings";
    public RelativeLayout rootLayout;
    public ImageView objectView, backEndView, frontEndView, backgroundView;
    public RecyclerView wingsList;
    public BackgroundAdapter wingAdapter;
    /**
     * Every wing item built by populateSpiral, in catalogue order. The scroll listener indexes it
     * by adapter position, so it has to match the adapter's items.
     */
    public final ArrayList<BackgroundItem> wingItems = new ArrayList<>();
    public BlurResultListener editCallback;
    public LoadingHelper loadingHelper;
    public TabLayout tabLayout;
    /**
     * Static, so it outlives the trip to the erase screen. It is read in onActivityResult after a
     * successful return from request 1024.
     */
    public static Bitmap pendingBitmap;
    public Bitmap resultBitmap;
    public ConstraintLayout loadingView;
    public Bitmap cachedBitmap = null;
    public Bitmap tempBitmap = null;
    /**
     * The list rows' names (StickerClickListener) for wingAdapter and for the back and front wing
     * views.
     */
    public BackgroundAdapter backgroundAdapter;
    public ImageView mainImageView, overlayView;

    /**
     * Shows both wing layers only when both bitmaps are present. If either one is null, both views
     * keep their current state.
     */
    public static void showImages(WingsFragment fragment, Bitmap backBitmap, Bitmap frontBitmap) {
        if (frontBitmap != null && backBitmap != null) {
            fragment.frontEndView.setVisibility(View.VISIBLE);
            fragment.backEndView.setVisibility(View.VISIBLE);
            fragment.frontEndView.setImageBitmap(frontBitmap);
            fragment.backEndView.setImageBitmap(backBitmap);
        }
    }

    /**
     * The fields are assigned before showSafely, so onCreateView sees them. onCreateView dismisses
     * the dialog on a null or recycled bitmap.
     */
    public static void newInstance(PhotoEditorActivityNew photoEditorActivity, String folder, Bitmap bitmap, DelegatingCallback delegatingCallback) {
        WingsFragment wingsFragment = new WingsFragment();
        wingsFragment.sourceBitmap = bitmap;
        wingsFragment.folderName = folder;
        wingsFragment.editCallback = delegatingCallback;
        wingsFragment.showSafely(photoEditorActivity.getSupportFragmentManager(), WingsFragment.class.getName());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // -1 is Activity.RESULT_OK. Only the eraser's request code 1024 together with a pending
        // bitmap updates the subject view and resultBitmap.
        if (resultCode == -1) {
            Bitmap inputBitmap = EraseActivity.originalBitmap;
            if (requestCode == 1024 && pendingBitmap != null) {
                Bitmap bitmap = pendingBitmap;
                resultBitmap = bitmap;
                objectView.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (getDialog() != null) {
            // Feature 1 and flag 1024 are Window.FEATURE_NO_TITLE and
            // WindowManager.LayoutParams.FLAG_FULLSCREEN, requested before any content is set.
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_spiral, viewGroup, false);
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return inflate;
        }
        AdConfig adConfig = AdManager.INSTANCE;
        AdManager.showFunctionAds(inflate.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
        this.loadingHelper = new LoadingHelper(this.activity);
        loadingView = inflate.findViewById(R.id.loadingView);
        rootLayout = inflate.findViewById(R.id.relativeLayoutRootView);
        backgroundView = inflate.findViewById(R.id.imageViewBackGround);
        objectView = inflate.findViewById(R.id.imageViewObject);
        backEndView = inflate.findViewById(R.id.imageViewBackEnd);
        frontEndView = inflate.findViewById(R.id.imageViewFrontEnd);
        // mainImageView and overlayView refer to the back and front wing views themselves, not to
        // separate views.
        mainImageView = backEndView;
        overlayView = frontEndView;
        this.tabLayout = inflate.findViewById(R.id.tabLayoutStyle);
        this.wingsList = inflate.findViewById(R.id.recyclerViewWings);
        inflate.findViewById(R.id.imageViewCloseWings).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 3));
        inflate.findViewById(R.id.image_view_eraser).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps are ignored. The source bitmap reaches EraseActivity through its
                // static fields, and the result comes back to onActivityResult under request code
                // 1024.
                if (WingsFragment.this.isDoubleClick()) {
                    return;
                }
                Bitmap bitmap = WingsFragment.this.sourceBitmap;
                if (bitmap != null) {
                    EraseActivity.originalBitmap = bitmap;
                    EraseActivity.skipSegmentation = false;
                    Intent intent = new Intent(WingsFragment.this.activity, EraseActivity.class);
                    intent.putExtra("openFrom", "openFromWing");
                    WingsFragment.this.startActivityForResult(intent, 1024);
                }
            }
        });
        inflate.findViewById(R.id.imageViewSaveWings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (WingsFragment.this.isDoubleClick()) {
                    return;
                }
                // Each accepted tap runs a new SaveWingsTask, which shows the loading view, draws
                // the layout and hands on the result.
                WingsFragment.SaveWingsTask saveWingsTask = WingsFragment.this.new SaveWingsTask();
                saveWingsTask.execute(null);
            }
        });
        ((SeekBar) inflate.findViewById(R.id.seekbarOpacity)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (WingsFragment.this.backEndView != null && WingsFragment.this.frontEndView != null) {
                    // Progress maps to alpha at 0.01 per step, so 75 gives 0.75. Both wing layers
                    // fade together, and the subject view is left untouched.
                    float alpha = ((float) progress) * 0.01f;
                    WingsFragment.this.backEndView.setAlpha(alpha);
                    WingsFragment.this.frontEndView.setAlpha(alpha);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        objectView.post(new androidx.lifecycle.t_2(this, 12));
        // A catalogue cached under key_Spiral is used without any network call. Only when nothing
        // is cached and the device is online is the catalogue fetched, with the loading view shown
        // first. Offline with no cache, the list stays empty.
        String cachedJson = loadingHelper.getString("key_Spiral");
        if (cachedJson != null) {
            SpiralResponse spiralResponse = (SpiralResponse) new Gson().fromJson(cachedJson, SpiralResponse.class);
            // A null parse result leaves the list empty.
            if (spiralResponse != null) {
                populateSpiral(spiralResponse);
            }
        } else if (FilterUtils.isOnline(activity)) {
            setLoading(true);
            ResourceService resourceService = new ResourceService();
            SpiralListener spiralListener = new SpiralListener(this);
            resourceService.api.getSpiral().enqueue(new ResourceCallback(spiralListener, resourceService));
        }
        return inflate;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Hides the loading view whenever the dialog is cancelled.
        setLoading(false);
    }

    /**
     * All items are built before any UI work. An empty folder list does nothing at all.
     */
    public final void populateSpiral(SpiralResponse spiralResponse) {
        ArrayList listFolder = spiralResponse.getListFolder();
        if (listFolder.size() != 0) {
            Iterator it = listFolder.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ListFolderSpiral listFolderSpiral = (ListFolderSpiral) it.next();
                if (listFolderSpiral == null) {
                    // A null folder entry ends the method here, so no tabs, adapter or listeners
                    // are set up.
                    return;
                }
                // Files are numbered from 1 to getTotalFile(). A folder with 3 files yields items
                // 1, 2 and 3, and a total of 0 yields none.
                for (int index = 1; index <= listFolderSpiral.getTotalFile(); index++) {
                    StringBuilder thumbBuilder = new StringBuilder();
                    String separator = "/";
                    // The start link and the root folder are joined directly, with no separator
                    // between them. For example, start s/, root r, folder n, thumb folder t, index
                    // 3 and type png give s/r/n/t/3.png.
                    thumbBuilder.append(spiralResponse.getStartLink());
                    thumbBuilder.append(spiralResponse.getRootFolder());
                    thumbBuilder.append(separator);
                    thumbBuilder.append(listFolderSpiral.getNameFolder());
                    thumbBuilder.append(separator);
                    thumbBuilder.append(listFolderSpiral.getThumbFolder());
                    thumbBuilder.append(separator);
                    thumbBuilder.append(index);
                    String dot = ".";
                    thumbBuilder.append(dot);
                    thumbBuilder.append(spiralResponse.getTypePhoto());
                    String thumbUrl = thumbBuilder.toString();
                    StringBuilder backBuilder = new StringBuilder();
                    backBuilder.append(spiralResponse.getStartLink());
                    backBuilder.append(spiralResponse.getRootFolder());
                    backBuilder.append(separator);
                    backBuilder.append(listFolderSpiral.getNameFolder());
                    backBuilder.append(separator);
                    backBuilder.append(listFolderSpiral.getImageFolder());
                    backBuilder.append(separator);
                    // Back and front images sit in the image folder. The backend or frontend
                    // prefix is joined to the index with no separator, so prefix b, index 3 and
                    // type png end in b3.png.
                    backBuilder.append(spiralResponse.getBackend());
                    backBuilder.append(index);
                    backBuilder.append(dot);
                    backBuilder.append(spiralResponse.getTypePhoto());
                    String backUrl = backBuilder.toString();
                    StringBuilder frontBuilder = new StringBuilder();
                    frontBuilder.append(spiralResponse.getStartLink());
                    frontBuilder.append(spiralResponse.getRootFolder());
                    frontBuilder.append(separator);
                    frontBuilder.append(listFolderSpiral.getNameFolder());
                    frontBuilder.append(separator);
                    frontBuilder.append(listFolderSpiral.getImageFolder());
                    frontBuilder.append(separator);
                    frontBuilder.append(spiralResponse.getFrontend());
                    frontBuilder.append(index);
                    frontBuilder.append(dot);
                    frontBuilder.append(spiralResponse.getTypePhoto());
                    // Only index 1 is flagged as first, which marks where each folder begins; the
                    // scroll listener depends on that flag.
                    this.wingItems.add(new BackgroundItem(listFolderSpiral.getNameFolder(), new ImageSource(listFolderSpiral.getNameEn(), thumbUrl, backUrl, frontBuilder.toString()), listFolderSpiral.getNameFolder(), index == 1));
                }
            }
            // Adds one tab per folder, in the same order as the items, each labelled with
            // getNameEn().
            for (int tabIndex = 0; tabIndex < listFolder.size(); tabIndex++) {
                TabLayout.Tab tab = this.tabLayout.newTab();
                tab.setText(((ListFolderSpiral) listFolder.get(tabIndex)).getNameEn());
                this.tabLayout.addTab(tab);
            }
            // Integer division by spanCount, so 1000 gives 142. The same size is used as the
            // scroll offset when a tab is picked.
            final int itemSize = androidx.lifecycle.j0_2.b / this.spanCount;
            // Orientation 0 is horizontal, and the layout is not reversed.
            final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.activity, 0, false);
            this.wingsList.setLayoutManager(linearLayoutManager);
            this.wingAdapter = new BackgroundAdapter(this.activity, itemSize, this);
            this.backgroundAdapter = this.wingAdapter;
            this.wingsList.setAdapter(this.wingAdapter);
            ArrayList<BackgroundItem> adapterItems = this.wingAdapter.items;
            // The adapter's own list is refilled from wingItems, and -1 leaves no item selected.
            adapterItems.clear();
            adapterItems.addAll(this.wingItems);
            this.wingAdapter.notifyDataSetChanged();
            this.wingAdapter.setSelectedPosition(-1);
            this.tabLayout.post(new TaskRunnable(this, 11, listFolder));
            this.wingsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    if (layoutManager != null) {
                        int firstPosition = layoutManager.findFirstVisibleItemPosition();
                        // State 1 is SCROLL_STATE_DRAGGING, so the tab is synced only when the
                        // user starts dragging. When the first visible item begins a folder,
                        // nothing happens. Any other item moves the tab indicator to the folder
                        // whose name matches the item's folderName, or to tab 0 when none matches.
                        if (newState == 1) {
                            BackgroundItem backgroundItem = WingsFragment.this.wingItems.get(firstPosition);
                            if (!backgroundItem.isFirst) {
                                int tabIndex = 0;
                                for (int index = 0; index < listFolder.size(); index++) {
                                    if (((ListFolderSpiral) listFolder.get(index)).getNameFolder().equals(backgroundItem.folderName)) {
                                        tabIndex = index;
                                        break;
                                    }
                                }
                                WingsFragment.this.tabLayout.setScrollPosition(tabIndex, 0.0f, true, true);
                            }
                        }
                    }
                }

                @Override
                public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                }
            });
            this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public final void onTabReselected(TabLayout.Tab tab) {
                }

                @Override
                public final void onTabSelected(TabLayout.Tab tab) {
                    // Finds the first adapter item in the chosen folder by groupName and scrolls
                    // it to itemSize pixels from the list start. With no match, the position stays
                    // -1.
                    ListFolderSpiral listFolderSpiral = (ListFolderSpiral) listFolder.get(tab.getPosition());
                    ArrayList<BackgroundItem> items = WingsFragment.this.wingAdapter.items;
                    String nameFolder = listFolderSpiral.getNameFolder();
                    int position = -1;
                    for (int index = 0; index < items.size(); index++) {
                        if (items.get(index).groupName.equals(nameFolder)) {
                            position = index;
                            break;
                        }
                    }
                    linearLayoutManager.scrollToPositionWithOffset(position, itemSize);
                }

                @Override
                public final void onTabUnselected(TabLayout.Tab tab) {
                }
            });
        }
    }

    public final void setLoading(boolean loading) {
        // Always posts to the UI thread, so it can be called from any thread, including the save
        // task.
        this.activity.runOnUiThread(new com.applovin.impl.sdk.a.h_2(3, this, loading));
    }

    /** The list rows' name for setLoading. */
    public final void showProgress(boolean loading) {
        setLoading(loading);
    }

    public final class SaveWingsTask extends BackgroundTask {
        public final WingsFragment fragment = WingsFragment.this;

        @Override
        public final Object doInBackground(Object obj) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(obj);
            }
            // The drawing cache is turned on only for the capture and is turned off in finally,
            // even if drawing throws.
            rootLayout.setDrawingCacheEnabled(true);
            Bitmap bitmap;
            try {
                View view = rootLayout;
                // The bitmap takes the laid-out view's size. A zero width or height makes
                // createBitmap throw, which is caught and becomes a null result.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
            } catch (Exception e) {
                return null;
            } finally {
                rootLayout.setDrawingCacheEnabled(false);
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object obj) {
            final Bitmap bitmap = (Bitmap) obj;
            // A failed capture hides the loading view and closes the dialog without delivering
            // anything.
            if (bitmap == null) {
                setLoading(false);
                dismissSafely();
                return;
            }
            // The captured bitmap goes to ContourBitmapDeliverer through DelayedExecutor.schedule
            // with 60000 as the second argument. The loading view stays shown at this point.
            DelayedExecutor.schedule(new ContourBitmapDeliverer(this, bitmap), 60000);
        }

        @Override
        public final void onPreExecute() {
            // Shows the loading view before the capture starts.
            setLoading(true);
        }
    }
}
