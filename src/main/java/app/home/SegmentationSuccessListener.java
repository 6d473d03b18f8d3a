/*
 * Handles a finished image segmentation for PhotoEditorActivityNew. It takes the foreground
 * bitmap, optionally crops it to the foreground, and passes it to callback only when enough pixels
 * are nonzero. Every path closes the loading dialog, showing a message when nothing usable was
 * found, and the analyzer is stopped afterwards whatever the outcome.
 */
package app.home;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import utils.BitmapUtils;

import com.huawei.hmf.tasks.OnSuccessListener;

import java.io.IOException;

public final class SegmentationSuccessListener implements OnSuccessListener {
    public final PhotoEditorActivityNew activity;
    public final boolean useForeground;
    public final PhotoEditorActivityNew.BitmapCallback callback;
    public final MLImageSegmentationAnalyzer analyzer;

    public SegmentationSuccessListener(PhotoEditorActivityNew activity, boolean useForeground,
                                       PhotoEditorActivityNew.BitmapCallback callback, MLImageSegmentationAnalyzer analyzer) {
        this.activity = activity;
        this.useForeground = useForeground;
        this.callback = callback;
        this.analyzer = analyzer;
    }

    public final void onSuccess(Object obj) {
        MLImageSegmentation imageSegmentation = (MLImageSegmentation) obj;
        PhotoEditorActivityNew this_ = this.activity;
        if (imageSegmentation != null) {
            Bitmap bitmap;
            // useForeground picks BitmapUtils.cropToForeground over the raw foreground; a null
            // result from either counts as no person found.
            if (useForeground) {
                bitmap = BitmapUtils.cropToForeground(imageSegmentation.getForeground());
            } else {
                bitmap = imageSegmentation.getForeground();
            }
            if (bitmap == null) {
                this_.showLoading();
                Toast.makeText(this_, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
            } else {
                int count = 0;
                // The array holds width times height packed pixels, and only pixels whose value is
                // not the all-zero int are counted.
                int originPixels = bitmap.getWidth() * bitmap.getHeight();
                int[] pixels = new int[originPixels];
                bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
                for (int pixel : pixels) {
                    if (pixel != 0) ++count;
                }
                Log.e("CHANGBG", "count = " + count);
                Log.e("CHANGBG", "originPixels = " + originPixels);
                // The threshold is an absolute count, not a share. A 100 by 100 bitmap has only
                // 10000 pixels and can never pass, while a 200 by 200 one passes with 10001
                // nonzero pixels.
                if (count > 10000) {
                    callback.onBitmapReady(bitmap);
                } else {
                    Toast.makeText(this_, this_.getString(R.string.txt_not_detect_human), Toast.LENGTH_SHORT).show();
                }
            }

            this_.dismissLoading();
        } else {
            this_.dismissLoading();
            Toast.makeText(this_, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
        }

        // Stopped after every outcome; an IOException from stop is ignored, so it cannot interrupt
        // the result already delivered.
        MLImageSegmentationAnalyzer analy = this.analyzer;
        if (analy != null) {
            try {
                analy.stop();
            } catch (IOException e) {
            }
        }
    }
}
