package androidx.emoji2.text;

import android.graphics.Bitmap;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import com.applovin.exoplayer2.a.d_2;
import com.applovin.exoplayer2.a.w_2;
import zalvinix.HairFragment;

/** Work posted to run once a view is attached; mode picks the job and the type target is cast to. */
public final class m_2 implements Runnable {
    public final Object target;
    public final int mode;

    public m_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 5: {
                // Hair: segment the photo; w_2 colours the hair mask when it arrives.
                HairFragment fragment = (HairFragment) this.target;
                Bitmap bitmap = fragment.originalBitmap;
                if (bitmap == null) {
                    return;
                }
                // The photo is shown under the colour layer, in a frame of the photo's shape.
                fragment.objectImage.setImageBitmap(bitmap);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) fragment.contentRoot.getLayoutParams();
                params.dimensionRatio = bitmap.getWidth() + ":" + bitmap.getHeight();
                fragment.contentRoot.setLayoutParams(params);
                fragment.setLoadingState(true);
                try {
                    MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory()
                            .setExact(true)
                            .setAnalyzerType(MLImageSegmentationSetting.IMAGE_SEG)
                            .setScene(MLImageSegmentationSetting.MASK_ONLY)
                            .create();
                    MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                    Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(bitmap).create());
                    task.addOnSuccessListener(new w_2(fragment, bitmap, analyzer));
                    task.addOnFailureListener(new d_2(fragment, 5, analyzer));
                } catch (Exception e) {
                    fragment.setLoadingState(false);
                }
                return;
            }
            case 6:
                // Editor: once the layout settles, the photo view is fitted to its wrapper and shown.
                new app.tasks.ViewTaskRunnable(this.target, 17).run();
                return;
            default:
                return;
        }
    }
}
