/*
 * Full-screen dialog that frames an image inside a resizable backdrop and bakes the result into
 * one bitmap. The caller must set originalBitmap and blurredBitmap before the view is created;
 * both go into a wrapper whose size follows the chosen aspect ratio, whose background follows the
 * gradient, color or border pick, and whose inner margin follows the padding bar. Saving draws the
 * wrapper into a new bitmap, BlurFilterTask runs it through a GPU image pass off the main thread,
 * and BlurResultCallback later hands the result to imageSourceListener and dismisses the dialog.
 */
package zalvinix;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.DelayedExecutor;
import app.adapters.GradientAdapter;
import app.adapters.ColorAdapter;
import app.adapters.ColorPickerAdapter;
import app.adapters.CropRatioAdapter;
import com.skydoves.colorpickerview.ColorPickerDialog;
import com.skydoves.colorpickerview.flag.BubbleFlag;
import compat.ColorResources;
import model.AspectRatio;
import tasks.BackgroundTask;
import util.ScreenUtils;

import com.alrotix.zalvinix.photoeditor.R;
import com.nqhuy.gpuimage.common.SharedContext;
import com.nqhuy.gpuimage.nativePort.CGEImageHandler;

/**
 * The fragment is the callback target for the ratio, gradient, color picker and border adapters,
 * so each pick lands in one of the methods below.
 */
public class CropRatioFragment extends BaseEditorDialogFragment implements CropRatioAdapter.RatioSelectListener, GradientAdapter.OnGradientSelectedListener, ColorPickerAdapter.OnColorSelectedListener, ColorAdapter.ColorSelectListener {

    public static final int INITIAL_VALUE = 0;
    public TextView textViewValue;
    public RecyclerView ratioRecycler, backgroundRecycler, colorRecycler, borderRecycler;
    public ImageView cropButton, gradientButton, borderButton, colorButton;

    public ImageView ratioImageView;
    public ConstraintLayout constraintLayout;

    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;
    public FrameLayout previewWrapper;
    public ImageView blurImageView;

    /**
     * BlurResultCallback casts this to PhotoEditorActivityNew, so any value set here must be that
     * activity; when it is null the result is dropped and the dialog still closes.
     */
    public ImageSourceListener imageSourceListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog's content is set, which is why the
        // title is removed here, before the view is returned.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        View view = inflater.inflate(R.layout.fragment_ratio, container, false);

        // Without both source bitmaps nothing is wired up: the dialog is dismissed and the bare
        // inflated view is returned so creation can finish.
        if (originalBitmap == null || originalBitmap.isRecycled()
                || blurredBitmap == null || blurredBitmap.isRecycled()) {
            dismissSafely();
            return view;
        }

        AdManager.showFunctionAds(view.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
        int width = androidx.lifecycle.j0_2.b;
        int height = androidx.lifecycle.j0_2.c;
        // The device entry starts the ratio list, built from the two values read just above.
        AspectRatio currentRatio = new AspectRatio(activity.getResources().getString(R.string.edit_crop_ratio_device), width, height);
        CropRatioAdapter ratioAdapter = new CropRatioAdapter(activity, currentRatio);
        // Set after construction so ratio taps reach onRatioSelected.
        ratioAdapter.listener = this;
        GradientAdapter backgroundAdapter = new GradientAdapter(activity, this);
        ColorPickerAdapter colorPickerAdapter = new ColorPickerAdapter(this);

        view.findViewById(R.id.relative_layout_loading).setVisibility(View.GONE);
        ratioRecycler = view.findViewById(R.id.recycler_view_ratio);
        androidx.emoji2.text.n_2.c(RecyclerView.HORIZONTAL, ratioRecycler);
        ratioRecycler.setAdapter(ratioAdapter);

        backgroundRecycler = view.findViewById(R.id.recycler_view_background);
        androidx.emoji2.text.n_2.c(RecyclerView.HORIZONTAL, backgroundRecycler);
        backgroundRecycler.setAdapter(backgroundAdapter);

        colorRecycler = view.findViewById(R.id.recycler_view_color);
        androidx.emoji2.text.n_2.c(RecyclerView.HORIZONTAL, colorRecycler);
        colorRecycler.setAdapter(colorPickerAdapter);

        textViewValue = view.findViewById(R.id.textViewValue);

        cropButton = view.findViewById(R.id.imageViewCrop);
        gradientButton = view.findViewById(R.id.imageViewGradient);
        borderRecycler = view.findViewById(R.id.recycler_vew_border);
        borderButton = view.findViewById(R.id.imageViewBorder);
        colorButton = view.findViewById(R.id.imageViewColor);
        // The four tab buttons work alike: each shows its own recycler, hides the other three and
        // gives itself the selected background while the rest get the unselected one. All four
        // always get the same textColorPrimary tint, so only the background marks the active tab.
        cropButton.setOnClickListener(view1 -> {
            ratioRecycler.setVisibility(View.VISIBLE);
            backgroundRecycler.setVisibility(View.GONE);
            borderRecycler.setVisibility(View.GONE);
            colorRecycler.setVisibility(View.GONE);
            cropButton.setBackgroundResource(R.drawable.background_selected_color);
            cropButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            gradientButton.setBackgroundResource(R.drawable.background_unselected);
            gradientButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            borderButton.setBackgroundResource(R.drawable.background_unselected);
            borderButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            colorButton.setBackgroundResource(R.drawable.background_unselected);
            colorButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
        });

        gradientButton.setOnClickListener(view1 -> {
            ratioRecycler.setVisibility(View.GONE);
            backgroundRecycler.setVisibility(View.VISIBLE);
            borderRecycler.setVisibility(View.GONE);
            colorRecycler.setVisibility(View.GONE);
            cropButton.setBackgroundResource(R.drawable.background_unselected);
            cropButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            gradientButton.setBackgroundResource(R.drawable.background_selected_color);
            gradientButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            borderButton.setBackgroundResource(R.drawable.background_unselected);
            borderButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            colorButton.setBackgroundResource(R.drawable.background_unselected);
            colorButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
        });

        borderButton.setOnClickListener(view1 -> {
            borderRecycler.setVisibility(View.VISIBLE);
            ratioRecycler.setVisibility(View.GONE);
            backgroundRecycler.setVisibility(View.GONE);
            colorRecycler.setVisibility(View.GONE);
            cropButton.setBackgroundResource(R.drawable.background_unselected);
            cropButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            gradientButton.setBackgroundResource(R.drawable.background_unselected);
            gradientButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            borderButton.setBackgroundResource(R.drawable.background_selected_color);
            borderButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            colorButton.setBackgroundResource(R.drawable.background_unselected);
            colorButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
        });

        colorButton.setOnClickListener(view1 -> {
            colorRecycler.setVisibility(View.VISIBLE);
            borderRecycler.setVisibility(View.GONE);
            ratioRecycler.setVisibility(View.GONE);
            backgroundRecycler.setVisibility(View.GONE);
            cropButton.setBackgroundResource(R.drawable.background_unselected);
            cropButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            gradientButton.setBackgroundResource(R.drawable.background_unselected);
            gradientButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            borderButton.setBackgroundResource(R.drawable.background_unselected);
            borderButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
            colorButton.setBackgroundResource(R.drawable.background_selected_color);
            colorButton.setColorFilter(ColorResources.getColor(activity, R.color.textColorPrimary));
        });

        // The border tab lists plain colors through ColorAdapter; its picks arrive through the
        // ColorAdapter.ColorSelectListener callback.
        ColorAdapter colorAdapter = new ColorAdapter(this);
        androidx.emoji2.text.n_2.c(RecyclerView.HORIZONTAL, borderRecycler);
        borderRecycler.setHasFixedSize(true);
        borderRecycler.setAdapter(colorAdapter);

        // The listener reads ratioImageView, which is only assigned further down; this holds
        // because setting a listener does not fire it, and progress can only change after the view
        // is shown.
        SeekBar paddingSeekBar = view.findViewById(R.id.seekbarPadding);
        paddingSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The progress counts dp, so progress 10 becomes the pixel value
                // ScreenUtils.dpToPx returns for 10 dp, applied as an equal margin on all four
                // sides of the image.
                int offset = ScreenUtils.dpToPx(activity, progress);
                // The cast requires the image's parent to be a FrameLayout; the label shows the
                // raw progress, not pixels.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ratioImageView.getLayoutParams();
                params.setMargins(offset, offset, offset, offset);
                ratioImageView.setLayoutParams(params);

                String display = String.valueOf(progress);
                textViewValue.setText(display);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        ratioImageView = view.findViewById(R.id.image_view_ratio);
        // The sharp original and the blurred copy are both placed inside the wrapper; the blur
        // layer's visibility is what the background picks toggle.
        ratioImageView.setImageBitmap(originalBitmap);
        ratioImageView.setAdjustViewBounds(true);
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        constraintLayout = view.findViewById(R.id.constraint_layout_ratio);

        blurImageView = view.findViewById(R.id.image_view_blur);
        blurImageView.setImageBitmap(blurredBitmap);

        previewWrapper = view.findViewById(R.id.frame_layout_wrapper);
        // Until a ratio is picked the wrapper is a square as wide as the screen, e.g. 1080 × 1080
        // on a 1080-pixel-wide display.
        previewWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(screenSize.x, screenSize.x));

        // New layout params carry no constraints, so the wrapper is pinned to all four sides of
        // the parent again, which centers it.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(constraintLayout);

        view.findViewById(R.id.image_view_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSafely();
            }
        });
        view.findViewById(R.id.image_view_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A rapid second tap is ignored so only one snapshot and task are started.
                if (isDoubleClick()) {
                    return;
                }

                BlurFilterTask blurFilterTask = new BlurFilterTask();
                // The wrapper is drawn as it looks now, including background, blur layer and
                // padding; it must already have a non-zero laid-out size, since createBitmap
                // rejects zero dimensions.
                Bitmap result = Bitmap.createBitmap(previewWrapper.getWidth(), previewWrapper.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                previewWrapper.draw(canvas);
                // The task takes ownership of this snapshot and recycles it once processed.
                blurFilterTask.execute(result);

            }
        });
        return view;
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Sizing the window here, after the dialog is shown, makes it fill the screen on a
            // black background.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onColorSelected(ColorPickerAdapter.ColorItem item) {
        // A real color fills the wrapper and hides the blur layer; other items are told apart by
        // tag.
        if (item.isColor) {
            previewWrapper.setBackgroundColor(item.color);
            blurImageView.setVisibility(View.GONE);
        } else {
            // "Blur" only reveals the blurred layer and leaves the current background beneath it
            // unchanged.
            if (item.tag.equals("Blur")) {
                blurImageView.setVisibility(View.VISIBLE);
            } else if (item.tag.equals("Color")) {
                com.applovin.impl.privacy.a.m_2 listener = new com.applovin.impl.privacy.a.m_2(this);
                ColorPickerDialog.Builder colorDialog = new ColorPickerDialog.Builder(activity);
                String confirmText = activity.getResources().getString(R.string.color_picker_confirm);
                // The picker's confirm button forwards the chosen color through the wrapped
                // listener, and its cancel button only closes the picker, so the background is
                // left as it was.
                PickedColorListener confirmListener = new PickedColorListener(listener);
                colorDialog.setPositiveButton(confirmText, confirmListener);
                String cancelText = activity.getResources().getString(R.string.color_picker_confirm_cancel);
                DismissClickListener cancelListener = new DismissClickListener();
                colorDialog.setNegativeButton(cancelText, cancelListener);
                // The bubble flag shows the color under the picker's selector.
                colorDialog.getColorPickerView().setFlagView(new BubbleFlag(activity));
                colorDialog.create().show();

            } else {
                // Any other non-color item stores a drawable resource id in its color field.
                previewWrapper.setBackgroundResource(item.color);
                blurImageView.setVisibility(View.GONE);
            }
        }


        // Forces a redraw so the new background shows at once.
        previewWrapper.invalidate();
    }

    /**
     * Fits the ratio into a box as wide as the screen and as tall as the constraint layout, so the
     * layout must be laid out for its height to be non-zero. Example with a 1080 width and 1400
     * height: 9:16 gives 1400 tall and 787 wide; 4:5 first gives 1400 tall and 1120 wide, which
     * reaches 1080, so it becomes 1080 wide and 1350 tall; 16:9 gives 1080 wide and 607 tall. A
     * square ratio takes the width branch.
     */
    @Override
    public final void onRatioSelected(AspectRatio ratio) {

        int backgroundStandardWidth, backgroundStandardHeight;

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int maxWidth = screenSize.x;
        int maxHeight = constraintLayout.getHeight();
        if (ratio.height > ratio.width) {
            backgroundStandardHeight = maxHeight;
            backgroundStandardWidth = (int) ((float) ratio.width / ratio.height * maxHeight);
            if (backgroundStandardWidth >= maxWidth) {
                backgroundStandardHeight = (int) (maxWidth / ((float) ratio.width / ratio.height));
                backgroundStandardWidth = maxWidth;
            }
        } else {
            backgroundStandardWidth = maxWidth;
            backgroundStandardHeight = (int) (maxWidth / ((float) ratio.width / ratio.height));
            if (backgroundStandardHeight > maxHeight) {
                backgroundStandardHeight = maxHeight;
                backgroundStandardWidth = (int) ((float) ratio.width / ratio.height * maxHeight);
            }
        }
        // As in creation, fresh layout params drop all constraints, so the four edges are
        // reconnected to center the resized wrapper.
        previewWrapper.setLayoutParams(new ConstraintLayout.LayoutParams(backgroundStandardWidth, backgroundStandardHeight));
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintLayout);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.TOP, constraintLayout.getId(), ConstraintSet.TOP);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.LEFT, constraintLayout.getId(), ConstraintSet.LEFT);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.BOTTOM, constraintLayout.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(previewWrapper.getId(), ConstraintSet.RIGHT, constraintLayout.getId(), ConstraintSet.RIGHT);
        constraintSet.applyTo(constraintLayout);
    }

    @Override
    public final void onBackgroundSelected(GradientAdapter.GradientItem item) {
        // "Blur" only shows the blurred layer. Any other item sets drawableRes as a drawable resource
        // and hides the blur.
        if (item.tag.equals("Blur")) {
            blurImageView.setVisibility(View.VISIBLE);
        } else {
            previewWrapper.setBackgroundResource(item.drawableRes);
            blurImageView.setVisibility(View.GONE);
        }

        previewWrapper.invalidate();
    }

    /**
     * Empty marker type; the only shown use casts it to the editor activity.
     */
    public interface ImageSourceListener {
    }

    /**
     * Runs the saved snapshot through a GPU image handler on a background thread and passes the
     * result to BlurResultCallback, or closes the dialog when there is none.
     */
    public final class BlurFilterTask extends BackgroundTask<Bitmap, Bitmap> {

        // Owning fragment, reachable from callbacks declared outside this class
        public final CropRatioFragment fragment = CropRatioFragment.this;

        @Override
        public final Bitmap doInBackground(Bitmap bitmap) {
            // The shared context is made current before the handler is created and released only
            // after the result bitmap is read, so every handler call runs inside it.
            SharedContext sharedContext = SharedContext.create();
            sharedContext.makeCurrent();

            CGEImageHandler imageHandler = new CGEImageHandler();
            imageHandler.initWithBitmap(bitmap);

            imageHandler.setFilterWithConfig("");
            imageHandler.processFilters();
            Bitmap ret = imageHandler.getResultBitmap();

            sharedContext.release();
            // The input snapshot is recycled here, so the caller must not reuse it after execute.
            bitmap.recycle();

            return ret;
        }

        @Override
        public final void onPostExecute(Bitmap newBitmap) {
            // With no result the dialog closes without touching the editor image.
            if (newBitmap == null) {
                dismissSafely();
            } else {
                // Applying the bitmap and dismissing the dialog are both left to
                // BlurResultCallback, run through DelayedExecutor.
                DelayedExecutor.schedule(new BlurResultCallback(this, newBitmap), 60_000);
            }
        }

        @Override
        public final void onCancelled() {

        }

    }

}
