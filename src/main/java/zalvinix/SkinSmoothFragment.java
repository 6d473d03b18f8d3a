/*
 * Dialog screen that smooths skin in a photo. onCreateView copies originalBitmap into a mutable
 * workingBitmap, shows it, and wires up close, save, a strength slider and a compare button. Each
 * slider release starts a SmoothTask that runs the shared smoother on workingBitmap in the
 * background and shows any returned bitmap as smoothedBitmap. LoadingVisibilityRunnable toggles
 * the overlay around each run, and saving goes through SkinSaveCallback.
 */
package zalvinix;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdManager;
import com.alrotix.zalvinix.photoeditor.R;
import com.nqhuy.skinsmoothness.AmniXSkinSmooth;
import listeners.BlurResultListener;
import tasks.BackgroundTask;

public class SkinSmoothFragment extends BaseEditorDialogFragment {

    public BlurResultListener resultListener;

    public static final int INITIAL_FLAG = 0;

    /**
     * Every run starts from workingBitmap, which is never replaced by a result, so repeated runs
     * do not stack. smoothedBitmap holds only the latest result and stays null until a run returns
     * a bitmap.
     */
    public Bitmap smoothedBitmap, workingBitmap;
    /**
     * Must be set before the view is created; if it is null or recycled, the dialog dismisses
     * itself.
     */
    public Bitmap originalBitmap;

    public final AmniXSkinSmooth smoother;
    /**
     * Strength passed to the smoother. It starts at 100 and is set from the slider on each
     * release.
     */
    public int intensity = 100;
    public ImageView imageView;
    public ConstraintLayout loadingView;

    public SkinSmoothFragment() {
        // Shared smoothing engine instance, created on first use.
        if (AmniXSkinSmooth.b == null) {
            AmniXSkinSmooth.b = new AmniXSkinSmooth();
        }
        smoother = AmniXSkinSmooth.b;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        // The title and fullscreen are set before inflating, since requestFeature must run before
        // window content is added.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View rootView = inflater.inflate(R.layout.fragment_skin, container, false);

        if (originalBitmap != null && !originalBitmap.isRecycled()) {

            AdManager.showFunctionAds((ViewGroup) rootView.findViewById(R.id.bannerAdView),
                    R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);

            workingBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);

            loadingView = rootView.findViewById(R.id.loadingView);

            imageView = rootView.findViewById(R.id.editor_image_view);
            imageView.setImageBitmap(workingBitmap);

            rootView.findViewById(R.id.imageViewClose).setOnClickListener(
                    view -> {
                        dismissSafely();
                    });

            rootView.findViewById(R.id.imageViewSave).setOnClickListener(view -> {
                new SkinSaveCallback(SkinSmoothFragment.this).onComplete();
            });

            SeekBar skinIntensity = rootView.findViewById(R.id.skinIntensity);
            skinIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                }

                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                // Smoothing runs only when the finger leaves the slider, not on each progress
                // change, so one drag starts one task.
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // A progress of 0 is raised to 1: 0 gives intensity 1, while 40 gives 40.
                    if (seekBar.getProgress() == 0) {
                        intensity = 1;
                    } else {
                        intensity = seekBar.getProgress();
                    }

                    new SmoothTask().execute(null);
                }
            });

            ImageView compare = rootView.findViewById(R.id.compareSkin);
            compare.setOnTouchListener(compareListener);

        } else dismissSafely();

        return rootView;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancelling hides the loading overlay in case a smoothing run was still showing it.
        activity.runOnUiThread(new LoadingVisibilityRunnable(this, false));
    }

    public final class SmoothTask extends BackgroundTask {
        SmoothTask() {
        }

        @Override
        public final Object doInBackground(Object unused) {

            // With no working bitmap the task returns null, and onPostExecute then leaves the
            // image unchanged.
            if (SkinSmoothFragment.this.workingBitmap == null) {
                return null;
            } else {
                // The value returned by the last call becomes the task result, which onPostExecute
                // casts to Bitmap.
                smoother.d(workingBitmap);
                smoother.b();
                smoother.c(intensity);
                smoother.e();
                return smoother.a();
            }
        }

        @Override
        public final void onPreExecute() {
            activity.runOnUiThread(new LoadingVisibilityRunnable(SkinSmoothFragment.this, true));
        }

        @Override
        public final void onPostExecute(Object output) {
            Bitmap bitmap = (Bitmap) output;

            // The overlay is hidden whatever the outcome, but the image changes only when a bitmap
            // came back.
            activity.runOnUiThread(new LoadingVisibilityRunnable(SkinSmoothFragment.this, false));

            if (bitmap != null) {
                smoothedBitmap = bitmap;
                imageView.setImageBitmap(smoothedBitmap);
            }
        }
    }

    // Shows the unsmoothed image while pressed and the smoothed one on release.
    public final View.OnTouchListener compareListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // If no run has finished, smoothedBitmap is null, so lifting leaves workingBitmap on
            // screen.
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                if (workingBitmap != null) {
                    imageView.setImageBitmap(workingBitmap);
                }
                // Returning true on touch-down keeps the later events of the gesture coming to
                // this listener.
                return true;
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (smoothedBitmap != null) {
                    imageView.setImageBitmap(smoothedBitmap);
                }
                return false;
            }

            return true;
        }
    };
}
