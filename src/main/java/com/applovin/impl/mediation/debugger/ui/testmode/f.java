package com.applovin.impl.mediation.debugger.ui.testmode;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.R;
import android.graphics.Bitmap;
import android.view.View;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import zalvinix.AdjustFragment;
import zalvinix.AnalyzerStopListener;
import zalvinix.BackgroundFragment;
import zalvinix.ContourDetectFailureListener;
import zalvinix.OverlayFragment;

/** Click handlers of several screens; mode picks the handler and the type target is cast to. */
public final class f implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public f(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 2: {
                // Background adjust: the hue bar takes over the sticker slider.
                BackgroundFragment fragment = (BackgroundFragment) this.target;
                fragment.showAdjustment(fragment.hueIndicator, view);
                return;
            }
            case 1: {
                // Adjust: close without a result.
                AdjustFragment fragment = (AdjustFragment) this.target;
                fragment.dismissSafely();
                return;
            }
            case 3: {
                // Overlay "detect body": cuts the person out of the photo; v_2 puts the cut-out in
                // front of the overlay and ends loading.
                OverlayFragment fragment = (OverlayFragment) this.target;
                fragment.setLoading(true);
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(true).setScene(2).setAnalyzerType(0).create();
                MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.originalBitmap).create());
                task.addOnSuccessListener(new com.applovin.exoplayer2.a.v_2(fragment, analyzer));
                task.addOnFailureListener(new ContourDetectFailureListener(fragment));
                task.addOnFailureListener(new AnalyzerStopListener(analyzer));
                return;
            }
            case 5: {
                // Editor text panel: the person is cut out and drawn in front of the text; a second
                // tap takes the cut-out away.
                final PhotoEditorActivityNew activity = (PhotoEditorActivityNew) this.target;
                if (activity.photoEditorView.getCutBitmap() != null) {
                    activity.photoEditorView.setCutBitmap(null);
                    activity.photoEditorView.setBodyVisibility(View.GONE);
                    activity.detectPersonText.setBackgroundResource(R.drawable.background_unselected);
                    return;
                }
                activity.segmentImage(activity.photoEditorView.getCurrentBitmap(), new PhotoEditorActivityNew.BitmapCallback() {
                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        activity.photoEditorView.setImageBody(bitmap);
                        activity.photoEditorView.setBodyVisibility(View.VISIBLE);
                        activity.detectPersonText.setBackgroundResource(R.drawable.background_selected_color);
                    }
                }, false);
                return;
            }
            default:
                return;
        }
    }
}
