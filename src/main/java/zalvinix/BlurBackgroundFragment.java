/*
 * Shows a full-screen dialog with the original photo under a SquareView overlay, a horizontal list
 * of mask styles and a slider that reblurs the overlay. originalBitmap and maskBitmap must be set,
 * and not recycled, before the view is created; otherwise the dialog dismisses itself at once.
 * When splashEnabled is set, the mask bitmap and the first bundled mask and frame go on the
 * overlay. Each slider move runs a BlurTask whose result replaces the overlay image, a title tap
 * resets the overlay mode, and close dismisses the dialog.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.adapters.MaskAdapter;
import tasks.BackgroundTask;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.views.SquareView;
import runnables.MaskApplyTask;
import sticker.MaskFramePair;
import sticker.Sticker;

/**
 * Also serves as the MaskListener for the MaskAdapter built in onCreateView, which is given this
 * fragment.
 */
public class BlurBackgroundFragment extends BaseEditorDialogFragment implements MaskAdapter.MaskListener {

    public SquareView splashView;
    public RecyclerView styleRecycler;
    /**
     * Full-size source image, shown as the background and read as the blur input by every
     * BlurTask.
     */
    public Bitmap originalBitmap;
    /**
     * Put on the overlay only when splashEnabled is true.
     */
    public Bitmap maskBitmap;
    public TextView titleView;
    public TextView valueText;
    /**
     * Receives the finished image in BlurMaskApplier, which casts it to PhotoEditorActivityNew;
     * when null, that action only dismisses the dialog.
     */
    public EditorHost editorHost;
    public boolean splashEnabled;
    /**
     * BlurMaskApplier treats mode 0 as sticker mode and any other value as brush-path mode.
     */
    public static final int DEFAULT_MODE = 0;

    @Override
    @SuppressLint("WrongConstant")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Window features have to be requested before the dialog's content is set, so this
            // runs while the view is still being created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = inflater.inflate(R.layout.fragment_blur_bg, container, false);
        // Returning here leaves splashView and the other view fields unassigned, which
        // onDestroyView allows for.
        if (originalBitmap == null || originalBitmap.isRecycled() || maskBitmap == null || maskBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }
        ViewGroup layout = (ViewGroup) view.findViewById(R.id.bannerAdView);
        AdManager.showFunctionAds(
                layout,
                R.layout.loading_ads_banner,
                R.layout.native_admob_banner_dark
        );
        ImageView imageBackground = (ImageView) view.findViewById(R.id.image_view_background);
        splashView = (SquareView) view.findViewById(R.id.splash_view);
        valueText = (TextView) view.findViewById(R.id.textViewValue);
        imageBackground.setImageBitmap(originalBitmap);
        titleView = (TextView) view.findViewById(R.id.textViewTitle);
        if (splashEnabled) {
            splashView.setImageBitmap(maskBitmap);
        }
        styleRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_splash);
        Context context = getContext();
        styleRecycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        styleRecycler.setHasFixedSize(true);
        styleRecycler.setAdapter(new MaskAdapter(getContext(), this));
        if (splashEnabled){
            Bitmap mask = androidx.activity.o_2.f(getContext(), "blur/mask/beauty_mask_1.png");
            Bitmap frame = androidx.activity.o_2.f(getContext(), "blur/frame/beauty_frame_1.png");
            MaskFramePair maskFrame = new MaskFramePair(mask, frame);
            SquareView splash = this.splashView;
            // Apply now if laid out, otherwise once the view has been laid out.
            if (splash.isLaidOut()) {
                splash.applyMask(maskFrame, 1);
            } else {
                splash.post(new MaskApplyTask(splash, maskFrame));
            }
        }
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekbar_brush);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each progress change starts its own BlurTask with the progress as a float
                // radius, so progress 25 blurs with 25.0 and the label shows 25.
                new BlurTask(progress).execute(null);
                String value = String.valueOf(progress);
                valueText.setText(value);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        splashView.refreshDrawableState();
        splashView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in mode 0 the style list is shown again and the overlay is redrawn at once.
                splashView.setCurrentSplashMode(DEFAULT_MODE);
                styleRecycler.setVisibility(View.VISIBLE);
                splashView.refreshDrawableState();
                splashView.invalidate();
            }
        });
        view.findViewById(R.id.image_view_save)
                .setOnClickListener(new com.applovin.impl.adview.activity.b.h_2(this, 5));
        view.findViewById(R.id.image_view_close)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissSafely();
                    }
                });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // splashView is null when onCreateView returned early, hence the check; any sticker on the
        // overlay is released together with the view.
        Sticker sticker = splashView == null ? null : splashView.getSticker();
        if (sticker != null) sticker.release();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    /**
     * Blurs originalBitmap off the UI thread for one slider value and puts the result on the
     * overlay; a null result leaves the current image in place.
     */
    public final class BlurTask extends BackgroundTask<Void, Bitmap> {

        /** Blur radius taken from the slider. */
        public final float blurRadius;

        public BlurTask(float blurRadius) {
            this.blurRadius = blurRadius;
        }

        @Override
        public final void onPreExecute() {
            // no-op
        }

        @Override
        public final Bitmap doInBackground(Void input) {
            return com.google.android.gms.internal.ads.a3_2.k(originalBitmap, blurRadius);
        }

        @Override
        public final void onPostExecute(Bitmap result) {
            if (result != null) {
                splashView.setImageBitmap(result);
            }
        }
    }

    /**
     * Empty marker for the editor host; BlurMaskApplier needs the instance to be a
     * PhotoEditorActivityNew.
     */
    public interface EditorHost {
    }

}
