/*
 * Full-screen dialog for brush-based blurring of sourceBitmap, which must be set and not recycled
 * before the view is created, or the dialog dismisses itself. On creation it stores
 * a3_2.k(sourceBitmap, blurRadius) as blurredBitmap and hands both bitmaps, the two seek bars and
 * the brush preview to a BlurView. The size bar sets the brush radius in both the preview and the
 * BlurView. The blur bar sets the preview alpha and the radius, and on release a BlurTask
 * recomputes blurredBitmap off the UI thread and then resets the view through applyBlurState.
 * setLoading posts the overlay change to the UI thread.
 */
package zalvinix;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ads.AdManager;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.draw.BlurBrushView;
import com.alrotix.zalvinix.photoeditor.function.draw.BlurView;
import listeners.BlurResultListener;
import runnables.IndexedRunnable;
import tasks.BackgroundTask;

public class BlurFragment extends BaseEditorDialogFragment implements SeekBar.OnSeekBarChangeListener {
    public static final int DEFAULT_STATE = 0;
    /**
     * Input image; set by the caller before the dialog is shown and used as the view's colour
     * layer.
     */
    public Bitmap sourceBitmap;
    public BlurBrushView brushView;
    public BlurView blurView;
    /**
     * Replaced by BlurTask only when a recomputation returns a non-null bitmap.
     */
    public Bitmap blurredBitmap;
    public Bitmap extraBitmap;
    public ImageView eraserButton;
    public ImageView blurButton;
    public ImageView zoomButton;
    public SeekBar sizeSeekBar;
    public SeekBar blurSeekBar;
    public TextView sizeValueText;
    public TextView blurValueText;
    public ConstraintLayout loadingView;
    public BlurResultListener listener;
    public ImageView detectBodyButton;

    /**
     * Resets the view after a blur recompute: eraser button highlighted, the source bitmap put
     * back as the shader, zoom reset to 1 and the view redrawn.
     */
    public static void applyBlurState(BlurFragment fragment) {
        fragment.eraserButton.setBackgroundResource(R.drawable.background_selected_color);
        fragment.blurButton.setBackgroundResource(R.drawable.background_unselected);
        fragment.zoomButton.setBackgroundResource(R.drawable.background_unselected);
        fragment.eraserButton.setColorFilter(ContextCompat.getColor(fragment.activity, R.color.mainColor));
        fragment.blurButton.setColorFilter(ContextCompat.getColor(fragment.activity, R.color.textColorPrimary));
        fragment.zoomButton.setColorFilter(ContextCompat.getColor(fragment.activity, R.color.textColorPrimary));
        fragment.blurView.sourceBitmap = fragment.sourceBitmap;
        fragment.blurView.updateShader();
        fragment.blurView.scale = 1.0f;
        fragment.blurView.updateScale();
        fragment.blurView.redraw();
        BlurView blurView = fragment.blurView;
        try {
            // Stroke width is brushSize times the shared multiplier; an exception here is ignored,
            // so the reset above still counts as done.
            blurView.paint.setStrokeWidth(blurView.brushSize * BlurView.strokeMultiplier);
        } catch (Exception e) {
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Feature 1 (no title) must be requested before content is added; flag 1024 makes the
            // dialog window full screen.
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }
        View inflate = inflater.inflate(R.layout.fragment_blur_effect, container, false);
        Bitmap bitmap = this.sourceBitmap;
        // Controls are only set up for a usable source; otherwise the dialog dismisses below but
        // the inflated view is still returned.
        if (bitmap != null && !bitmap.isRecycled()) {
            AdManager.showFunctionAds((ViewGroup) inflate.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
            this.loadingView = (ConstraintLayout) inflate.findViewById(R.id.loadingView);
            BlurView blurView = (BlurView) inflate.findViewById(R.id.drawingImageView);
            this.blurView = blurView;
            // If this result is null or recycled, no controls or listeners are bound, yet the view
            // is returned without dismissing.
            Bitmap blurred = com.google.android.gms.internal.ads.a3_2.k(this.sourceBitmap, blurView.blurRadius);
            this.blurredBitmap = blurred;
            if (blurred != null && !blurred.isRecycled()) {
                this.detectBodyButton = (ImageView) inflate.findViewById(R.id.imageDetectBody);
                this.eraserButton = (ImageView) inflate.findViewById(R.id.imageViewEraser);
                this.blurButton = (ImageView) inflate.findViewById(R.id.imageViewBlur);
                this.zoomButton = (ImageView) inflate.findViewById(R.id.imageViewZoom);
                this.sizeSeekBar = (SeekBar) inflate.findViewById(R.id.seekBarSize);
                this.blurSeekBar = (SeekBar) inflate.findViewById(R.id.seekBarBlur);
                this.sizeValueText = (TextView) inflate.findViewById(R.id.textViewSizeValue);
                this.blurValueText = (TextView) inflate.findViewById(R.id.textViewBlurValue);
                BlurBrushView blurBrushView = (BlurBrushView) inflate.findViewById(R.id.brushView);
                this.brushView = blurBrushView;
                // Initial preview ratio from the layout's default progress, e.g. 25 of max 100
                // gives 0.25, before progress is overwritten below.
                blurBrushView.setShapeRadiusRatio(((float) this.sizeSeekBar.getProgress()) / ((float) this.sizeSeekBar.getMax()));
                // Inverts the size mapping (offset and scale), truncated to an int.
                this.sizeSeekBar.setProgress((int) (this.blurView.brushSize * this.blurView.scale) - 10);
                // Progress is set before the listeners are attached, so onProgressChanged does not
                // fire for these initial values.
                this.blurSeekBar.setProgress(this.blurView.blurRadius);
                this.sizeSeekBar.setOnSeekBarChangeListener(this);
                this.blurSeekBar.setOnSeekBarChangeListener(this);
                BlurView blurView2 = this.blurView;
                // Both bitmaps must be set on the view before updateShader rebuilds its shader
                // from them.
                blurView2.setColorBitmap(this.sourceBitmap);
                blurView2.setBlurBitmap(this.blurredBitmap);
                BlurView blurView3 = this.blurView;
                blurView3.setSeekBarSize(sizeSeekBar);
                BlurView blurView4 = this.blurView;
                blurView4.setSeekBarBlur(blurSeekBar);
                BlurView blurView5 = this.blurView;
                BlurBrushView blurBrushView2 = this.brushView;
                blurView5.setBrushView(blurBrushView2);
                this.blurView.updateShader();
                inflate.findViewById(R.id.imageViewSaveBlur).setOnClickListener(new ShareClickListener(this));
                this.detectBodyButton.setOnClickListener(new SwitchClickListener(this, 0));
                inflate.findViewById(R.id.imageViewCloseBlur).setOnClickListener(new BackClickListener(this));
                inflate.findViewById(R.id.imageViewEraser).setOnClickListener(new ReturnToMainClickListener(this));
                inflate.findViewById(R.id.imageViewBlur).setOnClickListener(new BlurClickListener(this));
                inflate.findViewById(R.id.imageViewReset).setOnClickListener(new ForwardClickListener(this));
                inflate.findViewById(R.id.imageViewFit).setOnClickListener(new BlurRadiusClickListener(this));
                inflate.findViewById(R.id.imageViewZoom).setOnClickListener(new ZoomClickListener(this));
                // Queued on the view's message queue, so it runs on the UI thread after
                // onCreateView has returned.
                this.blurView.post(new IndexedRunnable(this, 13));
            }
            return inflate;
        }
        // Unusable source: close without showing any editing controls.
        dismissSafely();
        return inflate;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling mid-load clears the overlay and the touch block it sets.
        setLoading(false);
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        // One listener serves both seek bars, told apart by view id.
        if (id == R.id.seekBarBlur) {
            BlurBrushView blurBrushView = this.brushView;
            // In blur mode the preview keeps the current brush size and uses the blur progress as
            // alpha, so its opacity shows strength.
            blurBrushView.sizeMode = false;
            blurBrushView.setShapeRadiusRatio(this.blurView.brushSize);
            this.brushView.style.paint.setAlpha(this.blurSeekBar.getProgress());
            this.brushView.invalidate();
            BlurView blurView = this.blurView;
            // Only the radius changes while dragging; the bitmap is recomputed when tracking
            // stops.
            blurView.blurRadius = progress;
            try {
                blurView.paint.setStrokeWidth(blurView.brushSize * BlurView.strokeMultiplier);
            } catch (Exception e) {
            }
            // Shown as a percentage of max, e.g. progress 30 of max 60 gives 50.
            this.blurValueText.setText(String.valueOf((int) ((((float) progress) / ((float) this.blurSeekBar.getMax())) * 100.0f)));
        } else if (id == R.id.seekBarSize) {
            BlurBrushView blurBrushView2 = this.brushView;
            blurBrushView2.sizeMode = true;
            // Size mode shows the preview fully opaque.
            blurBrushView2.style.paint.setAlpha(255);
            // The offset keeps the brush from shrinking to nothing at progress 0.
            this.brushView.setShapeRadiusRatio(((float) (this.sizeSeekBar.getProgress() + 10)) / this.blurView.scale);
            this.brushView.invalidate();
            BlurView blurView2 = this.blurView;
            // Divided by zoom so the on-screen size tracks the bar, e.g. progress 20 at scale 2
            // gives (20+10)/2 = 15.
            blurView2.brushSize = ((float) (this.sizeSeekBar.getProgress() + 10)) / blurView2.scale;
            try {
                blurView2.paint.setStrokeWidth(blurView2.brushSize * BlurView.strokeMultiplier);
            } catch (Exception e) {
            }
            // Displays raw progress, not the offset size.
            this.sizeValueText.setText(String.valueOf(progress));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Only releasing the blur bar starts a recompute; each release starts a new task.
        if (seekBar == this.blurSeekBar) {
            BlurView blurView = this.blurView;
            new BlurTask(blurView.blurRadius).execute(null);
        }
    }

    public final void setLoading(boolean state) {
        // Posted through runOnUiThread so the overlay change always happens on the UI thread,
        // whichever thread calls this.
        this.activity.runOnUiThread(new VisibilityRunnable(this, state, 0));
    }

    /**
     * Switches the view to mode 0 with the original bitmap as a clamped shader and redraws; unlike
     * applyBlurState it keeps the current zoom and only reads the matrix into matrixValues.
     */
    public final void showBlurMode() {
        this.eraserButton.setBackgroundResource(R.drawable.background_selected_color);
        this.eraserButton.setColorFilter(ContextCompat.getColor(this.activity, R.color.mainColor));
        this.blurButton.setColorFilter(ContextCompat.getColor(this.activity, R.color.textColorPrimary));
        this.zoomButton.setColorFilter(ContextCompat.getColor(this.activity, R.color.textColorPrimary));
        this.blurButton.setBackgroundResource(R.drawable.background_unselected);
        this.zoomButton.setBackgroundResource(R.drawable.background_unselected);
        BlurView blurView = this.blurView;
        blurView.mode = 0;
        blurView.sourceBitmap = this.sourceBitmap;
        this.blurView.matrix.getValues(this.blurView.matrixValues);
        BlurView blurView2 = this.blurView;
        blurView2.paint.setShader(new BitmapShader(blurView2.sourceBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        this.blurView.redraw();
    }

    // Recomputes the blurred bitmap in the background for the given radius.
    public final class BlurTask extends BackgroundTask {

        /**
         * Radius captured when the task is created, so later bar moves do not change this run.
         */
        public final float radius;

        public BlurTask(float radius1) {
            this.radius = radius1;
        }

        @Override
        public final Object doInBackground(Object params) {
            BlurFragment blurFragment = BlurFragment.this;
            // The fragment field is overwritten only when the result is not null; otherwise it and
            // the view keep the previous blur bitmap.
            Bitmap result = com.google.android.gms.internal.ads.a3_2.k(blurFragment.sourceBitmap, this.radius);
            if (result != null) {
                blurFragment.blurredBitmap = result;
            }
            return result;
        }

        @Override
        public final void onPostExecute(Object result) {
            Bitmap blurredBitmap = (Bitmap) result;
            BlurFragment blurFragment = BlurFragment.this;
            // The overlay is cleared first; applyBlurState then resets buttons, shader and zoom
            // even when no new bitmap was produced.
            blurFragment.setLoading(false);
            if (blurredBitmap != null) {
                blurFragment.blurView.setBlurBitmap(blurredBitmap);
            }
            BlurFragment.applyBlurState(blurFragment);
        }

        @Override
        public final void onPreExecute() {
            // Shows the overlay and blocks input before the background work starts.
            BlurFragment.this.setLoading(true);
        }
    }

}
