/*
 * Shows a full-screen dialog that renders sourceBitmap as a sketch through ImageFilters, with a
 * horizontal style list, an opacity seek bar and a compare button. The initial render uses style 0
 * at full opacity. Releasing the seek bar runs OpacityTask to re-render currentStyle at the new
 * level. Save runs ImageCaptureTask, which takes the bitmap currently shown in mainImage and
 * schedules ResultCallback2 with it. sourceBitmap must be set before the view is created, and
 * loading changes are always routed through setLoadingState.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.j0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.b.e0_2;
import com.alrotix.zalvinix.photoeditor.R;

import java.util.ArrayList;
import java.util.List;

import app.ads.AdManager;
import app.ads.DelayedExecutor;
import listeners.BlurResultListener;
import app.sketch.SketchAdapter;
import app.sketch.ImageFilters;
import app.sketch.SketchItem;
import tasks.BackgroundTask;

public class SketchFragment extends BaseEditorDialogFragment
{
    public static final int DEFAULT_INDEX = 0;

    /**
     * Serves as both the seek bar maximum and the opacity for the first render, so the bar starts
     * at its right end.
     */
    public final int maxOpacity = 100;
    /**
     * Sizes each style tile at one sixth of j0_2.b.
     */
    public final int columnDivisor = 6;

    public Bitmap sourceBitmap;

    public ImageView mainImage;
    public ImageView originalImage;
    public SeekBar opacitySeekBar;
    public RecyclerView styleList;
    public ConstraintLayout loadingView;
    public BlurResultListener bannerHelper;

    public ImageFilters sketchEngine;
    public SketchAdapter styleAdapter;
    /**
     * The style index passed to renderLevel; OpacityTask reads it when re-rendering.
     */
    public int currentStyle = DEFAULT_INDEX;

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState)
    {
        if(getDialog() != null)
        {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = inflater.inflate(R.layout.fragment_sketch,container,false);
        // The view is still returned after dismissing, because onCreateView must not return null
        // once the layout has been inflated.
        if(sourceBitmap == null || sourceBitmap.isRecycled())
        {
            dismissSafely();
            return view;
        }

        AdManager.showFunctionAds((ViewGroup) view.findViewById(R.id.bannerAdView),
                R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
        loadingView = view.findViewById(R.id.loadingView);

        view.findViewById(R.id.imageViewCloseSplash).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dismissSafely();
            }
        });

        view.findViewById(R.id.imageViewSaveSplash).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // isDoubleClick drops rapid repeat taps, so only one capture task starts per
                // burst.
                if(isDoubleClick()) return;
                new ImageCaptureTask().execute(null);
            }
        });

        mainImage = (ImageView) view.findViewById(R.id.ivMain);
        originalImage = (ImageView) view.findViewById(R.id.ivOriginal);

        mainImage.setImageBitmap(sourceBitmap);
        // Both views start with the unprocessed source; mainImage is replaced by the sketch render
        // a few lines later.
        originalImage.setImageBitmap(sourceBitmap);

        view.findViewById(R.id.ivCompare).setOnTouchListener(compareTouchListener);

        ImageFilters.FilterParams params = new ImageFilters.FilterParams(activity,sourceBitmap);
        sketchEngine = new ImageFilters(params);

        opacitySeekBar = (SeekBar) view.findViewById(R.id.sbOpacity);
        styleList = (RecyclerView) view.findViewById(R.id.rvSketch);

        opacitySeekBar.setMax(maxOpacity);
        opacitySeekBar.setProgress(maxOpacity);
        // This first render runs synchronously on the UI thread, before the list is built.
        mainImage.setImageBitmap(sketchEngine.renderLevel(currentStyle,maxOpacity));
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int progress, boolean isTouch)
            {
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar)
            {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar)
            {
                // Rendering only when the drag ends gives one render per gesture instead of one
                // per progress step.
                new OpacityTask().execute(seekBar.getProgress());
            }
        });

        int[] resList = {R.drawable.sketch_style_1, R.drawable.sketch_style_2,
                R.drawable.sketch_style_3, R.drawable.sketch_style_4,
                R.drawable.sketch_style_5};
        // Builds six entries: a "none" entry first, then the five style drawables, of which only
        // the first carries the selected flag.
        List<SketchItem> items = new ArrayList<SketchItem>();
        items.add(new SketchItem(false, R.drawable.ic_none_select));
        for(int i = 0; i < resList.length; i++)
        {
            boolean isSelected = (i == 0);
            SketchItem item = new SketchItem(isSelected, resList[i]);
            items.add(item);
        }
        int itemWidth = j0_2.b / columnDivisor;
        styleAdapter = new SketchAdapter(activity,itemWidth,new ProgressListener(this));
        styleAdapter.items.clear();
        styleAdapter.items.addAll(items);
        styleAdapter.notifyDataSetChanged();

        // select the first entry and refresh the old and new positions
        int previous = styleAdapter.selectedPosition;
        styleAdapter.previousPosition = previous;
        styleAdapter.selectedPosition = 0;
        if(previous != -1)
        {
            styleAdapter.notifyItemChanged(previous);
        }
        int selected = styleAdapter.selectedPosition;
        if(selected != -1)
        {
            styleAdapter.notifyItemChanged(selected);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false);
        styleList.setLayoutManager(layoutManager);
        // The list's size does not depend on its content, so item changes do not trigger a
        // relayout of the RecyclerView.
        styleList.setHasFixedSize(true);
        styleList.setAdapter(styleAdapter);
        return view;
    }

    public final class OpacityTask extends BackgroundTask
    {
        @Override
        public final void onPreExecute()
        {
            setLoadingState(true);
        }

        @Override
        public final Object doInBackground(Object o)
        {
            Bitmap result;
            // The argument is the seek bar's progress, in the range 0 to maxOpacity.
            Integer opacity = (Integer) o;

            try
            {
                result = sketchEngine.renderLevel(currentStyle,opacity);
            }
            catch(Exception e)
            {
                // Any render failure yields null, so onPostExecute clears loading and leaves the
                // current image in place.
                result = null;
            }
            return result;
        }

        @Override
        public final void onPostExecute(Object o)
        {
            Bitmap result = (Bitmap) o;
            if(result == null)
            {
                setLoadingState(false);
                return;
            }
            setLoadingState(false);
            mainImage.setImageBitmap(result);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final CompareTouchListener compareTouchListener = new CompareTouchListener(this);

    public final class ImageCaptureTask extends BackgroundTask
    {
        public final SketchFragment fragment = SketchFragment.this;

        @Override
        public final void onPreExecute()
        {
            setLoadingState(true);
        }

        @Override
        public final Object doInBackground(Object o)
        {
            Bitmap result;
            String filename = (String) o;

            try
            {
                // Throws if mainImage has no drawable or holds a non-bitmap drawable; the catch
                // turns either case into null.
                result = ((BitmapDrawable) mainImage.getDrawable()).getBitmap();
            }
            catch(Exception e)
            {
                result = null;
            }
            return result;
        }

        @Override
        public final void onPostExecute(Object output)
        {
            Bitmap result = (Bitmap) output;
            if(result == null)
            {
                setLoadingState(false);
                // Without a bitmap there is nothing to hand on, so the dialog closes.
                dismissSafely();
                return;
            }

            // Loading is not cleared on this path here; the bitmap goes to ResultCallback2 via
            // DelayedExecutor.schedule with 60000.
            DelayedExecutor.schedule(new ResultCallback2(this,result),60000);
        }
    }

    /**
     * Marshals the loading-view change onto the UI thread so that task callbacks and onCancel can
     * call it from any thread.
     */
    public final void setLoadingState(boolean state)
    {
        activity.runOnUiThread(new e0_2(2,this,state));
    }

    /**
     * Cancelling mid-render or mid-capture would otherwise leave the loading view showing.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog)
    {
        setLoadingState(false);
    }
}
