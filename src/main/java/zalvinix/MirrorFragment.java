/*
 * Edits a photo as a mirror composition inside a full-screen dialog, with a MirrorView preview, a
 * 3D list, a fixed 2D list, and close and save buttons. 3D picks go through applyMirror, which
 * maps the list position to a mirror mode and decodes that item's drawable into a reusable overlay
 * bitmap. 2D picks set the position as the mode and drop the overlay. MirrorBitmapTask renders the
 * composition at a size normalised to AppConstants.BASE_SIZE, restores the preview and hands the
 * result to SavedMirrorCallback. sourceBitmap must be set before the view is created, or the
 * dialog closes at once.
 */
package zalvinix;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;
import app.ads.DelayedExecutor;
import app.adapters.MirrorAdapter;
import tasks.BackgroundTask;
import config.AdConfig;
import app.mirror.MirrorItem;
import app.mirror.MirrorMode;
import app.mirror.MirrorView;
import app.tasks.PositionRunnable;
import constants.AppConstants;
import com.google.android.gms.internal.ads.k0_2;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.util.ArrayList;

/** Mirror effects editor. */
public class MirrorFragment extends BaseEditorDialogFragment {
    public static final int DEFAULT_MODE = 0;

    public final MirrorAdapter.MirrorListener listener3d = new MirrorAdapter.MirrorListener() {
        /** Applies the selected 3D mirror mode. */
        @Override
        public final void onMirrorSelected(int mirrorType) {
            int k = DEFAULT_MODE;
            MirrorFragment.this.applyMirror(mirrorType);
        }
    };
    public final MirrorAdapter.MirrorListener listener2d = new MirrorAdapter.MirrorListener() {
        /** Applies the selected 2D style. */
        @Override
        public final void onMirrorSelected(int mirrorType) {
            // The position is used as the mode unchanged, and needsRedraw false keeps the 3D
            // overlay out of exports; only this path passes true to rebuild.
            MirrorFragment.this.mirrorView.setCurrentMode(mirrorType);
            MirrorView mirrorView = MirrorFragment.this.mirrorView;
            mirrorView.needsRedraw = false;
            mirrorView.rebuild(MirrorFragment.this.viewWidth, MirrorFragment.this.viewHeight, true);
        }
    };
    public int viewWidth = 0;
    public int viewHeight = 0;
    public Bitmap sourceBitmap;
    public RecyclerView mirror2dList;
    public MirrorView mirrorView;
    public RecyclerView mirror3dList;
    public RelativeLayout wrapperLayout;
    public BlurBackgroundFragment.EditorHost editorHost;

    /** Inflates the layout and wires the mirror controls. */
    @SuppressLint("WrongConstant")
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE and must be requested before the content view
            // exists; flags 1024 make the dialog window fullscreen.
            dialog.getWindow().requestFeature(1);
            dialog.getWindow().setFlags(1024, 1024);
        }
        View view = inflater.inflate(R.layout.fragment_mirrors, container, false);
        Bitmap bitmap = sourceBitmap;
        // A missing or recycled source closes the dialog, and the view is returned without any
        // listeners or adapters attached.
        if (bitmap == null || bitmap.isRecycled()) {
            dismissSafely();
            return view;
        }
        AdConfig adConfig = AdManager.config;
        AdManager.showFunctionAds((ViewGroup) view.findViewById(R.id.bannerAdView), R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);
        this.wrapperLayout = (RelativeLayout) view.findViewById(R.id.frameLayoutWrapper);
        this.wrapperLayout.post(new PositionRunnable(this, 14));
        view.findViewById(R.id.imageViewCloseMirror).setOnClickListener(new ResetClickListener2(this));
        view.findViewById(R.id.imageViewSaveMirror).setOnClickListener(new ExportClickListener2(this));
        this.mirror3dList = (RecyclerView) view.findViewById(R.id.recyclerViewMirror3D);
        this.mirror3dList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        PhotoEditorActivityNew photoEditorActivityNew = this.activity;
        ArrayList mirrorItems = k0_2.f();
        final MirrorAdapter.MirrorListener mirrorListener3d = this.listener3d;
        // The 3D adapter reports list positions to listener3d, which passes them unchanged to
        // applyMirror, so this list's order defines the position mapping there.
        final MirrorAdapter adapter3d = new MirrorAdapter(photoEditorActivityNew, mirrorItems, mirrorListener3d);
        this.mirror3dList.setAdapter(adapter3d);
        this.mirror2dList = (RecyclerView) view.findViewById(R.id.recyclerViewMirror2D);
        this.mirror2dList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        PhotoEditorActivityNew photoEditorActivityNew2 = this.activity;
        ArrayList arrayList = new ArrayList<>();
        // Fifteen 2D styles in fixed order; the tapped position becomes the mirror mode, so
        // position 0 selects mode 0 and position 14 selects mode 14. Reordering entries changes
        // which mode each picture selects.
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_1));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_2));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_3));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_4));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_5));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_6));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_7));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_8));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_9));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_10));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_11));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_12));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_13));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_14));
        arrayList.add(new MirrorItem(R.drawable.mirror_2d_15));
        final MirrorAdapter.MirrorListener mirrorListener2d = this.listener2d;
        final MirrorAdapter adapter2d = new MirrorAdapter(photoEditorActivityNew2, arrayList, mirrorListener2d);
        this.mirror2dList.setAdapter(adapter2d);
        TextView tabIcon3d = (TextView) view.findViewById(R.id.imageView3D);
        TextView tabIcon2d = (TextView) view.findViewById(R.id.imageView2D);
        tabIcon3d.setOnClickListener(new ToolTabClickListener(this, tabIcon3d, tabIcon2d, adapter3d));
        tabIcon2d.setOnClickListener(new TabSwitchClickListener(this, tabIcon3d, tabIcon2d, adapter2d));
        return view;
    }

    /** Rebuilds the preview for the selected mirror index. */
    public final void applyMirror(int position) {
        // Setting needsRedraw to true lets the export draw the overlay decoded below over the
        // mirror.
        this.mirrorView.needsRedraw = true;
        // Positions 16–19 keep their number, and 20 and above shift down by 4 (20 becomes 16).
        // Positions 0–15 alternate, with even giving mode 0 and odd giving mode 1, e.g. 6 gives 0
        // and 7 gives 1.
        if (position > 15 && position < 20) {
            this.mirrorView.setCurrentMode(position);
        } else if (position > 19) {
            this.mirrorView.setCurrentMode(position - 4);
        } else if (position % 2 == 0) {
            this.mirrorView.setCurrentMode(0);
        } else {
            this.mirrorView.setCurrentMode(1);
        }
        this.mirrorView.rebuild(this.viewWidth, this.viewHeight, false);
        // The item at the same position supplies the drawable resource to decode as the overlay;
        // the position must lie within that list or get throws.
        int mirrorMode = ((MirrorItem) k0_2.f().get(position)).imageRes;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With no live overlay bitmap, a bounds-only decode reads the drawable's size without
        // pixels, and a blank ARGB_8888 bitmap of that size is allocated for reuse.
        if (this.mirrorView.cachedBitmap == null || this.mirrorView.cachedBitmap.isRecycled()) {
            options.inJustDecodeBounds = true;
            options.inMutable = true;
            BitmapFactory.decodeResource(getResources(), mirrorMode, options);
            this.mirrorView.cachedBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        options.inBitmap = this.mirrorView.cachedBitmap;
        try {
            this.mirrorView.cachedBitmap = BitmapFactory.decodeResource(getResources(), mirrorMode, options);
        } catch (Exception e) {
            if (this.mirrorView.cachedBitmap != null && !this.mirrorView.cachedBitmap.isRecycled()) {
                this.mirrorView.cachedBitmap.recycle();
            }
            this.mirrorView.cachedBitmap = BitmapFactory.decodeResource(getResources(), mirrorMode);
        }
        this.mirrorView.postInvalidate();
    }

    /** Capture and save work for the current mirror preview. */
    public final class MirrorBitmapTask extends BackgroundTask<Object, Bitmap> {
        public final MirrorFragment fragment = MirrorFragment.this;

        /** Captures the current mirror preview on the UI thread. */
        @Override
        public final Bitmap doInBackground(Object sourceBitmap) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(sourceBitmap);
            }
            Bitmap createBitmap;
            int width = MirrorFragment.this.viewWidth;
            int height = MirrorFragment.this.viewHeight;
            MirrorView mirror = MirrorFragment.this.mirrorView;
            mirror.getClass();
            // Scales the render so its shorter side becomes BASE_SIZE. With BASE_SIZE 1080 and a
            // 540×720 preview, f2 is 2 and the mirror is rebuilt at 1080×1440. When the view is
            // zoomed past maxScale, the factor shrinks by that zoom.
            float f2 = (float) AppConstants.BASE_SIZE / Math.min(width, height);
            if (mirror.viewScale > mirror.maxScale) {
                f2 /= mirror.viewScale;
            }
            // A non-positive factor falls back to rendering at preview size.
            if (f2 <= 0.0f) {
                f2 = 1.0f;
            }
            int mirrorWidth = Math.round(width * f2);
            int mirrorHeight2 = Math.round(height * f2);
            // The clip rectangle in use on screen is held here so it can be written back after the
            // rebuilds below change the mode geometry.
            RectF mirrorRect = mirror.modes[mirror.modeIndex].clipRect;
            mirror.rebuild(mirrorWidth, mirrorHeight2, false);
            int outputWidth = Math.round(mirror.getCurrentMirrorMode().bounds.width());
            int outputHeight = Math.round(mirror.getCurrentMirrorMode().bounds.height());
            // Odd output sizes drop by one pixel, so 1081×1441 becomes 1080×1440; the canvas size
            // comes from the mode's bounds, not from the rebuilt size.
            if (outputWidth % 2 == 1) {
                outputWidth--;
            }
            if (outputHeight % 2 == 1) {
                outputHeight--;
            }
            Bitmap bitmap = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            matrix.reset();
            // Shifts drawing by half the gap between rebuilt size and output size, centring the
            // crop; e.g. a 1080-wide rebuild into a 1000-wide output shifts left 40 pixels.
            matrix.postTranslate(-(mirrorWidth - outputWidth) / 2.0f, -(mirrorHeight2 - outputHeight) / 2.0f);
            MirrorMode modePath = mirror.modes[mirror.modeIndex];
            RectF rectF = modePath.clipRect;
            // Restores the saved clip and its rounded integer frame before drawing, so the export
            // uses the same clip as the preview.
            rectF.set(mirrorRect);
            rectF.round(modePath.frame);
            mirror.drawMirror(canvas, mirror.style, modePath, matrix);
            // The overlay is drawn only after a 3D pick and while its bitmap is still live,
            // stretched to the mode's bounds under the same centring matrix.
            if (mirror.needsRedraw && mirror.cachedBitmap != null && !mirror.cachedBitmap.isRecycled()) {
                canvas.setMatrix(matrix);
                canvas.drawBitmap(mirror.cachedBitmap, null, mirror.modes[mirror.modeIndex].bounds, mirror.paint);
            }
            // Rebuilding at the preview size and restoring the clip again leaves the on-screen
            // preview as it was before the export.
            mirror.rebuild(width, height, false);
            MirrorMode currentModePath = mirror.modes[mirror.modeIndex];
            RectF bounds2 = currentModePath.clipRect;
            bounds2.set(mirrorRect);
            bounds2.round(currentModePath.frame);
            createBitmap = bitmap;
            return createBitmap;
        }

        /** Does nothing when the task starts. */
        @Override
        public final void onPreExecute() {
        }

        /** Returns the edited result to the activity. */
        @Override
        public final void onPostExecute(Bitmap result) {
            // A null result closes the dialog without touching the editor image.
            if (result == null) {
                MirrorFragment.this.dismissSafely();
            } else {
                DelayedExecutor.runDelayed(new SavedMirrorCallback(this, result), 60000);
            }
        }
    }

}
