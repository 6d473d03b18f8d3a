/*
 * Routes three unrelated callbacks through one class whose b and c fields hold each callback's two
 * targets. A list item click schedules sharing from the home screen, a consent info update loads
 * the consent form, and a successful image segmentation in the drip editor shows the cut-out
 * person. Which method runs depends on which interface the object was registered under, so b and c
 * must hold the types that method casts them to.
 */
package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import app.ads.DelayedExecutor;
import app.album.ItemClickSupport;
import consent.ConsentFormCallback;
import consent.ConsentManager;
import app.home.ShareItemAction;
import zalvinix.DripFragment;

public final class n0_2 implements ConsentInformation.OnConsentInfoUpdateSuccessListener, com.huawei.hmf.tasks.OnSuccessListener, ItemClickSupport.OnItemClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    /**
     * The arguments fill b, a and c in that order.
     */
    public n0_2(Object obj, int i, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final void onItemClicked(int i) {
        final HomeNewActivity targetActivity = (HomeNewActivity) b;
        final ArrayList list = (ArrayList) c;
        boolean skipAdDelay = HomeNewActivity.skipAdDelay;
        // The clicked position, the activity and the list from c are captured in a
        // ShareItemAction, which is handed to DelayedExecutor with 30000 as its second argument.
        DelayedExecutor.execute(new ShareItemAction(targetActivity, list, i), 30000);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = (Activity) this.b;
        ConsentManager.OnConsentGatheringCompleteListener listener = (ConsentManager.OnConsentGatheringCompleteListener) this.c;
        // UMP shows the form only when it reports that one is required; ConsentFormCallback wraps
        // the listener passed in c.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormCallback(listener));
    }

    @Override
    public final void onSuccess(Object obj) {
        DripFragment dripFragment = (DripFragment) this.b;
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.c;
        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) obj;
        Bitmap bitmap = DripFragment.pendingBitmap;
        // A null result, a null foreground and a sparse foreground all end with the same toast.
        if (mLImageSegmentation != null) {
            Bitmap foreground = mLImageSegmentation.getForeground();
            // dripBitmap is assigned before the checks, so it holds the foreground even when the
            // pixel test rejects it.
            dripFragment.dripBitmap = foreground;
            if (foreground == null) {
                Toast.makeText(dripFragment.activity, R.string.txt_not_detect_human, 0).show();
            } else {
                // Counts pixels whose ARGB value is not 0, meaning anything except fully
                // transparent black. A 400x500 mask has 200000 pixels and needs at least 10001 of
                // them set.
                int width = foreground.getWidth() * foreground.getHeight();
                int[] pixels = new int[width];
                foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(), foreground.getHeight());
                int i = 0;
                for (int i2 = 0; i2 < width; i2++) {
                    if (pixels[i2] != 0) {
                        i++;
                    }
                }
                // Too few opaque pixels means no person was found
                if (!(i > 10000)) {
                    Toast.makeText(dripFragment.activity, R.string.txt_not_detect_human, 0).show();
                } else {
                    dripFragment.imageDripView.setImageBitmap(dripFragment.dripBitmap);
                }
            }
        } else {
            Toast.makeText(dripFragment.activity, R.string.txt_not_detect_human, 0).show();
        }
        // On every path the loading state is cleared and the analyzer is stopped; an IOException
        // from stop is ignored.
        dripFragment.setLoading(false);
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException unused) {
            }
        }
    }
}
