package androidx.activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import zalvinix.AnalyzerStopListener;
import zalvinix.DripFragment;
import zalvinix.FilterFragment;

/**
 * Work posted to run after a screen's first layout; mode picks the screen and owner must be of
 * the type that mode expects.
 */
public final class g_2 implements Runnable {
    public final Object owner;
    public final int mode;

    public g_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 15: {
                // Drip: cuts the person out of the photo; n0_2 shows the cut-out on the image
                // layer and ends loading.
                DripFragment fragment = (DripFragment) owner;
                fragment.setLoading(true);
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(true).setScene(2).setAnalyzerType(0).create();
                MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.sourceBitmap).create());
                task.addOnSuccessListener(new com.applovin.exoplayer2.a.n0_2(fragment, 5, analyzer));
                task.addOnFailureListener(e -> fragment.setLoading(false));
                task.addOnFailureListener(new AnalyzerStopListener(analyzer));
                return;
            }
            case 16: {
                // Filter: records the photo view's laid-out size.
                FilterFragment fragment = (FilterFragment) owner;
                fragment.viewWidth = fragment.photoView.getWidth();
                fragment.viewHeight = fragment.photoView.getHeight();
                return;
            }
        }
    }
}
