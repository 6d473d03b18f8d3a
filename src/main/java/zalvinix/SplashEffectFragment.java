/*
 * Lets the user paint between a full-colour image and a desaturated copy of it, inside a dialog
 * fragment. originalBitmap must be set before the view is created; onCreateView then builds the
 * grey copy, wires the size and opacity seek bars and hands both bitmaps to drawingView before
 * calling its init. Seek bar moves update both the brushView preview and drawingView's brush, and
 * onColorChanged rebuilds a tinted overlay. brushView, sizeSeekBar and backupBitmap are static and
 * are cleared in onDestroyView.
 */
package zalvinix;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdManager;
import adapters.filter;
import app.common.ClickActionListener;
import compat.ColorResources;
import listeners.BlurResultListener;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.draw.SplashBrushView;
import com.alrotix.zalvinix.photoeditor.function.draw.SplashView;

public class SplashEffectFragment extends BaseEditorDialogFragment implements SeekBar.OnSeekBarChangeListener, filter.FilterListener {
    public static Bitmap backupBitmap;
    public static SplashBrushView brushView;
    public Bitmap originalBitmap;
    public Bitmap grayBitmap;

    public SeekBar opacitySeekBar;
    public ImageView colorButton, zoomButton, grayButton, personButton;

    public ConstraintLayout loadingView;

    public static SeekBar sizeSeekBar;
    public TextView opacityValue, sizeValue;

    public SplashView drawingView;

    public BlurResultListener presenter;

    /**
     * Returns a new bitmap drawn through a zero-saturation colour matrix and leaves the source
     * untouched. ARGB_4444 keeps only 4 bits per channel, so the copy has coarser colour steps
     * than the source.
     */
    public static Bitmap toGrayscale(Bitmap bmpOriginal) {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        Bitmap bmpGrayscale = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas c = new Canvas(bmpGrayscale);
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(f);
        c.drawBitmap(bmpOriginal, 0, 0, paint);
        return bmpGrayscale;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }
        View v = inflater.inflate(R.layout.fragment_splash_effect, container, false);
        // Without a usable source the view is returned unwired, so every view field below stays
        // null.
        if (originalBitmap == null || originalBitmap.isRecycled()) {
            dismissSafely();
            return v;
        }
        AdManager.showFunctionAds(v.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
        loadingView = v.findViewById(R.id.loadingView);

        brushView = v.findViewById(R.id.brushView);
        drawingView = v.findViewById(R.id.drawingImageView);
        grayBitmap = toGrayscale(originalBitmap);
        if (grayBitmap == null || grayBitmap.isRecycled()) {
            dismissSafely();
        }
        colorButton = v.findViewById(R.id.imageViewColor);
        grayButton = v.findViewById(R.id.imageViewGray);
        personButton = v.findViewById(R.id.imageViewPersion);
        zoomButton = v.findViewById(R.id.imageViewZoom);
        sizeValue = v.findViewById(R.id.textViewSizeValue);
        opacityValue = v.findViewById(R.id.textViewOpacityValue);
        sizeSeekBar = v.findViewById(R.id.seekBarSize);
        opacitySeekBar = v.findViewById(R.id.seekBarOpacity);
        // Listeners are attached before the setProgress calls, so those calls run
        // onProgressChanged whenever they change a value, before drawingView.init.
        sizeSeekBar.setMax(100);
        opacitySeekBar.setMax(240);
        sizeSeekBar.setOnSeekBarChangeListener(this);
        opacitySeekBar.setOnSeekBarChangeListener(this);
        // This is the inverse of the formula in onProgressChanged: a brush size of 40 (sizeRatio
        // times sizeBase) gives progress 30. Progress 0 therefore means size 10.
        sizeSeekBar.setProgress((int) Math.round(drawingView.sizeRatio * drawingView.sizeBase) - 10);
        opacitySeekBar.setProgress(drawingView.opacity);
        drawingView.setColorBitmap(originalBitmap);
        drawingView.setGrayBitmap(grayBitmap);
        drawingView.setSeekBarSize(sizeSeekBar);
        drawingView.init();
        (v.findViewById(R.id.imageViewSaveSplash)).setOnClickListener(new ExportClickListener(this));
        (v.findViewById(R.id.imageViewCloseSplash)).setOnClickListener(new CloseClickListener(this));
        (personButton = v.findViewById(R.id.imageViewPersion)).setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 4));
        (v.findViewById(R.id.imageViewColor)).setOnClickListener(new ResetClickListener(this));
        (v.findViewById(R.id.imageViewGray)).setOnClickListener(new ColorSelectClickListener(this));
        (v.findViewById(R.id.imageViewReset)).setOnClickListener(new ClickActionListener(this, 6));
        (v.findViewById(R.id.imageViewFit)).setOnClickListener(new SplashSizeClickListener(this));
        (v.findViewById(R.id.imageViewZoom)).setOnClickListener(new ColorTabClickListener(this));
        // Posting queues the runnable on the view's message queue, so it runs after this method
        // has returned the view.
        drawingView.post(new SegmentationRunnable(this));
        return v;
    }

    @Override
    public void onColorChanged(filter.ColorItem f) {
        // The grey copy is rebuilt from the original each time, so repeated colour picks do not
        // stack tints.
        grayBitmap = toGrayscale(originalBitmap);
        Canvas canvas = new Canvas(grayBitmap);
        Paint paint = new Paint();
        // Each channel is scaled by its own byte of the chosen colour divided by 256. For example,
        // 0xFF808080 gives 0.5 for red, green and blue and about 0.996 for alpha.
        paint.setColorFilter(new ColorMatrixColorFilter(new float[]{
                ((f.color >> 16) & 0xFF) / 256.0f, 0, 0, 0, 0, // red
                0, ((f.color >> 8) & 0xFF) / 256.0f, 0, 0, 0, // green
                0, 0, (f.color & 0xFF) / 256.0f, 0, 0, // blue
                0, 0, 0, ((f.color >> 24) & 0xFF) / 256.0f, 0  // alpha
        }));
        // The bitmap is drawn onto its own canvas, which tints it in place.
        canvas.drawBitmap(grayBitmap, 0, 0, paint);
        drawingView.overlayBitmap = grayBitmap;
        // The current matrix values are copied into matrixValues before the redraw, so
        // refreshBitmap reads the up-to-date transform.
        drawingView.matrix.getValues(drawingView.matrixValues);
        drawingView.refreshBitmap();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A back press or outside tap goes through the same path as closing without the loading
        // view.
        dismissDialog(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // These static fields are cleared so they do not keep this destroyed view's widgets and
        // bitmap alive.
        brushView = null;
        sizeSeekBar = null;
        backupBitmap = null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == opacitySeekBar) {
            // The preview brush is switched out of erase mode and takes the raw progress (0–240)
            // as its alpha.
            brushView.isErase = false;
            brushView.setShapeRadiusRatio(drawingView.sizeRatio);
            brushView.shape.paint.setAlpha(opacitySeekBar.getProgress());
            brushView.invalidate();
            // Stored opacity is the progress plus 15, so the range is 15–255, with max 240 mapping
            // to full alpha 255.
            drawingView.opacity = progress + 15;
            drawingView.updateBrush();
            // The displayed percentage is truncated. For example, progress 120 of 240 shows 50.
            opacityValue.setText(String.valueOf((int) ((progress / (float) opacitySeekBar.getMax()) * 100f)));
        }
        if (seekBar == sizeSeekBar) {
            drawingView.sizeRatio = (float) (sizeSeekBar.getProgress() + 10) / drawingView.sizeBase;
            drawingView.updateBrush();
            // The label shows the progress, which is 10 less than the size actually applied on the
            // line above.
            sizeValue.setText(String.valueOf(progress));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Runs on the UI thread, so it can be called from background work.
     */
    public void dismissDialog(boolean showLoading) {
        activity.runOnUiThread(new LoadingRunnable(this, showLoading, 1));
    }

    /**
     * Highlights the colour button, resets the other two buttons, and switches drawingView to mode
     * 0 with the unmodified original as its overlay.
     */
    public void selectColorMode() {
        colorButton.setBackgroundResource(R.drawable.background_selected_color);
        zoomButton.setBackgroundResource(R.drawable.background_unselected);
        grayButton.setBackgroundResource(R.drawable.background_unselected);
        colorButton.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.mainColor));
        zoomButton.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));
        grayButton.setColorFilter(ColorResources.ColorCompat.getColor(activity, R.color.textColorPrimary));
        drawingView.mode = 0;
        drawingView.overlayBitmap = originalBitmap;
        drawingView.matrix.getValues(drawingView.matrixValues);
        drawingView.refreshBitmap();
    }
}
