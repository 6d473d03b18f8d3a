/*
 * Handles a failed image segmentation for one of two editor fragments, chosen by a. Kind 3 targets
 * BackgroundFragment and every other kind targets WingsFragment, with c holding the analyzer. Both
 * paths show the no-person toast, clear the loading state and stop the analyzer, ignoring an
 * IOException from stop.
 */
package com.applovin.exoplayer2.a;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;

import java.io.IOException;

import zalvinix.BackgroundFragment;
import zalvinix.WingsFragment;

public final class p0_2 implements com.huawei.hmf.tasks.OnFailureListener {
    public final int a;
    public final Object b;
    public final Object c;

    public p0_2(Object obj, int i, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void onFailure(Exception exc) {
        Object object = c;
        Object object2 = b;
        switch (a) {
            case 3:
                BackgroundFragment backgroundFragment = (BackgroundFragment) object2;
                MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) object;
                Bitmap bitmap = BackgroundFragment.sharedBitmap;
                Toast.makeText(backgroundFragment.activity, R.string.txt_not_detect_human, 0).show();
                backgroundFragment.setLoading(false);
                // The analyzer may be null, in which case there is nothing to stop.
                if (analyzer != null) {
                    try {
                        analyzer.stop();
                    } catch (IOException unused) {
                    }
                }
                // The background editor closes only when it holds no stickers; with one or more,
                // it stays open after the failure.
                if (backgroundFragment.photoBackgroundView.getStickerCount() <= 0) {
                    backgroundFragment.dismissSafely();
                    return;
                }
                return;
            default:
                WingsFragment wingsFragment = (WingsFragment) object2;
                MLImageSegmentationAnalyzer analyzer2 = (MLImageSegmentationAnalyzer) object;
                Bitmap bitmap2 = WingsFragment.pendingBitmap;
                Toast.makeText(wingsFragment.activity, R.string.txt_not_detect_human, 0).show();
                wingsFragment.setLoading(false);
                // The wings path never dismisses its fragment, whatever it holds.
                if (analyzer2 != null) {
                    try {
                        analyzer2.stop();
                        return;
                    } catch (IOException unused2) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
