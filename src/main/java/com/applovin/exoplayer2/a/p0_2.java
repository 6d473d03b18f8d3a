package com.applovin.exoplayer2.a;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.applovin.exoplayer2.ac_2;
import com.applovin.exoplayer2.an;
import com.applovin.exoplayer2.l.p;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;

import java.io.IOException;

import zalvinix.BackgroundFragment;
import zalvinix.WingsFragment;

/**
 * a picks the branch. invoke(Object) treats 1 as ac_2 and everything else as m_2. onFailure treats
 * 3 as background and everything else as wings. invoke(Object, flags) ignores a.
 */
public final class p0_2 implements p.b_2, p.a_2, ia.d_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public p0_2(Object obj, int i, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void invoke(Object obj) {
        Object object2 = c;
        Object object = b;
        switch (a) {
            case 1:
                a_2.W((b_2.a_2) object, (ac_2) object2, (b_2) obj);
                return;
            default:
                a_2.h0((b_2.a_2) object, (com.applovin.exoplayer2.h.m_2) object2, (b_2) obj);
                return;
        }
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
                // On failure the user is told, loading is cleared, and the analyzer is stopped,
                // with errors from stop ignored.
                Toast.makeText(backgroundFragment.activity, R.string.txt_not_detect_human, 0).show();
                backgroundFragment.setLoading(false);
                if (analyzer != null) {
                    try {
                        analyzer.stop();
                    } catch (IOException unused) {
                    }
                }
                // The background fragment closes only when it holds no stickers; otherwise it
                // stays open with its current content.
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
                // Unlike the background branch, the wings fragment stays open after a failure.
                wingsFragment.setLoading(false);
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

    @Override
    public final void invoke(Object obj, com.applovin.exoplayer2.l.m_2 flags) {
        a_2.N((a_2) b, (an) c, (b_2) obj, flags);
    }
}
