/*
 * Success handler for the colour splash segmentation. When there is a foreground, it becomes the
 * drawing view's personBitmap; otherwise a "not detected" toast shows. In both cases the dialog is
 * dismissed and the analyzer stopped.
 */
package segmentation;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import zalvinix.SplashEffectFragment;

/**
 * Colour splash: keeps the person found in the photo (in colour, clear elsewhere) for the person
 * button, clears loading and stops the analyzer.
 */
public final class SegmentationSuccessListener implements OnSuccessListener<MLImageSegmentation> {
    public final SplashEffectFragment fragment;
    public final MLImageSegmentationAnalyzer analyzer;

    public SegmentationSuccessListener(SplashEffectFragment fragment, MLImageSegmentationAnalyzer analyzer) {
        this.fragment = fragment;
        this.analyzer = analyzer;
    }

    @Override
    public final void onSuccess(MLImageSegmentation segmentation) {
        // A null segmentation and a segmentation with no foreground are treated alike, as no
        // person found.
        Bitmap person = segmentation == null ? null : segmentation.getForeground();
        if (person == null) {
            Toast.makeText(fragment.activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        } else {
            fragment.drawingView.personBitmap = person;
        }
        // Runs on both branches, so the dialog closes whether or not a person was found.
        fragment.dismissDialog(false);
        // The analyzer may be null. An IOException from stop is ignored because the result is
        // already stored.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }
}
