/*
 * Shows the photo full screen with three sliders and redraws it through one colour matrix whenever
 * any slider moves. onCreateView dismisses and returns at once if sourceBitmap is null or
 * recycled, so sourceBitmap has to be set before the fragment is shown. applyHsl reads all three
 * sliders, draws a fresh copy of sourceBitmap into resultBitmap and shows it. Save passes that
 * result, or the source when no redraw has happened, to the listener's photoEditorView, then calls
 * refreshEditor and dismisses.
 */
package zalvinix;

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

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

/**
 * Hue, saturation and lightness sliders for the photo; Save hands the adjusted bitmap to the
 * editor activity.
 */
public class HslFragment extends BaseEditorDialogFragment {

    /**
     * Only read here: each redraw starts again from this bitmap, so the slider effects never stack
     * on one another.
     */
    public Bitmap sourceBitmap;
    /**
     * Null until applyHsl first runs. After that it is replaced by a new bitmap on every slider
     * change.
     */
    public Bitmap resultBitmap;
    /**
     * Save dereferences this without a null check, so it must be set before Save can be tapped.
     */
    public PhotoEditorActivityNew listener;

    public ImageView imageView;
    public SeekBar hueSeekBar;
    public SeekBar saturationSeekBar;
    public SeekBar lightnessSeekBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateFullScreen(inflater, container, R.layout.fragment_hsl);
        // The early return leaves the views and sliders unwired, so applyHsl must not run on a
        // fragment that took this path.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }

        imageView = view.findViewById(R.id.imageViewHsl);
        imageView.setImageBitmap(sourceBitmap);

        view.findViewById(R.id.buttonHslClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });

        view.findViewById(R.id.buttonHslSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isDoubleClick()) return;
                // Save with no slider moved hands back the untouched source instead of null.
                Bitmap bitmap = resultBitmap != null ? resultBitmap : sourceBitmap;
                listener.photoEditorView.setImageSource(bitmap);
                listener.refreshEditor();
                dismissSafely();
            }
        });

        SeekBar.OnSeekBarChangeListener changeListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so a setProgress call from code also triggers a redraw.
                applyHsl();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        // Every slider starts in the middle, which leaves the photo unchanged.
        hueSeekBar = view.findViewById(R.id.seekBarHue);
        saturationSeekBar = view.findViewById(R.id.seekBarSaturation);
        lightnessSeekBar = view.findViewById(R.id.seekBarLightness);
        hueSeekBar.setOnSeekBarChangeListener(changeListener);
        saturationSeekBar.setOnSeekBarChangeListener(changeListener);
        lightnessSeekBar.setOnSeekBarChangeListener(changeListener);
        return view;
    }

    /**
     * Redraws the photo with the sliders' values: hue -180..180 degrees, saturation 0..2 and
     * lightness -127..127 added to each channel.
     */
    public final void applyHsl() {
        ColorMatrix matrix = new ColorMatrix();
        // Progress 100 gives 1.0, which leaves colours unchanged. Progress 0 gives 0, which is
        // greyscale, and progress 200 gives 2.0, which doubles the saturation.
        matrix.setSaturation(saturationSeekBar.getProgress() / 100f);
        // Progress 180 maps to 0 degrees. Progress 0 maps to -180 and progress 360 to +180.
        matrix.postConcat(hueMatrix(hueSeekBar.getProgress() - 180));
        // Progress 100 gives an offset of 0. Progress 0 gives (0 - 100) * 1.27 = -127, and
        // progress 200 gives +127, in 0..255 channel units.
        float light = (lightnessSeekBar.getProgress() - 100) * 1.27f;
        // postConcat applies each new matrix after the ones already in place, so saturation is
        // applied first, then hue, then the lightness offset.
        matrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, light,
                0, 1, 0, 0, light,
                0, 0, 1, 0, light,
                0, 0, 0, 1, 0}));
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        // A new full-size ARGB_8888 bitmap is allocated on every progress step while a slider is
        // dragged.
        Bitmap bitmap = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawBitmap(sourceBitmap, 0, 0, paint);
        resultBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /**
     * Rotates the hue by degrees and keeps the luminance (weights 0.213, 0.715, 0.072).
     */
    public static ColorMatrix hueMatrix(float degrees) {
        // At 0 degrees cos is 1 and sin is 0, so the first row becomes lr + (1 - lr) = 1, lg - lg
        // = 0 and lb - lb = 0. The result is the identity matrix.
        double radians = Math.toRadians(degrees);
        float cos = (float) Math.cos(radians);
        float sin = (float) Math.sin(radians);
        float lr = 0.213f;
        float lg = 0.715f;
        float lb = 0.072f;
        return new ColorMatrix(new float[]{
                lr + cos * (1 - lr) + sin * (-lr), lg + cos * (-lg) + sin * (-lg), lb + cos * (-lb) + sin * (1 - lb), 0, 0,
                lr + cos * (-lr) + sin * 0.143f, lg + cos * (1 - lg) + sin * 0.140f, lb + cos * (-lb) + sin * (-0.283f), 0, 0,
                lr + cos * (-lr) + sin * (-(1 - lr)), lg + cos * (-lg) + sin * lg, lb + cos * (1 - lb) + sin * lb, 0, 0,
                0, 0, 0, 1, 0});
    }
}
