/*
 * Dialog screen for brushing a whitening effect onto a photo using two stacked views. The lower
 * originalView shows a GPUImage tone-curved copy (whitenedBitmap) or the original. The upper
 * maskedView shows resultBitmap, an opaque copy of the original, and strokes clear it so the lower
 * image shows through. switchImage flattens both layers into a fresh resultBitmap on each whiten
 * or eraser tab choice, keeping earlier strokes. SaveTask composites the layers off the UI thread.
 */
package zalvinix;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import actions.Action;
import app.ads.AdManager;
import app.ads.DelayedExecutor;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.draw.ImgViewTouchAndDraw;
import filter.ToneCurve;
import jp.co.cyberagent.android.gpuimage.GPUImage;
import listeners.BlurResultListener;
import tasks.BackgroundTask;
import touchimage.BitmapHolder;
import touchimage.EditableImageView;

public class WhitenFragment extends BaseEditorDialogFragment implements View.OnTouchListener {

    public BlurResultListener resultListener;

    /**
     * When switchImage receives INITIAL_INDEX as its first argument, it skips flattening.
     * initialMode 1 is the whiten mode used for the first load.
     */
    public static final int INITIAL_INDEX = 0;
    public final int initialMode = 1;

    public ConstraintLayout loadingView;
    public RelativeLayout whitenTab, eraserTab, zoomTab;

    public Bitmap resultBitmap = null;

    public EditableImageView maskedView;

    public Paint strokePaint;
    public Path strokePath;

    /**
     * The previous touch point, in view coordinates, serves as the control point of the next curve
     * segment.
     */
    public float lastX, lastY;

    /**
     * Strokes are drawn through maskCanvas. It is rebuilt on resultBitmap in onCreateView and each
     * time switchImage replaces that bitmap.
     */
    public Canvas combineCanvas = null, maskCanvas;

    public Bitmap whitenedBitmap = null, combinedBitmap = null;
    public EditableImageView originalView;
    public Bitmap originalBitmap;
    /**
     * Size of originalBitmap, used for resultBitmap and combinedBitmap so the layers line up at
     * (0, 0).
     */
    public int imageHeight = 0, imageWidth = 0;
    /**
     * initialized is a one-shot flag consumed by the first switchImage call. eraserMode is set
     * true only by the zoom tab and false by the other two; while it is true, touches go to the
     * views instead of drawing.
     */
    public boolean initialized = false, eraserMode = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        View rootView = inflater.inflate(R.layout.fragment_whiten, container, false);

        // A missing or recycled originalBitmap skips all setup, dismisses the dialog and returns
        // the bare view.
        if (originalBitmap != null && !originalBitmap.isRecycled()) {

            AdManager.showFunctionAds((ViewGroup) rootView.findViewById(R.id.bannerAdView),
                    R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);

            loadingView = rootView.findViewById(R.id.loadingView);

            imageWidth = originalBitmap.getWidth();
            imageHeight = originalBitmap.getHeight();

            originalView = rootView.findViewById(R.id.whittenimg);
            maskedView = rootView.findViewById(R.id.whittenimg1);
            maskedView.setOnTouchListener(this);

            GPUImage gpu = null;
            Bitmap whiteness = null;

            try {
                gpu = new GPUImage(activity);
                gpu.setFilter(new ToneCurve(0.15f, 0));
                gpu.setImage(originalBitmap);
                // On any exception or out-of-memory error whitenedBitmap stays null, and the
                // mode-1 branches then keep the original as the lower layer.
                whiteness = gpu.getBitmapWithFilterApplied(originalBitmap);
            } catch (Exception | OutOfMemoryError e) {
            }

            whitenedBitmap = whiteness;

            strokePaint = new Paint();
            // DST_IN keeps the destination only where the source is opaque, so an alpha-0 stroke
            // clears resultBitmap to transparent along its path. The blur mask softens the edges.
            strokePaint.setAlpha(0);
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            strokePaint.setAntiAlias(true);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            // This width of 30 is replaced by 55 at every touch-down, before any stroke is drawn.
            strokePaint.setStrokeWidth(30);
            strokePaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
            strokePaint.setFilterBitmap(false);

            strokePath = new Path();

            // Because resultBitmap starts as an opaque copy, nothing of the lower layer shows
            // until strokes clear it.
            resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            maskCanvas = new Canvas();
            maskCanvas.setBitmap(resultBitmap);
            maskCanvas.drawBitmap(originalBitmap, 0, 0, null);

            // Setting the flag routes the next call to the showImage branch, which loads both
            // views. That branch clears the flag, so later calls take the setImageBitmap path.
            initialized = true;

            switchImage(INITIAL_INDEX, initialMode);

            whitenTab = rootView.findViewById(R.id.relativeLayoutWhiten);
            eraserTab = rootView.findViewById(R.id.relativeLayoutEraser);
            zoomTab = rootView.findViewById(R.id.relativeLayoutZoom);

            rootView.findViewById(R.id.imageViewSaveFinal).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Taps for which isDoubleClick returns true start no SaveTask.
                            if (isDoubleClick()) {
                                return;
                            }
                            new SaveTask().execute(null);
                        }
                    });

            rootView.findViewById(R.id.imageViewCloseFinal).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            dismissSafely();
                        }
                    });

            rootView.findViewById(R.id.relativeLayoutWhiten).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            selectWhitenTab();
                        }
                    });

            rootView.findViewById(R.id.relativeLayoutEraser).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            whitenTab.setBackgroundResource(R.drawable.background_item);
                            eraserTab.setBackgroundResource(R.drawable.background_item_selected);
                            zoomTab.setBackgroundResource(R.drawable.background_item);

                            // Leaves zoom mode, flattens, and puts the original underneath, so new
                            // strokes bring back unwhitened pixels.
                            eraserMode = false;
                            switchImage(1, 2);
                        }
                    });
            rootView.findViewById(R.id.relativeLayoutZoom).setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            whitenTab.setBackgroundResource(R.drawable.background_item);
                            eraserTab.setBackgroundResource(R.drawable.background_item);
                            zoomTab.setBackgroundResource(R.drawable.background_item_selected);

                            // Only enables eraserMode; switchImage is not called, so the layers
                            // stay as they are.
                            if (!eraserMode) {
                                eraserMode = true;
                            }
                        }
                    });

            // Posted to the UI thread's queue, so selectWhitenTab runs after this method returns.
            // It flattens once and puts the whitened image underneath.
            whitenTab.post(() -> {
                selectWhitenTab();
            });

        } else dismissSafely();

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Frees the flattening buffer and the whitened copy along with the view. resultBitmap and
        // originalBitmap are not recycled here.
        if (combinedBitmap != null && !combinedBitmap.isRecycled()) {
            combinedBitmap.recycle();
            combinedBitmap = null;
        }
        if (whitenedBitmap != null && !whitenedBitmap.isRecycled()) {
            whitenedBitmap.recycle();
            whitenedBitmap = null;
        }
    }

    /**
     * Marks the whiten tab, leaves zoom mode, and flattens in mode 1 so the whitened image lies
     * under the mask.
     */
    public final void selectWhitenTab() {
        whitenTab.setBackgroundResource(R.drawable.background_item_selected);
        eraserTab.setBackgroundResource(R.drawable.background_item);
        zoomTab.setBackgroundResource(R.drawable.background_item);

        eraserMode = false;
        switchImage(1, 1);
    }

    /**
     * Mode 1 puts the whitened image under resultBitmap and mode 2 puts the original there. Any
     * other mode changes nothing beyond the flattening.
     */
    public final void switchImage(int initialStep, int mode) {
        // The first call only loads the layers; later calls first flatten both layers into the mask.
        if (initialized) {
            initialized = false;
            if (mode == 1) {
                // Falls back to the original when the GPU filter produced nothing or the whitened
                // bitmap was recycled.
                if (whitenedBitmap != null && !whitenedBitmap.isRecycled()) {
                    originalView.showImage(new BitmapHolder(whitenedBitmap, 0), true);
                } else {
                    originalView.showImage(new BitmapHolder(originalBitmap, 0), true);
                }
                maskedView.showImage(new BitmapHolder(resultBitmap, 0), true);
            } else if (mode == 2) {
                if (whitenedBitmap != null && !whitenedBitmap.isRecycled()) {
                    originalView.showImage(new BitmapHolder(originalBitmap, 0), true);
                }
                maskedView.showImage(new BitmapHolder(resultBitmap, 0), true);
            }

            return;
        }

        // Draws the lower view's bitmap, then the partly cleared upper layer, into combinedBitmap.
        // A pixel erased over the whitened image therefore ends up whitened in the new opaque
        // resultBitmap.
        if (initialStep != INITIAL_INDEX) {
            Bitmap originalBm = ((BitmapDrawable) originalView.getDrawable()).getBitmap();
            Bitmap maskBm = ((BitmapDrawable) maskedView.getDrawable()).getBitmap();

            // The old buffer is recycled before a new one is allocated, so only one is held at a
            // time.
            if (combinedBitmap != null) {
                combinedBitmap.recycle();
                combinedBitmap = null;
            }

            combinedBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            combineCanvas = new Canvas();
            combineCanvas.setBitmap(combinedBitmap);
            combineCanvas.drawBitmap(originalBm, 0, 0, null);
            combineCanvas.drawBitmap(maskBm, 0, 0, null);

            // The old resultBitmap is recycled and replaced by a blank one of the same size, which
            // then receives the flattened image.
            if (resultBitmap != null) {
                resultBitmap.recycle();
                resultBitmap = null;
                resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
            }
            maskCanvas = new Canvas();
            maskCanvas.setBitmap(resultBitmap);
            maskCanvas.drawBitmap(combinedBitmap, 0, 0, null);
        }

        if (mode == 1) {
            if (whitenedBitmap != null && !whitenedBitmap.isRecycled()) {
                originalView.setImageBitmap(whitenedBitmap);
            }
            maskedView.setImageBitmap(resultBitmap);
            maskedView.setOnTouchListener(this);
        } else if (mode == 2) {
            originalView.setImageBitmap(originalBitmap);
            maskedView.setImageBitmap(resultBitmap);
            maskedView.setOnTouchListener(this);
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        ImgViewTouchAndDraw imgViewTouchAndDraw = (ImgViewTouchAndDraw) v;

        // In zoom mode, both views get MATRIX scale type and IMAGE draw mode, and the same event
        // goes to each. An IllegalArgumentException from either handler leaves the touch
        // unhandled.
        if (eraserMode) {
            imgViewTouchAndDraw.setScaleType(ImageView.ScaleType.MATRIX);
            originalView.setScaleType(ImageView.ScaleType.MATRIX);
            try {
                ((ImgViewTouchAndDraw) originalView).setDrawMode(ImgViewTouchAndDraw.DrawMode.IMAGE);
                ((ImgViewTouchAndDraw) maskedView).setDrawMode(ImgViewTouchAndDraw.DrawMode.IMAGE);

                originalView.onTouchEvent(event);
                return imgViewTouchAndDraw.onTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                return false;
            }
        } else {
            // Map view touch coordinates onto the bitmap through the inverted image matrix.
            Matrix m = new Matrix();
            Matrix viewMatrix = new Matrix(imgViewTouchAndDraw.getImageMatrix());

            m.reset();
            float[] mValues = new float[9];
            viewMatrix.getValues(mValues);

            viewMatrix.invert(viewMatrix);

            float[] invertMarr = new float[9];
            viewMatrix.getValues(invertMarr);

            // Subtracts the image translation and divides by its scale. With a translation of 100
            // and a scale of 2, a touch at x = 300 lands at (300 - 100) * 0.5 = 100 on the bitmap.
            m.postTranslate(-mValues[Matrix.MTRANS_X], -mValues[Matrix.MTRANS_Y]);
            m.postScale(invertMarr[Matrix.MSCALE_X], invertMarr[Matrix.MSCALE_Y]);
            maskCanvas.setMatrix(m);

            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                float x = event.getX();
                float y = event.getY();
                strokePath.reset();
                strokePath.moveTo(x, y);
                lastX = x;
                lastY = y;
                // The canvas matrix also scales the width, so at a view scale of 2 the cleared
                // band is 27.5 bitmap pixels wide.
                strokePaint.setStrokeWidth(55);
            } else if (action == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float y = event.getY();

                float dx = (float) Math.abs(x - lastX);
                float dy = (float) Math.abs(y - lastY);

                // Moves of under one pixel on both axes are skipped, so lastX and lastY stay put
                // until the finger really moves.
                if (dx >= 1 || dy >= 1) {
                    // Curves to the midpoint, then restarts the path there. From (10, 10) to (20,
                    // 30), the segment ends at (15, 20), which becomes the next start.
                    strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    maskCanvas.drawPath(strokePath, strokePaint);
                    strokePath.reset();
                    strokePath.moveTo((x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
            } else if (action == MotionEvent.ACTION_UP) {
                strokePath.reset();
            }

            // Setting the bitmap again after every event makes the view show the strokes just
            // drawn.
            imgViewTouchAndDraw.setImageBitmap(resultBitmap);
            return true;
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.runOnUiThread(new VisibilityRunnable(this, false, 2));
    }

    public final class SaveTask extends BackgroundTask {
        final WhitenFragment fragment = WhitenFragment.this;

        SaveTask() {
        }

        @Override
        public final Object doInBackground(Object unused) {

            // Composites the lower view's current bitmap and resultBitmap into a new image the
            // size of the original, which becomes the new resultBitmap.
            Bitmap tmp = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);

            // Takes whatever the lower view holds, so the save reflects the last tab choice: the
            // whitened image after the whiten tab, the original after the eraser tab.
            Bitmap finalBitmap = ((BitmapDrawable) originalView.getDrawable()).getBitmap();

            Canvas canvas = new Canvas();
            canvas.setBitmap(tmp);
            canvas.drawBitmap(finalBitmap, 0, 0, null);
            canvas.drawBitmap(resultBitmap, 0, 0, null);
            resultBitmap = tmp;

            return (tmp == null) ? (null) : (tmp);
        }

        @Override
        public final void onPreExecute() {
            activity.runOnUiThread(new VisibilityRunnable(WhitenFragment.this, true, 2));
        }

        @Override
        public final void onPostExecute(Object output) {
            Bitmap bitmap = (Bitmap) output;
            if (bitmap != null) {
                // A bitmap is wrapped in WhitenResultCallback and passed with 60000 to
                // DelayedExecutor.execute. A null result instead hides loading and dismisses here.
                Action callback = new WhitenResultCallback(this, bitmap);
                DelayedExecutor.execute(callback, 60000);
            } else {
                activity.runOnUiThread(new VisibilityRunnable(WhitenFragment.this, false, 2));
                dismissSafely();
            }
        }
    }
}
