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

import com.applovin.exoplayer2.g0_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.ae_2;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.mediamakerapp.colorpickerview.ColorPickerView;
import com.mediamakerapp.colorpickerview.sliders.BrightnessSlideBar;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.function.editor.PhotoEditorView;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew$PaintCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Semaphore;

import zalvinix.BeautyFragment;
import zalvinix.FrameStyleFragment;
import zalvinix.SkyFragment;
import zalvinix.SkyMaskSuccessListener;

import colorprefs.ColorPickerPreferences;

import editor.BeautyCanvasView;
import editor.BrushDrawingView;

import storage.StorageUtils;

import t2.e0_2;

/**
 * ViewTaskRunnable — runnable dùng chung (post() vào view hoặc
 * runOnUiThread()); {@code type} chọn việc cần chạy trên {@code target}.
 */
public final class ViewTaskRunnable implements Runnable {
    /**
     * Selects the branch; target must be of the type that branch casts to.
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
            case 0: {
                g0_2.i(this.target);
                // nhánh này luôn ném NullPointerException
                throw null;
            }
            case 1: {
                e0_2 drawable = (e0_2)this.target;
                Semaphore lock = drawable.b0;
                b3.c_2 layer = drawable.t;
                if (layer != null) {
                    try {
                        // The layer update runs while holding the semaphore and is skipped when
                        // there is no layer. An interrupt abandons the update.
                        lock.acquire();
                        layer.t(drawable.b.c());
                    } catch (InterruptedException ignored) {
                    } finally {
                        lock.release();
                    }
                }
                return;
            }
            case 2: {
                com.applovin.impl.adview.activity.b.b_2.n((com.applovin.impl.adview.activity.b.b_2)this.target);
                return;
            }
            case 3: {
                com.applovin.impl.adview.activity.b.f.k((com.applovin.impl.adview.activity.b.f)this.target);
                return;
            }
            case 4: {
                com.applovin.impl.adview.b_2.l((com.applovin.impl.adview.b_2)this.target);
                return;
            }
            case 5: {
                MaxFullscreenAdImpl.j((MaxFullscreenAdImpl)this.target);
                return;
            }
            case 6: {
                ((com.applovin.impl.mediation.debugger.b_2)this.target).showMediationDebugger();
                return;
            }
            case 7: {
                com.applovin.impl.sdk.a.b_2.e((com.applovin.impl.sdk.a.b_2)this.target);
                return;
            }
            case 8: {
                ae_2.c((ae_2)this.target);
                return;
            }
            case 9: {
                com.applovin.impl.sdk.utils.j.a((Context)this.target);
                return;
            }
            case 10: {
                ((b8.f)this.target).t(true);
                return;
            }
            case 11: {
                ColorPickerView view = (ColorPickerView)this.target;
                int color = view.getColor();
                // The listener receives the current colour before the flag view moves to the
                // selected point.
                view.fireColorListener(color, true);
                view.notifyToFlagView(view.selectedPoint);
                return;
            }
            case 12: {
                BrightnessSlideBar bar = (BrightnessSlideBar)this.target;
                // n2 is the rightmost selector position; for example, a bar 300 wide with a
                // selector 40 wide gives 260.
                int n2 = bar.getWidth() - bar.selector.getWidth();
                String preferenceName = bar.getPreferenceName();
                if (preferenceName != null) {
                    ColorPickerPreferences prefs = ColorPickerPreferences.getInstance(bar.getContext());
                    String value = String.valueOf(preferenceName);
                    // The key is the preference name plus "_SLIDER_BRIGHTNESS". If nothing is
                    // saved, it defaults to the rightmost position.
                    int int1 = prefs.sharedPreferences.getInt(value.concat("_SLIDER_BRIGHTNESS"), n2);
                    int selectorSize = bar.getSelectorSize();
                    int i3 = selectorSize / 2;
                    // Half the selector size is added to the saved value; for example, size 40
                    // turns a saved 100 into 120.
                    bar.updateSelectorX(int1 + i3);
                    return;
                }
                // Without a preference name, the selector sits at the right end.
                bar.selector.setX((float)n2);
                return;
            }
            case 13: {
                BeautyFragment fragment = (BeautyFragment)this.target;
                BeautyCanvasView canvasView = fragment.canvasView;
                Context context = canvasView.getContext();
                Bitmap original = canvasView.originalBitmap;
                File b2;
                if (original != null) {
                    String string2 = StorageUtils.getTempDirPath(context);
                    File file = new File(string2);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    // The original is written to a PNG and decoded back, so originalBitmapCopy is
                    // a separate bitmap from originalBitmap.
                    b2 = new File(file, "temp_original_bitmap.png");
                    // Any file left from an earlier run at the same path is removed before the new
                    // one is written.
                    if (b2.exists()) {
                        String string3 = StorageUtils.getTempDirPath(context);
                        File file2 = new File(string3 + "/temp_original_bitmap.png");
                        if (file2.exists()) {
                            file2.delete();
                        }
                    }
                    try {
                        FileOutputStream fileOutputStream = new FileOutputStream(b2);
                        // PNG is lossless, so the quality value of 100 is ignored.
                        original.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    catch (Exception e2) {
                        e2.printStackTrace();
                        // A failed write clears b2, so a possibly partial file is never decoded.
                        b2 = null;
                    }
                } else {
                    b2 = null;
                }
                canvasView.originalBitmapCopy = BitmapFactory.decodeFile(b2 != null
                        ? b2.getAbsolutePath() : null);
                // The follow-up work is posted to the activity's UI thread once the copy exists.
                fragment.activity.runOnUiThread(new q1(fragment, 9));
                return;
            }
            case 14: {
                FrameStyleFragment frag = (FrameStyleFragment)this.target;
                Bitmap bm = frag.bitmap;
                if (bm != null) {
                    frag.backDripView.setImageBitmap(bm);
                }
                return;
            }
            case 15: {
                SkyFragment frag = (SkyFragment)this.target;
                Bitmap bmOrig = frag.sourceBitmap;
                if (bmOrig != null) {
                    frag.objectImage.setImageBitmap(bmOrig);
                    // Width and height are read from the same bitmap that is shown, so the
                    // container follows the image's size.
                    int width = frag.sourceBitmap.getWidth();
                    int height = frag.sourceBitmap.getHeight();
                    ConstraintLayout.a_2 params =
                            (ConstraintLayout.a_2)frag.contentRoot.getLayoutParams();
                    params.G = androidx.emoji2.text.n_2.b("", width, ":", height);
                    frag.contentRoot.setLayoutParams(params);
                    Bitmap original = frag.sourceBitmap;
                    // Loading stays on while the analysis runs. The synchronous failure paths
                    // below switch it off and show a message.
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
                        ia.f<MLImageSegmentation> task;
                            MLFrame frame;
                        if ((original != null) ? Boolean.TRUE
                                : Boolean.FALSE) {
                                frame = new MLFrame.Creator().setBitmap(original).create();
                            task = detector.asyncAnalyseFrame(frame);
                            task.c(new SkyMaskSuccessListener(frag, original,
                                detector));
                            task.b(new com.applovin.exoplayer2.a.d_2(frag, 4, detector));
                            task.a(new com.applovin.exoplayer2.a.e_2(frag, detector));
                        } else {
                            frag.setLoading(false);
                            frag.showSkyNotDetected();
                        }
                    } catch (Exception err) {
                        frag.setLoading(false);
                        frag.showError();
                    }
                }
                return;
            }
            case 16: {
                HomeNewActivity activity = (HomeNewActivity) this.target;
                ImageView icon = (ImageView) activity.findViewById(R.id.imIconApp);
                View appName = (TextView) activity.findViewById(R.id.tvAppName);
                // The icon fades in over 3 s while the name slides up from its own height over 2
                // s; both start together. If the name has no height yet, it does not move.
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
                // The measuring and layout work is posted to the UI thread as UiTaskRunnable type
                // 7.
                activity.runOnUiThread(new UiTaskRunnable(activity, 7));
                return;
            }
            default: {
                PhotoEditorActivityNew p0 = ((PhotoEditorActivityNew$PaintCallback)this.target).this$0;
                // Brush mode is switched off and the paint panel hidden before the strokes are
                // merged into the image.
                p0.photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                BrushDrawingView brush = p0.paintManager.brushDrawingView;
                if (brush != null) {
                    brush.setBrushDrawingMode(false);
                }
                p0.eraserButton.setVisibility(8);
                p0.slideDown(p0.paintLayout);
                p0.slideUp(p0.bottomMenu);
                p0.updateConstraints();
                PhotoEditorView photoEditorView = p0.photoEditorView;
                BrushDrawingView brushDrawingView = p0.paintManager.brushDrawingView;
                Bitmap bitmap1 = photoEditorView.getCurrentBitmap();
                int width = brushDrawingView.getWidth();
                int height = brushDrawingView.getHeight();

                // The output takes the brush view's size. A zero width or height makes
                // createBitmap throw IllegalArgumentException.
                Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas cacheCanvas = new Canvas(output);

                // A null source rect draws the whole bitmap, stretched to the output size even
                // when the aspect ratios differ.
                cacheCanvas.drawBitmap(bitmap1, null, new RectF(0, 0, width, height), null);

                // The paths are drawn into an offscreen layer that is composited on restore. Any
                // blend mode a path paint uses then acts on the strokes alone, not on the photo
                // beneath.
                int layerID = cacheCanvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);

                for (BrushDrawingView.DrawItem pv : brushDrawingView.drawItems) {
                    BrushDrawingView.PathPaint pt = pv.pathPaint;
                    if (pt != null) {
                        cacheCanvas.drawPath(pt.path, pt.paint);
                    }
                }

                cacheCanvas.restoreToCount(layerID);

                // The merged bitmap replaces the image before the paint state is reset and the
                // editor refreshed.
                photoEditorView.setImageSource(output);
                p0.paintManager.reset();
                p0.refreshEditor();
                return;
            }
        }
    }
}
