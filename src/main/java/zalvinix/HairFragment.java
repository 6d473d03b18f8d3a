/*
 * Shows a full-screen dialog that colors labelled regions of originalBitmap and can capture the
 * composed result. applyMask turns a per-pixel label array into a colored mask, passes it through
 * a GPUImage tone curve and blends it over the original into backEndImage. backEndImage's alpha is
 * driven by the seek bar. SnapshotTask draws contentRoot into a bitmap and hands it to
 * ResultCallback. setLoadingState moves loading changes onto the UI thread, so the tasks and
 * onCancel may call it from anywhere. originalBitmap must be set before the view is created; if it
 * is missing or recycled, the dialog dismisses itself at once.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.m_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.exoplayer2.a.d0_2;
import com.applovin.impl.a.a.b.a.d_2;
import com.alrotix.zalvinix.photoeditor.R;

import app.adapters.ColorArrayAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import listeners.BlurResultListener;
import filter.ToneCurve;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import runnables.UiStateRunnable;
import tasks.BackgroundTask;
import listeners.RecyclerTouchListener;
import utils.BeautyUtils;

public class HairFragment extends BaseEditorDialogFragment
{
    public static final int DEFAULT_VALUE = 0;

    public byte[] maskData = null;
    /**
     * Used both as the pixel color for mask label 1 and as the tint multiplier in applyMask. At
     * its default of 0, label-1 pixels come out fully transparent and the tint zeroes every RGB
     * channel.
     */
    public int selectedColor = 0;
    public Bitmap originalBitmap;
    public Bitmap coloredBitmap;
    public ImageView objectImage;
    public ImageView backEndImage;
    public RelativeLayout contentRoot;
    public BlurResultListener bannerHelper;
    public ConstraintLayout loadingView;

    @Override
    public View onCreateView(LayoutInflater inflater,@Nullable  ViewGroup container,@Nullable  Bundle savedInstanceState)
    {
        if(getDialog() != null)
        {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        final View view = inflater.inflate(R.layout.fragment_hair,container,false);
        // The view is still returned after dismissing, because onCreateView must not return null
        // once the layout has been inflated.
        if(originalBitmap == null || originalBitmap.isRecycled())
        {
            dismissSafely();
            return view;
        }
        AdManager.showFunctionAds((ViewGroup) view.findViewById(R.id.bannerAdView),
                R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
        loadingView = view.findViewById(R.id.loadingView);
        contentRoot = view.findViewById(R.id.mContentRootView);

        objectImage = view.findViewById(R.id.imageViewObject);
        backEndImage = view.findViewById(R.id.imageViewBackEnd);
        // Starts the colored layer almost transparent (35 of 255) until the seek bar is moved.
        backEndImage.setImageAlpha(35);

        int[] colors = BeautyUtils.colors;

        final RecyclerView recycler = view.findViewById(R.id.recyclerViewStyle);
        recycler.setLayoutManager(new LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false));
        ColorArrayAdapter adapter = new ColorArrayAdapter(colors);
        recycler.setAdapter(adapter);
        RecyclerTouchListener touchListener = new RecyclerTouchListener(activity,
                new d0_2(this,colors,adapter));
        recycler.addOnItemTouchListener(touchListener);

        backEndImage.post(new m_2(this,5));
        view.findViewById(R.id.imageViewCloseWings).setOnClickListener(new ActionClickListener(this,2));
        view.findViewById(R.id.imageViewSaveWings).setOnClickListener(new d_2(this,3));

        SeekBar seekbar = view.findViewById(R.id.seekbar_adjust);
        seekbar.setOnSeekBarChangeListener(alphaListener);
        return view;
    }

    public final SeekBar.OnSeekBarChangeListener alphaListener = new SeekBar.OnSeekBarChangeListener()
    {
        @Override
        @SuppressLint("WrongConstant")
        public final void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser)
        {
            // Inverts the progress: 0 gives full opacity (255) and 100 gives 155, so moving the
            // bar right fades the colored layer.
            backEndImage.setImageAlpha(255 - progress);
        }

        @Override
        public final void onStartTrackingTouch(SeekBar seekBar) {}
        @Override
        public final void onStopTrackingTouch(SeekBar seekBar) {}
    };

    /**
     * Captures what the user currently sees in contentRoot as a single bitmap for the result
     * callback.
     */
    public final class SnapshotTask extends BackgroundTask
    {
        public final HairFragment outer = HairFragment.this;

        @Override
        public final void onPreExecute()
        {
            setLoadingState(true);
        }

        @Override
        public final Object doInBackground(Object param)
        {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if(Looper.myLooper() != Looper.getMainLooper())
            {
                return onMainThread(param);
            }
            String name = (String) param;
            // The drawing cache is turned back off in the finally block, so it is never left
            // enabled, even when the bitmap cannot be created.
            contentRoot.setDrawingCacheEnabled(true);

            Bitmap bitmap;
            try
            {
                View view = contentRoot;
                // createBitmap throws if contentRoot has not been laid out yet (width or height
                // 0); the catch turns that into a null result.
                bitmap = Bitmap.createBitmap(view.getWidth(),view.getHeight(),Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                view.draw(canvas);
            }
            catch(Exception e)
            {
                bitmap = null;
            }
            finally
            {
                contentRoot.setDrawingCacheEnabled(false);
            }
            return bitmap;
        }

        @Override
        public final void onPostExecute(Object output)
        {
            // A null snapshot clears loading and closes the dialog. On success the bitmap goes to
            // ResultCallback via DelayedExecutor.schedule with 60000, and loading is not cleared
            // on this path here.
            Bitmap bitmap = (Bitmap) output;
            if(bitmap == null)
            {
                setLoadingState(false);
                dismissSafely();
            }
            else
            {
                DelayedExecutor.schedule(new ResultCallback(this,bitmap),60000);
            }
        }
    }

    /**
     * Expects one label byte per pixel of bitmap, in row-major order, and builds the overlay at
     * bitmap's size while the output canvas uses originalBitmap's size.
     */
    public final void applyMask(byte[] mask,Bitmap bitmap)
    {
        if(bitmap == null)
        {
            Toast.makeText(activity,R.string.txt_not_load_detect_fail,Toast.LENGTH_SHORT).show();
            return;
        }
        // A missing mask returns silently, whereas a missing bitmap shows the failure toast above.
        if(mask == null) return;

        // map each mask label to a display color
        int[] pixels = new int[mask.length];
        for(int i = 0; i < mask.length; i++)
        {
            switch(mask[i])
            {
                case 1:
                    pixels[i] = selectedColor;
                    break;
                case 2:
                    pixels[i] = Color.BLUE;
                    break;
                case 3:
                    pixels[i] = Color.DKGRAY;
                    break;
                case 4:
                    pixels[i] = Color.YELLOW;
                    break;
                case 5:
                    pixels[i] = Color.LTGRAY;
                    break;
                case 6:
                    pixels[i] = Color.CYAN;
                    break;
                case 7:
                    pixels[i] = Color.RED;
                    break;
                case 8:
                    pixels[i] = Color.GRAY;
                    break;
                case 9:
                    pixels[i] = Color.MAGENTA;
                    break;
                case 10:
                    pixels[i] = Color.GREEN;
                    break;
                // Label 0 and any unknown value map to 0, a fully transparent ARGB pixel, so those
                // areas leave the original untouched.
                default:
                    pixels[i] = 0;
                    break;
            }
        }

        // Uses stride = width and offset 0, so mask.length must be at least width*height (a 4x3
        // bitmap needs 12 labels); a shorter array makes createBitmap throw.
        Bitmap mask2 = Bitmap.createBitmap(pixels,0,bitmap.getWidth(),bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);

        if(mask2 != null)
        {
            // Keeps the untinted, unfiltered label-colored mask.
            coloredBitmap = mask2;
            // The original is drawn first so that the mask is blended on top of it, not over an
            // empty bitmap.
            Bitmap result = Bitmap.createBitmap(originalBitmap.getWidth(),originalBitmap.getHeight(),originalBitmap.getConfig());
            Bitmap maskWithOverlap = mask2;
            // tint the filtered mask and blend it over the original
            Paint paint1 = new Paint();
            paint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.OVERLAY));
            // LightingColorFilter multiplies each RGB channel by selectedColor's channel/255 and
            // adds nothing. For example, 0xFFFF0000 keeps red and zeroes green and blue; alpha is
            // left unchanged.
            paint1.setColorFilter(new LightingColorFilter(selectedColor,0));

            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(originalBitmap,0.0f,0.0f,null);

            Bitmap adjustedBitmap = null;
            try
            {
                GPUImage gpuImage = new GPUImage(activity);
                gpuImage.setFilter(new ToneCurve(0.15f,0));
                gpuImage.setImage(maskWithOverlap);
                // Any exception or OutOfMemoryError from GPUImage is swallowed and leaves
                // adjustedBitmap null.
                adjustedBitmap = gpuImage.getBitmapWithFilterApplied(maskWithOverlap);
            }
            catch(Exception | OutOfMemoryError ex)
            {
            }

            // When filtering failed, no overlay is drawn and backEndImage shows just the original.
            if(adjustedBitmap != null)
            {
                canvas.drawBitmap(adjustedBitmap,0.0f,0.0f,paint1);
            }
            backEndImage.setImageBitmap(result);
        }
        else
        {
            Toast.makeText(activity,R.string.txt_not_load_detect_fail,Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Posts the change through runOnUiThread, because the task callbacks and onCancel may run off
     * the UI thread.
     */
    public final void setLoadingState(boolean isLoading)
    {
        activity.runOnUiThread(new UiStateRunnable(1,this,isLoading));
    }

    /**
     * Cancelling the dialog mid-task would otherwise leave the loading view showing.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog)
    {
        setLoadingState(false);
    }
}
