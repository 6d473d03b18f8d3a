package com.applovin.exoplayer2.a;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p;
import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;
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

/**
 * Only invoke() switches on a. The other callbacks ignore a and cast b and c to fixed types, so
 * each instance fits one callback.
 */
public final class n0_2 implements p.a_2, com.applovin.impl.sdk.utils.b_2.a_2, Continuation, ConsentInformation.OnConsentInfoUpdateSuccessListener, ia.e_2, ItemClickSupport.OnItemClickListener {
    public final int a;
    public final Object b;
    public final Object c;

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
        // The clicked position goes to ShareItemAction unchanged, with 30000 as the delay
        // argument.
        DelayedExecutor.execute(new ShareItemAction(targetActivity, list, i), 30000);
    }

    @Override
    public final void invoke(Object obj) {
        Object object = c;
        Object object2 = b;
        // Only a == 0 treats c as ak. Every other value treats it as a String.
        switch (a) {
            case 0:
                a_2.g0((b_2.a_2) object2, (ak) object, (b_2) obj);
                return;
            default:
                a_2.F((b_2.a_2) object2, (String) object, (b_2) obj);
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.b, (n_2) this.c, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        Activity activity = (Activity) this.b;
        ConsentManager.OnConsentGatheringCompleteListener listener = (ConsentManager.OnConsentGatheringCompleteListener) this.c;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(activity, new ConsentFormCallback(listener));
    }

    @Override
    public final void onSuccess(Object obj) {
        DripFragment dripFragment = (DripFragment) this.b;
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.c;
        MLImageSegmentation mLImageSegmentation = (MLImageSegmentation) obj;
        Bitmap bitmap = DripFragment.pendingBitmap;
        if (mLImageSegmentation != null) {
            Bitmap foreground = mLImageSegmentation.getForeground();
            dripFragment.dripBitmap = foreground;
            if (foreground == null) {
                Toast.makeText(dripFragment.activity, R.string.txt_not_detect_human, 0).show();
            } else {
                // This is the pixel count, not a width. A 1080x1920 result gives 2,073,600 ints,
                // about 8 MB.
                int width = foreground.getWidth() * foreground.getHeight();
                int[] pixels = new int[width];
                foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(), foreground.getHeight());
                int i = 0;
                // Any non-zero ARGB value counts, so only fully transparent black is skipped. The
                // threshold below is absolute and strict: it needs over 10,000 pixels, about 0.5%
                // of 1080x1920 but more than all of a 100x100 image.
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
        // Loading is cleared and the analyzer stopped on every path, including the no-person ones.
        // An IOException from stop is ignored.
        dripFragment.setLoading(false);
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException unused) {
            }
        }
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) this.b;
        Date date = (Date) this.c;
        int[] durations = com.google.firebase.remoteconfig.internal.a_2.j;
        // Status written: -1 plus the fetch time on success, 2 for t9.g_2 failures, 1 for other
        // failures. A failed task with a null exception writes nothing.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
            // Edits are made while holding metadata.b so concurrent status writes don't
            // interleave.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                if (exception instanceof t9.g_2) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata2 = handler.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata3 = handler.g;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // Returns the same task, so later steps see the original result or failure.
        return task;
    }
}
