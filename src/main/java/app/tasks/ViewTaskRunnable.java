/*
 * Runs one of six jobs chosen by type, on an untyped target that each branch casts to the class it
 * expects. Type 13 copies a canvas view's base bitmap through a temporary PNG. Types 14 and 15 put
 * fragment bitmaps into their image views, and 15 also starts sky segmentation. Type 16 plays the
 * home screen intro animation, and type 17 forwards to UiTaskRunnable type 7. Any other type
 * leaves paint mode and bakes the brush strokes into the editor image.
 */
package app.tasks;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.q1;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.editor.PhotoEditorView;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import java.io.File;
import java.io.FileOutputStream;

import zalvinix.ToolEditFragment;
import zalvinix.FrameStyleFragment;
import zalvinix.SkyFragment;
import zalvinix.SkyMaskSuccessListener;


import editor.BeautyCanvasView;
import paint.BrushDrawingView;

import storage.StorageUtils;


/**
 * ViewTaskRunnable — runnable dùng chung (post() vào view hoặc
 * runOnUiThread()); {@code type} chọn việc cần chạy trên {@code target}.
 */
public final class ViewTaskRunnable implements Runnable {
    /**
     * Selects the branch in run(); the target must be of the class that branch casts to.
     */
    public final int type;
    public final Object target;

    public ViewTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 13: {
                ToolEditFragment fragment = (ToolEditFragment)this.target;
                BeautyCanvasView canvasView = fragment.editorView;
                // Makes an independent copy of baseBitmap by writing it out as a PNG and decoding
                // the file back, so originalBitmapCopy shares no pixels with the base bitmap.
                Context context = canvasView.getContext();
                Bitmap original = canvasView.baseBitmap;
                File b2;
                if (original != null) {
                    String string2 = StorageUtils.getTempDirPath(context);
                    File file = new File(string2);
                    if (!file.exists()) {
                        // The result of mkdirs is not checked; if the directory still does not
                        // exist, opening the stream throws and is caught below.
                        file.mkdirs();
                    }
                    b2 = new File(file, "temp_original_bitmap.png");
                    // A temp file left from an earlier run is deleted first; b2 and file2 name the
                    // same path whenever getTempDirPath returns the same string both times.
                    if (b2.exists()) {
                        String string3 = StorageUtils.getTempDirPath(context);
                        File file2 = new File(string3 + "/temp_original_bitmap.png");
                        if (file2.exists()) {
                            file2.delete();
                        }
                    }
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(b2);
                        // The quality value of 100 is ignored for PNG, which is lossless.
                        original.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    catch (Exception e2) {
                        e2.printStackTrace();
                        // On any write failure the file is dropped, so the decode below is given a
                        // null path.
                        b2 = null;
                    }
                } else {
                    b2 = null;
                }
                // Decoding the file just written gives a fresh bitmap; with no base bitmap or a
                // failed write, the path passed is null.
                canvasView.originalBitmapCopy = BitmapFactory.decodeFile(b2 != null
                        ? b2.getAbsolutePath() : null);
                // Posted to the fragment's activity UI thread only after the copy field has been
                // assigned.
                fragment.activity.runOnUiThread(new q1(fragment, 9));
                return;
            }
            case 14: {
                FrameStyleFragment frag = (FrameStyleFragment)this.target;
                Bitmap bm = frag.bitmap;
                // A null bitmap leaves the drip view's current image in place.
                if (bm != null) {
                    frag.backDripView.setImageBitmap(bm);
                }
                return;
            }
            case 15: {
                SkyFragment frag = (SkyFragment)this.target;
                Bitmap bmOrig = frag.sourceBitmap;
                // With no source bitmap nothing happens, and no loading state is shown.
                if (bmOrig != null) {
                    frag.objectImage.setImageBitmap(bmOrig);
                    int width = frag.sourceBitmap.getWidth();
                    int height = frag.sourceBitmap.getHeight();
                    ConstraintLayout.LayoutParams params =
                            (ConstraintLayout.LayoutParams)frag.contentRoot.getLayoutParams();
                    // Matches the content area to the bitmap's aspect ratio; for example, a
                    // 1200x800 bitmap gives the ratio string "1200:800".
                    params.dimensionRatio = "" + width + ":" + height;
                    frag.contentRoot.setLayoutParams(params);
                    Bitmap original = frag.sourceBitmap;
                    // Loading is shown before analysis starts; every path that cannot start it
                    // clears loading and reports that no sky was found.
                    frag.setLoading(true);
                    try {
                        MLImageSegmentationSetting setting = new
                            MLImageSegmentationSetting.Factory()
                            .setExact(true)
                            .setAnalyzerType(1)
                            .setScene(1)
                            .create();
                        MLImageSegmentationAnalyzer detector = MLAnalyzerFactory.getInstance()
                            .getImageSegmentationAnalyzer(setting);
                        com.huawei.hmf.tasks.Task<MLImageSegmentation> task;
                            MLFrame frame;
                        if ((original != null) ? Boolean.TRUE
                                : Boolean.FALSE) {
                                frame = new MLFrame.Creator().setBitmap(original).create();
                            task = detector.asyncAnalyseFrame(frame);
                            // Analysis is asynchronous. Each listener is given the fragment and
                            // the analyzer, and the success listener is also given the analysed
                            // bitmap.
                            task.addOnSuccessListener(new SkyMaskSuccessListener(frag, original,
                                detector));
                            task.addOnFailureListener(new com.applovin.exoplayer2.a.d_2(frag, 4, detector));
                            task.addOnCompleteListener(new com.applovin.exoplayer2.a.e_2(frag, detector));
                        } else {
                            frag.setLoading(false);
                            frag.showSkyNotDetected();
                        }
                    } catch (Exception err) {
                        // An exception while building the setting, analyzer or frame ends in the
                        // same not-detected state as a null bitmap.
                        frag.setLoading(false);
                        frag.showSkyNotDetected();
                    }
                }
                return;
            }
            case 16: {
                HomeNewActivity activity = (HomeNewActivity) this.target;
                ImageView icon = (ImageView) activity.findViewById(R.id.imIconApp);
                View appName = (TextView) activity.findViewById(R.id.tvAppName);
                // The icon fades in from transparent over 3 seconds. Over 2 seconds the app name
                // slides up from one view-height below its place to its layout position; getHeight
                // is 0 if the name has not been laid out, and then there is no slide.
                ObjectAnimator animator = ObjectAnimator.ofFloat(icon, "alpha", new float[]{0.0F, 1.0F});
                animator.setDuration(3000L);
                animator.start();
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(appName, "translationY",
                        new float[]{appName.getHeight(), 0.0F});
                animator2.setDuration(2000L);
                animator2.start();
                return;
            }
            case 17: {
                ((PhotoEditorActivityNew)this.target).getClass();
                PhotoEditorActivityNew activity = (PhotoEditorActivityNew)this.target;
                // Re-posts the layout fitting of UiTaskRunnable type 7 to the activity's UI
                // thread.
                activity.runOnUiThread(new UiTaskRunnable(activity, 7));
                return;
            }
            default: {
                PhotoEditorActivityNew p0 = (PhotoEditorActivityNew) this.target;
                // Leaves paint mode before baking. The GL surface goes back on top, brush drawing
                // is switched off, the eraser is hidden, the paint panel slides down and the
                // bottom menu slides up.
                p0.photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                BrushDrawingView brush = p0.paintManager.brushView;
                if (brush != null) {
                    brush.setBrushDrawingMode(false);
                }
                p0.eraserButton.setVisibility(View.GONE);
                p0.slideDown(p0.paintLayout);
                p0.slideUp(p0.bottomMenu);
                p0.updateConstraints();
                PhotoEditorView photoEditorView = p0.photoEditorView;
                BrushDrawingView brushDrawingView = p0.paintManager.brushView;
                // Without a brush view the UI still leaves paint mode, but no strokes are baked
                // and the paint manager is not reset.
                if (brushDrawingView == null) {
                    return;
                }
                Bitmap bitmap1 = photoEditorView.getCurrentBitmap();
                int width = brushDrawingView.getWidth();
                int height = brushDrawingView.getHeight();

                // The output takes the brush view's size, not the photo's, and the current bitmap
                // is stretched into it. Bitmap.createBitmap rejects a zero width or height, so the
                // brush view must already be laid out.
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas cacheCanvas = new Canvas(output);

                cacheCanvas.drawBitmap(bitmap1, null, new RectF(0, 0, width, height), null);

                // Strokes are drawn into an offscreen layer, so a stroke paint with a clearing
                // transfer mode affects only stroke pixels, not the photo beneath. restoreToCount
                // then composites the layer onto the photo.
                int layerID = cacheCanvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

                for (BrushDrawingView.Stroke pv : brushDrawingView.strokes) {
                    BrushDrawingView.PathPaint pt = pv.pathPaint;
                    // Strokes without a PathPaint are skipped.
                    if (pt != null) {
                        cacheCanvas.drawPath(pt.path, pt.paint);
                    }
                }

                cacheCanvas.restoreToCount(layerID);

                // The baked bitmap replaces the editor image; after that, the paint manager is
                // reset and the editor is refreshed.
                photoEditorView.setImageSource(output);
                p0.paintManager.reset();
                p0.refreshEditor();
                return;
            }
        }
    }
}
