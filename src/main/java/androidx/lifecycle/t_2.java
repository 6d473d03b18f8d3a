/*
 * Sets up the wings screen after layout. For mode 12 it shows the source photo on the bottom
 * layer, runs a segmentation analyzer on that photo and, when the result arrives, puts the
 * foreground cut-out on the object layer. The owner is cast to WingsFragment, so mode 12 must be
 * posted with one. Any other mode does nothing. Loading is switched on before the analysis and off
 * in the success handler, which also stops the analyzer once its result is used.
 */
package androidx.lifecycle;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.IOException;

import zalvinix.WingsFragment;

/**
 * Work posted to run after a screen's first layout; mode picks the screen and owner must be of
 * the type that mode expects.
 */
public final class t_2 implements Runnable {
    public final Object owner;
    public final int mode;

    public t_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 12: {
                // Wings: the photo goes to the bottom layer and the person cut out of it to the
                // object layer, between the back and the front wing.
                final WingsFragment fragment = (WingsFragment) owner;
                fragment.backgroundView.setImageBitmap(fragment.sourceBitmap);
                // Loading stays on until the success handler clears it. The failure case goes to
                // the listener added below, which is given the fragment and the analyzer.
                fragment.setLoading(true);
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(true).setScene(2).setAnalyzerType(0).create();
                final MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.sourceBitmap).create());
                task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                    @Override
                    public void onSuccess(MLImageSegmentation segmentation) {
                        // A null result and a result with no foreground both take the toast
                        // branch, so resultBitmap and the object layer keep whatever they held
                        // before.
                        Bitmap foreground = segmentation == null ? null : segmentation.getForeground();
                        if (foreground == null) {
                            Toast.makeText(fragment.activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        } else {
                            fragment.resultBitmap = foreground;
                            fragment.objectView.setImageBitmap(foreground);
                        }
                        fragment.setLoading(false);
                        // The analyzer is stopped only after its result has been applied. An
                        // IOException from stop is ignored, because the layers are already updated
                        // by then.
                        try {
                            analyzer.stop();
                        } catch (IOException e) {
                        }
                    }
                });
                task.addOnFailureListener(new com.applovin.exoplayer2.a.p0_2(fragment, 2, analyzer));
                return;
            }
        }
    }
}
