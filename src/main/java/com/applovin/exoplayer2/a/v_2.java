/*
 * Holds two objects used by two separate completion callbacks. onSuccess takes an image
 * segmentation result and keeps its foreground on the fragment only if it has more than 10000
 * non-zero pixels; otherwise it shows a not-detected toast. It then clears the loading state and
 * stops the analyzer. onComplete reads a Remote Config long after a task finishes and sets the
 * home activity's rate-dialog flag from it.
 */
package com.applovin.exoplayer2.a;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

import java.io.IOException;

import org.json.JSONException;

import zalvinix.OverlayFragment;

public final class v_2 implements OnCompleteListener, com.huawei.hmf.tasks.OnSuccessListener {
    public final Object a;
    public final Object b;

    public v_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // ia.e_2
    public final void onSuccess(Object obj) {
        OverlayFragment overlayFragment = (OverlayFragment) this.a;
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.b;
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;
        // With a null result, overlayBitmap is not assigned and keeps its previous value; with a
        // null foreground it is set to null.
        if (segmentation != null) {
            Bitmap foreground = segmentation.getForeground();
            overlayFragment.overlayBitmap = foreground;
            if (foreground == null) {
                Toast.makeText(overlayFragment.activity, R.string.txt_not_detect_human, 0).show();
            } else {
                // Width times height counts every pixel, so 1000x800 gives 800000 ints. getPixels
                // with a stride equal to the width fills the array row by row.
                int pixelCount = foreground.getWidth() * foreground.getHeight();
                int[] pixels = new int[pixelCount];
                foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(), foreground.getHeight());
                int visibleCount = 0;
                // A pixel counts only when its whole ARGB int is non-zero.
                for (int i = 0; i < pixelCount; i++) {
                    if (pixels[i] != 0) {
                        visibleCount++;
                    }
                }
                // Too few non-transparent pixels means no person was found
                if (visibleCount > 10000) {
                    overlayFragment.detectBodyButton.setBackgroundResource(R.drawable.background_selected);
                    overlayFragment.photoView.setBitmapOriginPeople(overlayFragment.overlayBitmap);
                    overlayFragment.photoView.setTab("TAB_FILTER_BACKGROUND");
                } else {
                    // The rejected foreground is dropped, so overlayBitmap ends null, as in the
                    // null-foreground case.
                    overlayFragment.overlayBitmap = null;
                    Toast.makeText(overlayFragment.activity, R.string.txt_not_detect_human, 0).show();
                }
            }
        } else {
            Toast.makeText(overlayFragment.activity, R.string.txt_not_detect_human, 0).show();
        }
        // This runs on every path, after the result has been handled.
        overlayFragment.setLoading(false);
        // The analyzer may be null; an IOException from stop is caught and ignored.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        com.google.firebase.remoteconfig.FirebaseRemoteConfig remoteConfig = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) this.a;
        t9.c_2 callback = (t9.c_2) this.b;
        // Only a successful task reads the value. 40 sets showRateDialog true, 39 or below leaves
        // it unchanged, and a failed task sets it false.
        if (task.isSuccessful()) {
            long version = remoteConfig.getLong("version_photo_beauty_mobi");
            if (version > 39L) {
                ((HomeNewActivity) callback.a).showRateDialog = true;
            }
            return;
        }
        ((HomeNewActivity) callback.a).showRateDialog = false;
    }
}
