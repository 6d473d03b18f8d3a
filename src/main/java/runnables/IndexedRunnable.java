/*
 * Runs a deferred job chosen by index; only index 13 does anything. It casts target to
 * BlurFragment and runs Huawei ML Kit body segmentation on the fragment's source bitmap. Loading
 * is switched on before the analysis. A successful result puts the foreground into the blur view's
 * personBitmap, clears loading and stops the analyzer; failures go to the attached failure
 * listeners.
 */
package runnables;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.IOException;

import zalvinix.BlurFragment;
import zalvinix.AnalyzerStopListener;
import zalvinix.DetectFailureListener;

/** Work posted to run once a view is attached; index picks the job and the type target is cast to. */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int index;

    public IndexedRunnable(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 13: {
                // Blur: find the person, so the person button can keep them sharp.
                final BlurFragment fragment = (BlurFragment) this.target;
                Bitmap bitmap = fragment.sourceBitmap;
                // With no source bitmap there is nothing to segment, so loading is never switched
                // on.
                if (bitmap == null) {
                    return;
                }
                fragment.setLoading(true);
                try {
                    // Asks for exact body segmentation and only the foreground result.
                    MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                            .setExact(true)
                            .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                            .setScene(MLImageSegmentationSetting.FOREGROUND_ONLY)
                            .create();
                    final MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                    Task<MLImageSegmentation> task;
                    // If submitting the frame throws, the analyzer goes to
                    // AnalyzerStopListener.stop before the exception is rethrown to the outer
                    // catch, which then clears loading.
                    try {
                        task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());
                    } catch (RuntimeException e) {
                        AnalyzerStopListener.stop(analyzer);
                        throw e;
                    }
                    task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                        @Override
                        public void onSuccess(MLImageSegmentation segmentation) {
                            // A null result leaves any earlier personBitmap in place, but loading
                            // is still cleared and the analyzer stopped.
                            if (segmentation != null) {
                                fragment.blurView.personBitmap = segmentation.getForeground();
                            }
                            fragment.setLoading(false);
                            try {
                                analyzer.stop();
                            } catch (IOException e) {
                            }
                        }
                    });
                    // A failure reaches two listeners, one built with the fragment and one with
                    // the analyzer.
                    task.addOnFailureListener(new DetectFailureListener(fragment));
                    task.addOnFailureListener(new AnalyzerStopListener(analyzer));
                } catch (Exception e) {
                    // Any exception during setup, including the rethrown one, ends the job with
                    // loading switched off.
                    fragment.setLoading(false);
                }
                return;
            }
            default:
                return;
        }
    }
}
