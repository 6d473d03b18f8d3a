/*
 * Runs image segmentation on the splash fragment's originalBitmap and does nothing when that
 * bitmap is null. Otherwise it calls dismissDialog(true) and starts an asynchronous analysis of a
 * frame built from the bitmap. A success goes to SegmentationSuccessListener, and a failure goes
 * to both FaceDetectFailureCallback and an AnalyzerStopListener.
 */
package zalvinix;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import com.huawei.hmf.tasks.Task;
import segmentation.SegmentationSuccessListener;

public final class SegmentationRunnable implements Runnable {
   public final SplashEffectFragment fragment;

   public SegmentationRunnable(SplashEffectFragment splashEffectFragment) {
      this.fragment = splashEffectFragment;
   }

   @Override
   public final void run() {
      Bitmap bitmap = this.fragment.originalBitmap;
      if (bitmap != null) {
         this.fragment.dismissDialog(true);

         MLImageSegmentationAnalyzer analyzer = null;
         try {
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setAnalyzerType(0).create();
            analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
            Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());
            // The success listener receives the analyzer as well as the fragment. Failures go to
            // FaceDetectFailureCallback, and the analyzer is stopped.
            task.addOnSuccessListener(new SegmentationSuccessListener(this.fragment, analyzer));
            task.addOnFailureListener(new FaceDetectFailureCallback(this.fragment));
            task.addOnFailureListener(new AnalyzerStopListener(analyzer));
         } catch (Exception e) {
            AnalyzerStopListener.stop(analyzer);
            this.fragment.dismissDialog(false);
         }

      }
   }
}
