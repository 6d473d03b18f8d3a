/*
 * Handles the result of an image segmentation run for a fragment. Found masks are stored on the
 * fragment and applied to the bitmap captured when this listener was created; a null result shows
 * a not-detected toast instead. On every path, the loading state is then cleared and the analyzer
 * stopped.
 */
package com.applovin.exoplayer2.a;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Base64;
import android.widget.Toast;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import zalvinix.HairFragment;

public final class w_2 implements com.huawei.hmf.tasks.OnSuccessListener {
    public final Object a;
    public final Object b;
    public final Object c;

    public w_2(Object first, Object second, Object third) {
        this.a = first;
        this.b = second;
        this.c = third;
    }

    @Override // ia.e_2
    public void onSuccess(Object obj) {
        HairFragment hairFragment = (HairFragment) this.a;
        Bitmap bitmap = (Bitmap) this.b;
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.c;
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;
        // The mask array is stored on the fragment first, and then applyMask gets the same array
        // together with the bitmap.
        if (segmentation != null) {
            byte[] masks = segmentation.getMasks();
            hairFragment.maskData = masks;
            hairFragment.applyMask(masks, bitmap);
        } else {
            Toast.makeText(hairFragment.activity, R.string.txt_not_detect_human, 0).show();
        }
        // This runs after either branch, so the loading state ends false whether or not masks were
        // found.
        hairFragment.setLoadingState(false);
        // The analyzer may be null; an IOException from stop is caught and ignored.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }
}
