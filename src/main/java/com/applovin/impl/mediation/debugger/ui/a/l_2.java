package com.applovin.impl.mediation.debugger.ui.a;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;

import java.io.IOException;

import sticker.DrawableSticker;
import utils.BitmapUtils;
import zalvinix.BackgroundFragment;

/**
 * Segmentation success handler of several screens; mode picks the screen, owner is the screen
 * and analyzer the segmentation analyzer to stop.
 */
public final class l_2 implements OnSuccessListener<MLImageSegmentation> {
    public final Object owner;
    public final int mode;
    public final Object analyzer;

    public l_2(Object owner, int mode, Object analyzer) {
        this.owner = owner;
        this.mode = mode;
        this.analyzer = analyzer;
    }

    @Override
    public final void onSuccess(MLImageSegmentation segmentation) {
        switch (mode) {
            case 2: {
                // Background: the cut-out person becomes a sticker over the background and the
                // editing view shows; with no person found it goes as on a failure.
                BackgroundFragment fragment = (BackgroundFragment) owner;
                Bitmap foreground = segmentation == null ? null : BitmapUtils.cropToForeground(segmentation.getForeground());
                fragment.setLoading(false);
                stopAnalyzer();
                if (foreground == null) {
                    Toast.makeText(fragment.activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                    if (fragment.photoBackgroundView.getStickerCount() <= 0) {
                        fragment.dismissSafely();
                    }
                    return;
                }
                fragment.processedBitmap = foreground;
                fragment.photoBackgroundView.addSticker(new DrawableSticker(new BitmapDrawable(fragment.activity.getResources(), foreground)));
                fragment.photoBackgroundView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    private void stopAnalyzer() {
        if (analyzer != null) {
            try {
                ((MLImageSegmentationAnalyzer) analyzer).stop();
            } catch (IOException ignored) {
            }
        }
    }
}
