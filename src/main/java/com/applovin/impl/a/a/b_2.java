/*
 * Handles taps for several screens through one listener: the mode given at construction picks
 * which action onClick runs, and owner is cast to the screen type that mode expects. Mode 6
 * returns from the share screen to home, mode 3 shows the contrast adjustment, mode 4 starts an
 * asynchronous person cut-out whose result and failure come back through listeners, and mode 5
 * slides the sticker list up again. Any other mode matches no case and does nothing.
 */
package com.applovin.impl.a.a;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.alrotix.zalvinix.photoeditor.R;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;

import java.io.IOException;

import zalvinix.AnalyzerStopListener;
import zalvinix.BackgroundFragment;
import zalvinix.FilterFragment;
import zalvinix.HumanDetectFailureListener;

/**
 * Click handler of several screens; mode picks the action and owner must be of the type that mode
 * expects.
 */
public final class b_2 implements View.OnClickListener {
    /**
     * Cast in onClick to the type the mode needs; a mismatched owner throws ClassCastException at
     * the tap, not at construction.
     */
    public final Object owner;
    public final int mode;

    public b_2(Object owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 6: {
                // Share home button: back to the home screen, which is brought to the front.
                com.alrotix.zalvinix.photoeditor.screen.ShareActivity activity = (com.alrotix.zalvinix.photoeditor.screen.ShareActivity) owner;
                android.content.Intent intent = new android.content.Intent(activity, com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes the activities above an existing home screen
                // in the task and hands the intent to that instance instead of making a new one;
                // finish then also ends the share screen.
                intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP | android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 3: {
                // Background adjust: the contrast bar takes over the sticker slider.
                BackgroundFragment fragment = (BackgroundFragment) owner;
                fragment.showAdjustment(fragment.contrastIndicator, view);
                return;
            }
            case 4: {
                // Filter "detect body": cuts the person out of the photo, so that the filter can be
                // kept off the person (the photo view's background tab).
                final FilterFragment fragment = (FilterFragment) owner;
                fragment.setLoading(true);
                // A new analyzer is made on each tap, so each one must be stopped: on success
                // inside the callback, on failure by the listener that holds it.
                MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(true).setScene(2).setAnalyzerType(0).create();
                final MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(setting);
                // Analysis runs off the click on fragment.originalBitmap; loading is switched on
                // first, so the screen stays busy until a listener turns it off.
                Task<MLImageSegmentation> task = analyzer.asyncAnalyseFrame(new MLFrame.Creator().setBitmap(fragment.originalBitmap).create());
                task.addOnSuccessListener(new OnSuccessListener<MLImageSegmentation>() {
                    @Override
                    public void onSuccess(MLImageSegmentation segmentation) {
                        // A null segmentation and a null foreground are both treated as no person
                        // found, which shows the message and leaves the photo view unchanged.
                        Bitmap foreground = segmentation == null ? null : segmentation.getForeground();
                        if (foreground == null) {
                            Toast.makeText(fragment.activity, R.string.txt_not_detect_human, Toast.LENGTH_SHORT).show();
                        } else {
                            fragment.detectBodyButton.setBackgroundResource(R.drawable.background_selected);
                            fragment.photoView.setBitmapOriginPeople(foreground);
                            fragment.photoView.setTab("TAB_FILTER_BACKGROUND");
                        }
                        // Loading ends on both branches; a failing stop only throws IOException,
                        // which is dropped because the result is already applied.
                        fragment.setLoading(false);
                        try {
                            analyzer.stop();
                        } catch (IOException e) {
                        }
                    }
                });
                // Two failure listeners are registered: one reports to the fragment, the other
                // only stops the analyzer, so the analyzer is released on failure as well.
                task.addOnFailureListener(new HumanDetectFailureListener(fragment));
                task.addOnFailureListener(new AnalyzerStopListener(analyzer));
                return;
            }
            case 5: {
                // Editor sticker panel: the sticker list opens again to pick another sticker.
                PhotoEditorActivityNew activity = (PhotoEditorActivityNew) owner;
                activity.slideUp(activity.stickerListWrapper);
                return;
            }
        }
    }
}
