/*
 * Full-screen editor dialog that layers a chosen color and a downloaded style image over drip
 * views, then saves the composed result. onCreateView wires up the views and fills the style list.
 * It uses JSON cached under "key_Pixlab" when present; otherwise, if the network is available, it
 * sends a request that PixlabListener answers. Tapping a style loads its image with Glide into
 * styleDripView. Saving renders dripFrameLayout to a bitmap on the UI thread, and
 * SaveResultRunnable later hands that bitmap to resultListener and dismisses.
 */
package zalvinix;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.mediamakerapp.libs.resource.api.models.pixlab.PixlabItem;
import com.mediamakerapp.libs.resource.api.models.pixlab.PixlabResponse;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.editor.PDripView;
import com.alrotix.zalvinix.photoeditor.utils.DripFrameLayout;

import adapters.PixlabAdapter;
import adapters.filter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import app.remote.LoadingHelper;
import app.remote.PixlabCallback;
import app.remote.ResourceService;
import listeners.BlurResultListener;
import model.ThumbItem;
import utils.FilterUtils;
import tasks.BackgroundTask;
import touch.DripTouchListener;
import listener.ColorHost;

import java.util.ArrayList;

public class PixlabFragment extends BaseEditorDialogFragment implements ColorHost, filter.FilterListener {
    /**
     * Static input image; it must be set, and not recycled, before the dialog is created, or
     * onCreateView dismisses at once.
     */
    public static Bitmap sourceBitmap;

    public BlurResultListener resultListener;
    public ConstraintLayout loadingView;
    public RecyclerView styleRecyclerView;
    public PixlabAdapter styleAdapter;
    public DripFrameLayout dripFrameLayout;

    /**
     * Filled by showPixlabResponse; the adapter's items are copied from this list, so a clicked
     * position indexes into it directly.
     */
    public final ArrayList<ThumbItem> thumbItems = new ArrayList<>();
    public PDripView colorDripView;
    public PDripView styleDripView;
    public PDripView backDripView;
    public LoadingHelper dataCache;
    /**
     * Base image that onColorChanged tints; it starts as null.
     */
    public Bitmap previewBitmap = null;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog's content is set, so the window is configured
        // here, ahead of inflation.
        if(getDialog()!=null){
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = inflater.inflate(R.layout.fragment_pixlab, container, false);
        // Without a usable source image the dialog is dismissed and the bare layout is returned,
        // with no listeners or loads set up.
        if (sourceBitmap == null || sourceBitmap.isRecycled()){
            dismissSafely();
            return view;
        }
        AdManager.showFunctionAds((ViewGroup) view.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
        dataCache = new LoadingHelper(activity);
        loadingView = view.findViewById(R.id.loadingView);

        colorDripView = view.findViewById(R.id.dripViewColor);
        styleDripView = view.findViewById(R.id.dripViewStyle);
        backDripView = view.findViewById(R.id.dripViewBack);
        dripFrameLayout = view.findViewById(R.id.frameLayoutBackground);

        backDripView.setOnTouchListenerCustom(new DripTouchListener());
        view.findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissSafely();
            }
        });
        view.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PixlabSaveTask().execute(null);
            }
        });
        //setup recycler view
        RecyclerView colorRecyclerView = view.findViewById(R.id.recyclerViewColor);
        colorRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        colorRecyclerView.setAdapter(new filter(this));
        colorRecyclerView.setVisibility(View.VISIBLE);

        styleRecyclerView = view.findViewById(R.id.recyclerViewStyle);
        styleRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));


        // post queues this on the UI thread, so it runs only after onCreateView has returned.
        backDripView.post(new com.applovin.exoplayer2.a.l_2(this, 12));

        // A cached list takes priority, so the network is queried only when nothing is stored
        // under this key; with no cache and no network the style list stays empty.
        String styleData = dataCache.get("key_Pixlab");
        if (styleData != null){
            PixlabResponse resourceList = (PixlabResponse) new Gson().fromJson(styleData, PixlabResponse.class);
            if (resourceList != null ){
                showPixlabResponse(resourceList);
            }
        } else if (FilterUtils.isNetworkAvailable(activity)){
            setLoading(true);
            ResourceService service = new ResourceService();
            PixlabListener listener = new PixlabListener(this);
            service.api.getPixlab().enqueue(new PixlabCallback(listener, service));
        }
        return view;
    }

    @Override
    public final void onColorChanged(filter.ColorItem item) {
        // The copy is mutable so a Canvas can draw into it; previewBitmap must be set before the
        // first color is chosen, because it is dereferenced here.
        Bitmap tempBitmap = previewBitmap.copy(previewBitmap.getConfig(), true);
        Paint paint = new Paint();
        // Each channel becomes source times color channel / 255 plus the matching channel of 1,
        // which is blue only. Example: a pixel (128,128,128) with color 0xFF0000 gives (128,0,1).
        paint.setColorFilter(new LightingColorFilter(item.color, 1));
        Canvas canvas = new Canvas(tempBitmap);
        canvas.drawBitmap(tempBitmap, 0, 0, paint);
        colorDripView.setImageBitmap(tempBitmap);
        // The same color goes to the frame background, to the color view's background and, as a
        // tint, to styleDripView.
        dripFrameLayout.setBackgroundColor(item.color);
        colorDripView.setBackgroundColor(item.color);
        styleDripView.setColorFilter(item.color);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        setLoading(false);
    }

    @Override
    public final void onItemClick(int position) {
        ThumbItem thumbItem = thumbItems.get(position);
        String url = thumbItem.url;
        // Loading stays on until StyleImageCallback reports success or failure.
        setLoading(true);
        RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.IMMEDIATE);
        Glide.with(activity).asBitmap().load(url).apply(requestOptions)
                .listener(new StyleImageCallback(this, position)).into(styleDripView);
    }

    public final void showPixlabResponse(PixlabResponse resourceList) {
        PixlabItem itemPixlab = resourceList.getPixlab();
        if (itemPixlab == null){
            return;
        }
        // Adds one entry for each file numbered 1 to getTotalFile(). Each link is startLink +
        // rootFolder + "/" + folder + "/" + i + "." + typePhoto, with the thumb folder for the
        // thumbnail and the name folder for the full image. A total of 3 adds files 1, 2 and 3; a
        // total of 0 adds nothing.
        for (int i = 1; i <= itemPixlab.getTotalFile(); i++) {
            String linkThumb = resourceList.getStartLink() + resourceList.getRootFolder() + "/" +
                    itemPixlab.getThumbFolder() + "/" + i + "." + resourceList.getTypePhoto();
            String linkItem = resourceList.getStartLink() + resourceList.getRootFolder() + "/" +
                    itemPixlab.getNameFolder() + "/" + i + "." + resourceList.getTypePhoto();
            itemPixlab.getNameEn();
            ThumbItem item = new ThumbItem(linkThumb, linkItem);
            thumbItems.add(item);
        }
        // Each call creates a new adapter and replaces its items with the whole thumbItems list.
        styleAdapter = new PixlabAdapter(activity);
        styleAdapter.listener = this;
        styleRecyclerView.setAdapter(styleAdapter);
        ArrayList<ThumbItem> items = styleAdapter.items;
        items.clear();
        items.addAll(thumbItems);
        styleAdapter.notifyDataSetChanged();
    }

    public final void setLoading(boolean enable) {
        // runOnUiThread lets network and Glide callbacks call this from any thread.
        activity.runOnUiThread(new VisibilityRunnable2(this, enable,1));
    }

    public final class PixlabSaveTask extends BackgroundTask {
        // Enclosing fragment, for callbacks declared outside this class.
        final PixlabFragment owner = PixlabFragment.this;

        @Override
        public final Object doInBackground(Object path) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(path);
            }
            Bitmap bitmap;
            dripFrameLayout.setDrawingCacheEnabled(true);
            try {
                // The bitmap takes the layout's current size; a zero width or height makes
                // createBitmap throw, which is caught here and turned into a null result.
                bitmap = Bitmap.createBitmap(dripFrameLayout.getWidth(), dripFrameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                dripFrameLayout.draw(canvas);
            } catch (Exception e) {
                return null;
            } finally {
                // The drawing cache is switched off again on every path, including the failure
                // return.
                dripFrameLayout.setDrawingCacheEnabled(false);
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap bitmap = (Bitmap) result;
            // A failed capture clears loading and closes the dialog without delivering any result.
            if (bitmap == null){
                setLoading(false);
                dismissSafely();
                return;
            }
            // The bitmap reaches resultListener only when DelayedExecutor runs SaveResultRunnable,
            // not here.
            DelayedExecutor.postDelayed(new SaveResultRunnable(this,bitmap), 60000);
        }
        @Override
        public final void onCancelled() {
            setLoading(false);
        }
    }
}
