/*
 * Success handler for a segmentation run on sourceBitmap. It counts mask entries equal to 2 and
 * calls showSkyNotDetected unless they exceed one sixth of the mask. Otherwise it builds a copy of
 * the photo with those pixels set to 0, puts the copy into the fragment's backEndImage, and loads
 * a bundled drawable into backgroundImage. A null result, a null mask, a null source, or a null
 * bitmap also ends in showSkyNotDetected. After all branches, loading is cleared and the analyzer
 * is stopped.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;

import java.io.IOException;

public final class SkyMaskSuccessListener implements com.huawei.hmf.tasks.OnSuccessListener {
    public final SkyFragment fragment;
    public final Bitmap sourceBitmap;
    public final MLImageSegmentationAnalyzer segmenter;

    public SkyMaskSuccessListener(SkyFragment fragment, Bitmap sourceBitmap, MLImageSegmentationAnalyzer segmenter
    ) {
        this.fragment    = fragment;
        this.sourceBitmap = sourceBitmap;
        this.segmenter   = segmenter;
    }

    @Override
    public final void onSuccess(Object o) {
        MLImageSegmentation segmentation = (MLImageSegmentation) o;
        if (segmentation != null) {
            byte[] masks = segmentation.getMasks();
            if (masks == null) {
                fragment.showSkyNotDetected();
            } else if (sourceBitmap == null) {
                fragment.showSkyNotDetected();
            } else {
                int count = 0;
                for (byte m : masks) {
                    if (m == (byte) 2) count++;
                }
                Log.e("CHANGBG", "count sky = " + count);
                Log.e("CHANGBG", "originPixels sky = " + masks.length);
                // Integer division: a 1000-entry mask needs more than 166 matches, so exactly 166
                // counts as no sky.
                boolean hasSky = count > masks.length / 6;
                if (!hasSky) {
                    fragment.showSkyNotDetected();
                } else {
                    // The loop reads colors at the same index as the mask, so it relies on the
                    // mask having one entry per source pixel, row by row, matching the getPixels
                    // layout with stride equal to the width.
                    int[] transmit = new int[masks.length];
                    int[] colors = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
                    sourceBitmap.getPixels(
                            colors, 0, sourceBitmap.getWidth(),
                            0, 0,
                            sourceBitmap.getWidth(), sourceBitmap.getHeight()
                    );
                    for (int i = 0; i < masks.length; i++) {
                        if (masks[i] == (byte) 2) {
                            // 0 is a fully transparent ARGB color, so these pixels drop out of the
                            // copy.
                            transmit[i] = 0;
                        } else {
                            transmit[i] = colors[i];
                        }
                    }
                    // Stride equals width, so transmit is read row by row with no padding between
                    // rows.
                    Bitmap bmp = Bitmap.createBitmap(
                            transmit,
                            0,
                            sourceBitmap.getWidth(),
                            sourceBitmap.getWidth(),
                            sourceBitmap.getHeight(),
                            Bitmap.Config.ARGB_8888
                    );
                    if (bmp != null) {
                        fragment.backEndImage.setImageBitmap(bmp);
                        fragment.backgroundImage.setImageResource(R.drawable.bg_rainbow_demo);
                    } else {
                        fragment.showSkyNotDetected();
                    }
                }
            }
        } else {
            fragment.showSkyNotDetected();
        }
        // Reached after every branch above, so loading is cleared on the detection path and on
        // each failure path.
        fragment.setLoading(false);
        if (segmenter != null) {
            try {
                // An IOException from stop is swallowed, and the outcome already applied to the
                // fragment stands.
                segmenter.stop();
            } catch (IOException ignored) {
            }
        }
    }
}
