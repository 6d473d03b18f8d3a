/*
 * Listener holding two objects whose roles depend on the callback. On task completion it reads a
 * remote config flag and passes it, or false on failure, to i0_2.c. On a segmentation success it
 * checks the foreground, reports an error or shows it with the selected art backgrounds, and then
 * ends loading and stops the analyzer.
 */
package com.applovin.exoplayer2.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.widget.Toast;

import androidx.palette.graphics.Palette;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;

public final class k_2
        implements
        OnCompleteListener,
        com.huawei.hmf.tasks.OnSuccessListener
{
    public final Object a;
    public final Object b;

    public k_2(Object primary, Object secondary) {
        a = primary;
        b = secondary;
    }

    @Override
    public final void onComplete(Task finishedTask) {
        final com.google.firebase.remoteconfig.FirebaseRemoteConfig source = (com.google.firebase.remoteconfig.FirebaseRemoteConfig) a;
        final i0_2 onResult = (i0_2) b;

        // A failed fetch gives c(false), so the home screen takes its no-ads branch.
        boolean success = finishedTask.isSuccessful();
        boolean value = false;
        if (success) {
            value = source.getBoolean("photo_beauty_dis_show_ads");
            onResult.c(value);
        } else {
            onResult.c(false);
        }
    }

    @Override
    public final void onSuccess(Object mlImageSegmentation) {
        final zalvinix.ArtFragment fragment = (zalvinix.ArtFragment) a;
        final MLImageSegmentationAnalyzer analyzer = (MLImageSegmentationAnalyzer) b;
        final MLImageSegmentation segmentation = (MLImageSegmentation) mlImageSegmentation;
        // A null result, a null foreground and a null dominant swatch all lead to the same toast
        // and dismissal.
        if (segmentation != null) {
            final Bitmap foreground = segmentation.getForeground();
            // Stored before the null check, so a missing foreground also resets the field to null.
            fragment.foregroundBitmap = foreground;
            if (foreground == null) {
                Toast.makeText(fragment.activity, R.string.txt_not_detect_human, 0).show();
                fragment.dismissSafely();
            } else {
                // A dominant swatch is used as a test that the foreground has usable color;
                // without one it is treated as no person detected.
                Palette.Swatch chosen = Palette.from(foreground).generate().getDominantSwatch();

                if (chosen == null) {
                    Toast.makeText(fragment.activity, R.string.txt_not_detect_human, 0).show();
                    fragment.dismissSafely();
                } else {
                    fragment.foregroundView.setImageBitmap(fragment.foregroundBitmap);
                    // Paths come from the first selected name; for example "x" gives
                    // "art/front/x_front.webp" and "art/back/x_back.webp".
                    dd.AssetBitmaps.load(fragment.activity,
                            "art/front/" + (String) fragment.artSelection.names.get(0) + "_front.webp");
                    Bitmap bitmap = dd.AssetBitmaps.load(fragment.activity,
                            "art/back/" + (String) fragment.artSelection.names.get(0) + "_back.webp");
                    // With "none" selected, the loaded back bitmap is not stored and the previous
                    // background stays.
                    if (!"none".equals(fragment.artSelection.names.get(0))) {
                        fragment.backgroundBitmap = bitmap;
                    }
                }
            }
        } else {
            Toast.makeText(fragment.activity, R.string.txt_not_detect_human, 0).show();
            fragment.dismissSafely();
        }
        // Runs on every path, after any toast or dismissal.
        fragment.setLoading(false);
        if (analyzer != null) {
            // An IOException from stopping is swallowed, so cleanup never propagates an error.
            try {
                analyzer.stop();
            } catch (IOException ignore) {
            }
        }
    }
}
