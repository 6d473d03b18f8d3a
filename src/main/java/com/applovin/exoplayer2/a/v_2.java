package com.applovin.exoplayer2.a;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.applovin.exoplayer2.l.p;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

import java.io.IOException;

import org.json.JSONException;

import zalvinix.OverlayFragment;

/**
 * The fields are cast according to the callback: listener dispatch, segmentation result, or config
 * fetch completion.
 */
public final class v_2 implements p.a_2, OnCompleteListener, ia.e_2 {
    public final Object a;
    public final Object b;

    public v_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object listener) {
        a_2.y((b_2.a_2) this.a, (Exception) this.b, (b_2) listener);
    }

    @Override // ia.e_2
    public final void onSuccess(Object obj) {
        OverlayFragment overlayFragment = (OverlayFragment) this.a;
        MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) this.b;
        MLImageSegmentation segmentation = (MLImageSegmentation) obj;
        // Every branch ends by clearing the loading state and stopping the analyzer, whether or
        // not a person was found.
        if (segmentation != null) {
            Bitmap foreground = segmentation.getForeground();
            overlayFragment.overlayBitmap = foreground;
            if (foreground == null) {
                Toast.makeText(overlayFragment.activity, R.string.txt_not_detect_human, 0).show();
            } else {
                // Width times height gives the pixel count, e.g. 1000 x 1000 is 1,000,000 entries.
                int pixelCount = foreground.getWidth() * foreground.getHeight();
                int[] pixels = new int[pixelCount];
                foreground.getPixels(pixels, 0, foreground.getWidth(), 0, 0, foreground.getWidth(), foreground.getHeight());
                int visibleCount = 0;
                for (int i = 0; i < pixelCount; i++) {
                    // Only a pixel whose whole ARGB value is 0 counts as empty.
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
                    // Clearing the field keeps a foreground judged empty from being used later.
                    overlayFragment.overlayBitmap = null;
                    Toast.makeText(overlayFragment.activity, R.string.txt_not_detect_human, 0).show();
                }
            }
        } else {
            Toast.makeText(overlayFragment.activity, R.string.txt_not_detect_human, 0).show();
        }
        overlayFragment.setLoading(false);
        // The analyzer is stopped after every result, and an IOException on stop is ignored.
        if (analyzer != null) {
            try {
                analyzer.stop();
            } catch (IOException e) {
            }
        }
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        t9.d_2 remoteConfig = (t9.d_2) this.a;
        t9.c_2 callback = (t9.c_2) this.b;
        if (task.isSuccessful()) {
            u9.g_2 handler = remoteConfig.g;
            u9.c_2 primaryCache = handler.c;
            u9.d_2 primaryConfig = u9.g_2.b(primaryCache);
            Long fallbackValue = null;
            Long primaryValue;
            if (primaryConfig != null) {
                try {
                    primaryValue = primaryConfig.b.getLong("version_photo_beauty_mobi");
                } catch (JSONException e) {
                    primaryValue = null;
                }
            } else {
                primaryValue = null;
            }
            long version;
            if (primaryValue != null) {
                // Only a value found in the primary store is passed to handler.a; fallback values
                // are not.
                handler.a(u9.g_2.b(primaryCache), "version_photo_beauty_mobi");
                version = primaryValue;
            } else {
                // Falls back to the second store, then to 0
                u9.d_2 fallbackConfig = u9.g_2.b(handler.d);
                if (fallbackConfig != null) {
                    try {
                        fallbackValue = fallbackConfig.b.getLong("version_photo_beauty_mobi");
                    } catch (JSONException e) {
                    }
                }
                if (fallbackValue != null) {
                    version = fallbackValue;
                } else {
                    Log.w("FirebaseRemoteConfig",
                            String.format("No value of type '%s' exists for parameter key '%s'.", "Long",
                            "version_photo_beauty_mobi"));
                    version = 0L;
                }
            }
            // Values up to 39, including the default 0, leave the flag unchanged.
            if (version > 39L) {
                ((HomeNewActivity) callback.a).showRateDialog = true;
            }
            return;
        }
        ((HomeNewActivity) callback.a).showRateDialog = false;
    }
}
