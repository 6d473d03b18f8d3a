package com.applovin.exoplayer2.a;

import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import zalvinix.HairFragment;
import zalvinix.SkyFragment;

/**
 * Segmentation listeners of several screens; mode picks the handler and the type owner is cast
 * to. analyzer is stopped once its result has been handled.
 */
public final class d_2 implements OnSuccessListener, OnFailureListener {
    public final Object owner;
    public final int mode;
    public final Object analyzer;

    public d_2(Object owner, int mode, Object analyzer) {
        this.owner = owner;
        this.mode = mode;
        this.analyzer = analyzer;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (this.mode) {
            case 6: {
                // Erase screen: the cut-out person is loaded into the eraser in place of the
                // picture, padded and fitted like the original.
                com.alrotix.zalvinix.photoeditor.screen.EraseActivity activity = (com.alrotix.zalvinix.photoeditor.screen.EraseActivity) this.owner;
                com.huawei.hms.mlsdk.imgseg.MLImageSegmentation segmentation = (com.huawei.hms.mlsdk.imgseg.MLImageSegmentation) result;
                activity.new LoadBitmapTask(false).execute(segmentation == null ? null : segmentation.getForeground());
                stopAnalyzer();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.mode) {
            case 4: {
                // Sky: no sky could be found.
                SkyFragment fragment = (SkyFragment) this.owner;
                fragment.setLoading(false);
                fragment.showSkyNotDetected();
                stopAnalyzer();
                return;
            }
            case 5: {
                // Hair: no mask could be made.
                HairFragment fragment = (HairFragment) this.owner;
                Toast.makeText(fragment.activity, R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
                fragment.setLoadingState(false);
                stopAnalyzer();
                return;
            }
            default:
                return;
        }
    }

    private void stopAnalyzer() {
        if (this.analyzer != null) {
            try {
                ((MLImageSegmentationAnalyzer) this.analyzer).stop();
            } catch (IOException e) {
            }
        }
    }
}
