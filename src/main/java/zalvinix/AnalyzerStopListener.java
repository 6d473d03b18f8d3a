package zalvinix;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

/** Stops a segmentation analyzer when its analysis fails, so its native resources are released. */
public final class AnalyzerStopListener implements OnFailureListener {
    public final MLImageSegmentationAnalyzer analyzer;

    public AnalyzerStopListener(MLImageSegmentationAnalyzer analyzer) {
        this.analyzer = analyzer;
    }

    @Override
    public final void onFailure(Exception exception) {
        stop(analyzer);
    }

    /** Stops analyzer if there is one; a failing stop is ignored. */
    public static void stop(MLImageSegmentationAnalyzer analyzer) {
        if (analyzer == null) {
            return;
        }
        try {
            analyzer.stop();
        } catch (IOException ignored) {
        }
    }
}
