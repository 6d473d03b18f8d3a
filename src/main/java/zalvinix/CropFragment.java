/*
 * Full-screen dialog for cropping a bitmap. onCreateView builds the ratio list, the crop view and
 * the tool buttons, and onViewCreated loads sourceBitmap into the crop view. The save button
 * starts a CropTask, which crops off the UI thread and hands the result to an ImageSourceCallback.
 * Picking a ratio calls back onRatioSelected, which switches the crop view between free and
 * fixed-ratio modes.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.CropRatioAdapter;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import tasks.BackgroundTask;
import com.mediamakerapp.views.simplecropview.SimpleCropImageView;
import com.alrotix.zalvinix.photoeditor.R;
import model.AspectRatio;

public class CropFragment extends BaseEditorDialogFragment implements CropRatioAdapter.RatioSelectListener {

    public static final int DEFAULT_MODE = 0;

    /**
     * Must be set before the view is created; a null or recycled bitmap makes onViewCreated
     * dismiss the dialog.
     */
    public Bitmap sourceBitmap;
    public SimpleCropImageView cropImageView;
    public CropListener cropListener;

    @SuppressLint("WrongConstant")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestFeature(1) is Window.FEATURE_NO_TITLE and 1024 is FLAG_FULLSCREEN. requestFeature
        // must be called before content is added, and both calls are skipped when the dialog is null.
        if (getDialog() != null) {
            getDialog().getWindow().requestFeature(1);
            getDialog().getWindow().setFlags(1024, 1024);
        }

        View v = inflater.inflate(R.layout.fragment_cropper, container, false);
        ViewGroup frameLayout = v.findViewById(R.id.bannerAdView);
        AdManager.showFunctionAds(frameLayout, R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);

        androidx.fragment.app.FragmentActivity context = requireActivity();
        int width = androidx.lifecycle.j0_2.b;
        int height = androidx.lifecycle.j0_2.c;
        String deviceRatio = getResources().getString(R.string.edit_crop_ratio_device);

        // The device entry pairs the device-ratio label with the two stored dimensions read just
        // above.
        AspectRatio ratioDevice = new AspectRatio(deviceRatio, width, height);
        CropRatioAdapter ratioAdapter = new CropRatioAdapter(context, ratioDevice);
        // Set after construction so the adapter reports each pick to this fragment's
        // onRatioSelected.
        ratioAdapter.listener = this;

        RecyclerView rvRatio = v.findViewById(R.id.recycler_view_ratio);
        rvRatio.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvRatio.setAdapter(ratioAdapter);

        cropImageView = v.findViewById(R.id.crop_image_view);
        // Cropping starts free, the same mode the 10 by 10 entry selects in onRatioSelected.
        cropImageView.setCropMode(SimpleCropImageView.b_2.FREE);

        v.findViewById(R.id.imageViewRotateLeft).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.l(4);
            }
        });
        v.findViewById(R.id.imageViewRotateRight).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cropImageView.l(1);
            }
        });
        v.findViewById(R.id.imageViewAddPersonSticker).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleCropImageView crop = cropImageView;
                // Multiplying by -1 flips the field's sign, so a second tap restores it; the view
                // is then invalidated to redraw.
                crop.d *= -1;
                crop.m();
                crop.invalidate();
            }
        });
        v.findViewById(R.id.imageViewFlipH).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SimpleCropImageView crop = cropImageView;
                crop.e *= -1;
                crop.m();
                crop.invalidate();
            }
        });

        // Action 0 of MultiActionClickListener starts a CropTask unless isDoubleClick reports a
        // repeated tap.
        v.findViewById(R.id.imageViewSaveCrop).setOnClickListener(new MultiActionClickListener(CropFragment.this,0));

        RelativeLayout rl_loading = v.findViewById(R.id.relative_layout_loading);
        rl_loading.setVisibility(View.GONE);

        v.findViewById(R.id.imageViewCloseCrop).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });

        return v;
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Stretches the window to match the parent both ways on a black background; when there is
        // no dialog, nothing changes.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // The check runs after inflation, so the layout is still returned and shown briefly even
        // when the dialog then dismisses itself.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            dismissSafely();
            return;
        }
        // The reference set in onCreateView is replaced by the same view looked up in the same
        // layout.
        cropImageView = v.findViewById(R.id.crop_image_view);
        cropImageView.setImageBitmap(sourceBitmap);
    }

    @Override
    public final void onRatioSelected(AspectRatio aspectRatio) {
        int ratioW = aspectRatio.width;
        int ratioH = aspectRatio.height;

        // A 10 by 10 entry means free cropping. Any other pair fixes the ratio: for example, 16 by
        // 9 sets CUSTOM mode with the point (16, 9), then calls j with the value read from F0.
        if (ratioW == 10 && ratioH == 10) {
            cropImageView.setCropMode(SimpleCropImageView.b_2.FREE);
        } else {
            SimpleCropImageView crop = this.cropImageView;
            int degree = crop.F0;
            // A zero side returns before any change, so the crop view keeps its previous mode.
            if (ratioW == 0 || ratioH == 0)
                return;

            crop.l0 = SimpleCropImageView.b_2.CUSTOM;
            crop.v0 = new PointF(ratioW, ratioH);
            crop.j(degree);
        }
    }

    public interface CropListener {
    }

    /**
     * doInBackground asks the crop view for the cropped bitmap, and onPostExecute passes it on
     * through DelayedExecutor.
     */
    public final class CropTask extends BackgroundTask<Object[], Bitmap> {
        /**
         * Explicit handle to the enclosing fragment, for the ImageSourceCallback that receives
         * this task.
         */
        public final CropFragment fragment = CropFragment.this;

        @Override
        public Bitmap doInBackground(Object... voids) {
            return cropImageView.getCroppedBitmap();
        }

        @Override
        public void onPreExecute() {}

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The callback is scheduled with 60_000 as its second argument; the cropped bitmap
            // reaches the fragment only through that callback.
            DelayedExecutor.schedule(new ImageSourceCallback(this, bitmap), 60_000);
        }
    }
}
