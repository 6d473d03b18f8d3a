/*
 * Runs the image-eraser screen on the image held in the static originalBitmap. The image is padded
 * by 20 dp on every side, fitted to the main layout and handed to an EraseView mask. One click
 * handler then switches tools, steps through undo and redo, and cycles the background cover.
 * Loading runs in LoadBitmapTask: its onPreExecute captures the layout size that doInBackground
 * and onPostExecute rely on, and onPostExecute rebuilds mainLayout around the mask. Saving
 * reverses the padding and scaling to get a bitmap of the source size, cuts it out of
 * originalBitmap and stores it in a static field of the fragment named by the openFrom extra. Body
 * segmentation runs first only when skipSegmentation is false.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.q1;

import app.ads.AdManager;
import app.ads.DelayedExecutor;
import com.huawei.hmf.tasks.Task;
import actions.Action;
import dialog.ConfirmDialog;
import erase.EraseView;
import eraser.ZoomTouchListener;
import app.home.BaseEditActivity;
import app.home.CloseActivityAction;
import app.home.EraseCallback;
import app.home.EraseHistoryListener;
import app.home.EraseOffsetLabelListener;
import app.home.EraseOffsetListener;
import app.home.EraseOffsetValueListener;
import app.home.EraseRadiusListener;
import app.home.EraseThresholdListener;
import tasks.BackgroundTask;
import zalvinix.AnalyzerStopListener;
import utils.BitmapUtils;

import com.applovin.exoplayer2.a.l0_2;
import com.applovin.exoplayer2.a.l_2;
import com.applovin.exoplayer2.i.n_2;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.alrotix.zalvinix.photoeditor.R;

public class EraseActivity extends BaseEditActivity implements View.OnClickListener {
    public RelativeLayout autoLayout;
    public RelativeLayout backgroundLayout;
    public ImageView backButton;
    public RelativeLayout eraserLayout;
    public RelativeLayout aiRemoveLayout;
    public RelativeLayout zoomLayout;
    public RelativeLayout extractLayout;
    /**
     * Holds the bitmap being saved; each save step reassigns it, so it holds intermediate bitmaps
     * until the cut-out is done.
     */
    public Bitmap finalBitmap = null;
    public RelativeLayout seekBarLayout;
    public RelativeLayout restoreLayout;
    public LinearLayout autoToolPanel;
    public RelativeLayout insideCutLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout outsideCutLayout;
    public ImageView previewImage;
    public ImageView backgroundCover;
    public ImageView undoButton;
    public ImageView redoButton;
    public EraseView maskView;
    public SeekBar brushOffsetSeekBar;
    public SeekBar offsetSeekBar;
    public SeekBar extractOffsetSeekBar;
    public SeekBar brushSizeSeekBar;
    public SeekBar thresholdSeekBar;

    /**
     * Value of the openFrom intent extra. On save it selects which fragment's static field
     * receives the result, and null closes the screen without setting a result.
     */
    public String openFrom;
    public ImageView saveButton;
    public TextView brushSizeText;
    public TextView brushOffsetText;
    public TextView offsetText;
    public TextView extractOffsetText;

    public boolean isLoading = true;
    public LinearLayout eraserToolPanel;
    public LinearLayout extractToolPanel;
    /**
     * Size of mainLayout recorded by LoadBitmapTask.onPreExecute; the load fits the padded image
     * to it, and the background cycle decodes cover images at this size.
     */
    public int viewHeight;
    public int viewWidth;
    public boolean useAltPattern;
    /**
     * Position in the six-step background cycle of onClick; static, so it outlives an instance,
     * and onCreate resets it to 3.
     */
    public static int backgroundIndex = 1;
    /**
     * Unpadded size of the source image, set by LoadBitmapTask.doInBackground; saving scales the
     * mask back to exactly this size, and onPostExecute builds its padded helper bitmaps from it.
     */
    public static int imageWidth;
    public static int imageHeight;
    /**
     * Repeating shader over an untinted, padded copy of the original image resized to the view; it
     * is rebuilt each time a load finishes.
     */
    public static BitmapShader brushShader;
    /**
     * Static switch between loading the image directly and running body segmentation first, read
     * by onCreate and analyzeImage.
     */
    public static boolean skipSegmentation = true;
    /**
     * Source image; it must be set before the activity starts, because onCreate finishes at once
     * when it is null.
     */
    public static Bitmap originalBitmap;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_eraser;
    }

    /**
     * Starts body segmentation on picture with a new analyzer for each call and returns without
     * waiting. The outcome is handled only by the success, failure and completion listeners
     * attached to the task, one failure listener also receiving the analyzer. The loading dialog
     * is shown only when skipSegmentation is false. A null picture dismisses it and shows a toast.
     */
    public final void analyzeImage(final Bitmap picture) {
        if (!skipSegmentation) {
            showLoading();
        }
        try {
            MLImageSegmentationSetting config =
                    new MLImageSegmentationSetting.Factory()
                            .setAnalyzerType(MLImageSegmentationSetting.BODY_SEG)
                            .create();
            MLImageSegmentationAnalyzer segmentor = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(config);
            if (picture != null) {
                MLFrame mlFrame = new MLFrame.Creator().setBitmap(picture).create();
                Task<MLImageSegmentation> task = segmentor.asyncAnalyseFrame(mlFrame);
                task.addOnSuccessListener(new com.applovin.exoplayer2.a.d_2(this, 6, segmentor));
                task.addOnFailureListener(new n_2(this));
                task.addOnFailureListener(new AnalyzerStopListener(segmentor));
                task.addOnCompleteListener(new n_2(this));

            } else {
                dismissLoading();
                Toast.makeText(getApplicationContext(), R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // An exception while building the setting, analyzer or frame only dismisses the
            // dialog, with no message.
            dismissLoading();
        }
    }

    /**
     * Shows the option panel of currentTool and hides the other two. For the eraser, auto and
     * extract tools it also loads that panel's offset seek bar with maskView.getOffset() + 150, so
     * offset -150 becomes progress 0 and offset 0 becomes 150. The AI-remove, restore and zoom ids
     * hide all three panels, and any other id changes nothing.
     */
    @SuppressLint("WrongConstant")
    public final void updateToolPanels(int currentTool) {
        // If RelativeLayoutEraser is selected, update the visibility of the menu bar
        if (currentTool == R.id.relativeLayoutEraser) {
            brushOffsetSeekBar.setProgress(maskView.getOffset() + 150);
            eraserToolPanel.setVisibility(View.VISIBLE);
            autoToolPanel.setVisibility(View.GONE);
            extractToolPanel.setVisibility(View.GONE);

        }

        // If RelativeLayoutAuto is selected, update the visibility of the menu bar
        if (currentTool == R.id.relativeLayoutAuto) {
            offsetSeekBar.setProgress(maskView.getOffset() + 150);
            eraserToolPanel.setVisibility(View.GONE);
            autoToolPanel.setVisibility(View.VISIBLE);
            extractToolPanel.setVisibility(View.GONE);
        }

        // If RelativeLayoutExtract is selected, update the visibility of the menu bar
        if (currentTool == R.id.relativeLayoutExtract) {
            extractOffsetSeekBar.setProgress(maskView.getOffset() + 150);
            eraserToolPanel.setVisibility(View.GONE);
            autoToolPanel.setVisibility(View.GONE);
            extractToolPanel.setVisibility(View.VISIBLE);
        }

        // If relativeAiRemove, RelativeLayoutRestore or RelativeLayoutZoom is selected, hide the menu bar
        if (currentTool == R.id.relativeAiRemove || currentTool == R.id.relativeLayoutRestore || currentTool == R.id.relativeLayoutZoom) {
            eraserToolPanel.setVisibility(View.GONE);
            autoToolPanel.setVisibility(View.GONE);
            extractToolPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Back does not close the screen directly; it shows the confirmation dialog, creating one
     * first if none exists.
     */
    @Override
    public final void onBackPressed() {
        if(confirmDialog == null){
            confirmDialog = new ConfirmDialog(EraseActivity.this);
        }
        confirmDialog.show();
    }


    /**
     * Single handler for every button registered in onCreate. Rapid repeats are dropped by
     * isDoubleClick, and while maskView is null only the back button works; the others show a
     * warning toast.
     */
    @Override
    @SuppressLint({"WrongConstant", "NonConstantResourceId"})
    public void onClick(final View view) {
        if (isDoubleClick()) return;

        if (maskView == null && view.getId() != R.id.btn_back) {
            Toast.makeText(this, getResources().getString(R.string.eraser_import_img_warning), Toast.LENGTH_SHORT).show();
            return;
        }
        switch (view.getId()) {
            case R.id.save_image_btn:

                finalBitmap = maskView.getFinalBitmap();

                if (finalBitmap != null) {
                    try {
                        int paddingSize = BitmapUtils.dpToPx(20, this); // Convert padding to pixels based on device density

                        // Saving undoes the load's geometry. The mask is resized to the padded
                        // source size and the padding is cropped off. For example, with a 1000x800
                        // source and a padding of 60 px, it is resized to 1120x920 and cropped at
                        // (60,60) to 1000x800.
                        finalBitmap = BitmapUtils.resizeBitmap(finalBitmap, imageWidth + paddingSize + paddingSize, imageHeight + paddingSize + paddingSize);

                        finalBitmap = Bitmap.createBitmap(finalBitmap, paddingSize, paddingSize, finalBitmap.getWidth() - (paddingSize + paddingSize), finalBitmap.getHeight() - (paddingSize + paddingSize));

                        // The crop size depends on what resizeBitmap returned, so this scale makes
                        // the mask exactly imageWidth x imageHeight before cutOut pairs it with
                        // originalBitmap.
                        finalBitmap = Bitmap.createScaledBitmap(finalBitmap, imageWidth, imageHeight, true);

                        finalBitmap = BitmapUtils.cutOut(originalBitmap, finalBitmap);

                        // The result travels through a static field of the fragment named by
                        // openFrom, not through the intent. An unrecognised value sets no field
                        // but still takes the deferred-finish path.
                        if (openFrom != null) {
                            if (openFrom.equalsIgnoreCase("openFromDrip")) {
                                zalvinix.DripFragment.pendingBitmap = finalBitmap;
                            } else if (openFrom.equalsIgnoreCase("openFromWing")) {
                                zalvinix.WingsFragment.pendingBitmap = finalBitmap;
                            } else if (openFrom.equalsIgnoreCase("openFromArt")) {
                                zalvinix.ArtFragment.pendingBitmap = finalBitmap;

                            } else if (openFrom.equalsIgnoreCase("openFromBG")) {
                                zalvinix.BackgroundFragment.sharedBitmap = finalBitmap;
                            }

                            // Setting the result and finishing run from a deferred Action rather
                            // than at once. When a launching intent exists, it is returned as the
                            // result data with RESULT_OK.
                            DelayedExecutor.execute(new Action() {
                                @Override
                                public final void onComplete() {

                                    Intent finishIntent = getIntent();
                                    if (finishIntent != null) {
                                        setResult(Activity.RESULT_OK, finishIntent);
                                    } else {
                                        setResult(Activity.RESULT_OK);
                                    }
                                    finish();

                                }
                            }, 60000);

                        } else {
                            // Opened without an openFrom extra, so the screen closes without
                            // setting a result.
                            finish();
                        }

                    } catch (java.lang.OutOfMemoryError e) {
                        // Running out of memory in any scaling or cropping step abandons the save
                        // and closes the screen.
                        e.printStackTrace();
                        finish();
                    }
                } else {
                    // With no mask bitmap the screen closes with no result set.
                    finish();
                }
                break;

            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.relativeAiRemove:
                // The loading dialog is shown before work is posted to maskView. The mask then
                // goes to mode 0 with touch disabled, and the layout gets a fresh zoom listener.
                showLoading();
                updateToolPanels(R.id.relativeAiRemove);
                maskView.post(new q1(EraseActivity.this, 10));
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                maskView.setTouchEnabled(false);
                maskView.setMODE(0);
                maskView.invalidate();
                break;

            case R.id.relativeLayoutRestore:
                // Restore puts the mask in mode 4 and reloads originalBitmap through
                // LoadBitmapTask, this time with the loading dialog shown.
                updateToolPanels(R.id.relativeLayoutRestore);
                maskView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                maskView.setMODE(4);
                maskView.invalidate();
                new LoadBitmapTask(true).execute(originalBitmap);
                break;

            case R.id.relativeLayoutAuto:
                updateToolPanels(R.id.relativeLayoutAuto);
                maskView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                maskView.setMODE(2);
                maskView.invalidate();
                break;

            case R.id.relativeLayoutEraser:
                // Eraser and extract clear mainLayout's touch listener. Auto, restore, zoom and AI
                // remove each install a new ZoomTouchListener instead.
                updateToolPanels(R.id.relativeLayoutEraser);
                maskView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                maskView.setMODE(1);
                maskView.invalidate();
                break;

            case R.id.relativeLayoutExtract:
                updateToolPanels(R.id.relativeLayoutExtract);
                maskView.setTouchEnabled(true);
                mainLayout.setOnTouchListener(null);
                maskView.setMODE(3);
                maskView.invalidate();
                break;

            case R.id.relativeLayoutZoom:
                // Zoom disables touch on the mask and sets mode 0, so touches are handled by the
                // layout's listener.
                maskView.setTouchEnabled(false);
                mainLayout.setOnTouchListener(new ZoomTouchListener());
                updateToolPanels(R.id.relativeLayoutZoom);
                maskView.setMODE(0);
                maskView.invalidate();
                break;

            case R.id.imageViewUndo:
                // Undo and redo start a thread that only posts their work to the UI thread, so
                // every change to maskView happens there.
                Thread undoThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EraseActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Code to stop drawing
                                    maskView.isDrawing = false;
                                    // The mask restarts from baseBitmap before the index moves,
                                    // and redraw() then draws it again for the new currentIndex.
                                    maskView.setImageBitmap(maskView.baseBitmap);
                                    Log.i("testings", "Performing UNDO Curindx " + maskView.currentIndex + "  " + maskView.paths.size());
                                    // Code to undo the last action
                                    if (maskView.currentIndex >= 0) {
                                        // This runs while currentIndex is 0 or more, so one undo
                                        // from index 0 leaves it at -1.
                                        maskView.currentIndex--;
                                        maskView.redraw();
                                        Log.i("testings", " Curindx " + maskView.currentIndex + "  " + maskView.paths.size());

                                        // Update the undo/redo state
                                        if (maskView.undoRedoListener != null) {
                                            ((EraseHistoryListener) maskView.undoRedoListener).onUndoChanged(maskView.currentIndex + 1, true);
                                            ((EraseHistoryListener) maskView.undoRedoListener).onRedoChanged(maskView.actionHistory.size() - (maskView.currentIndex + 1), true);
                                        }

                                        // The listener gets counts derived from the index: the
                                        // undo count is currentIndex + 1 and the redo count is
                                        // actionHistory.size() - (currentIndex + 1). With 3
                                        // entries and index 2, one undo gives index 1, undo count
                                        // 2 and redo count 1. At index -1 the undo count 0 is
                                        // reported again, this time with false.
                                        if (maskView.currentIndex < 0) {
                                            if (maskView.undoRedoListener != null)
                                                ((EraseHistoryListener) maskView.undoRedoListener).onUndoChanged(maskView.currentIndex + 1, false);
                                        }
                                    }

                                }
                            });
                            Thread.sleep(500);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                undoThread.start();

                break;

            case R.id.imageViewRedo:
                Thread redoThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            EraseActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // Code to stop drawing
                                    maskView.isDrawing = false;

                                    Log.i("testings", (maskView.currentIndex + 1 >= maskView.paths.size()) + " Curindx " + maskView.currentIndex + " " + maskView.paths.size());
                                    // Code to redo the last action
                                    if (maskView.currentIndex + 1 < maskView.paths.size()) {
                                        // Redo runs only while paths holds an entry past
                                        // currentIndex. The mask is reset to baseBitmap before the
                                        // index advances and redraw() runs.
                                        maskView.setImageBitmap(maskView.baseBitmap);
                                        maskView.currentIndex++;
                                        maskView.redraw();

                                        // Update the undo/redo state
                                        if (maskView.undoRedoListener != null) {
                                            ((EraseHistoryListener) maskView.undoRedoListener).onUndoChanged(maskView.currentIndex + 1, true);
                                            ((EraseHistoryListener) maskView.undoRedoListener).onRedoChanged(maskView.actionHistory.size() - (maskView.currentIndex + 1), true);
                                        }

                                        // Reaching the last path reports the redo count again,
                                        // this time with false. With 3 paths, moving from index 1
                                        // to 2 gives undo count 3 and redo count
                                        // actionHistory.size() - 3.
                                        if (maskView.currentIndex + 1 >= maskView.paths.size()) {
                                            if (maskView.undoRedoListener != null)
                                                ((EraseHistoryListener) maskView.undoRedoListener).onRedoChanged(maskView.actionHistory.size() - (maskView.currentIndex + 1), false);

                                        }
                                    }

                                }
                            });
                            Thread.sleep(500);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                redoThread.start();

                break;

            case R.id.outside_cut_lay:
                // Outside cut and inside cut only set the mask's inside-cut flag and clear any
                // animation on the two option layouts.
                maskView.setInsideCut(false);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();

                break;

            case R.id.inside_cut_lay:
                maskView.setInsideCut(true);
                insideCutLayout.clearAnimation();
                outsideCutLayout.clearAnimation();

                break;

            case R.id.relativeLayoutBackground:
                // Each tap shows the cover for the current backgroundIndex and advances it. Index
                // 1 shows tbg1, 2 to 5 show tbg2 to tbg5, and 6 shows tbg and wraps to 1. Covers
                // are decoded at the view size after the old image is cleared from the view. An
                // index outside 1 to 6 matches no branch and nothing changes.
                if (backgroundIndex == 1) {
                    backgroundIndex = 2;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg1, viewWidth, viewHeight));
                } else if (backgroundIndex == 2) {
                    backgroundIndex = 3;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg2, viewWidth, viewHeight));
                } else if (backgroundIndex == 3) {
                    backgroundIndex = 4;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg3, viewWidth, viewHeight));
                } else if (backgroundIndex == 4) {
                    backgroundIndex = 5;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg4, viewWidth, viewHeight));
                } else if (backgroundIndex == 5) {
                    backgroundIndex = 6;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg5, viewWidth, viewHeight));
                } else if (backgroundIndex == 6) {
                    backgroundIndex = 1;
                    backgroundCover.setImageBitmap(null);
                    backgroundCover.setImageBitmap(BitmapUtils.decodeResource(this, R.drawable.tbg, viewWidth, viewHeight));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Finishes at once when there is no source image. Otherwise it looks up the views, registers
     * this activity as their click listener, attaches the seek bar listeners, and starts either
     * segmentation or the direct load.
     */
    @Override
    @SuppressLint("WrongConstant")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (originalBitmap == null) {
            finish();
            return;
        }

        confirmDialog = new ConfirmDialog(this);
        confirmDialog.confirmAction = new CloseActivityAction(this);

        this.openFrom = getIntent().getStringExtra("openFrom");

        AdManager.loadAd((ViewGroup) findViewById(R.id.bannerAdView), AdManager.AdSize.BANNER, R.layout.loading_ads_banner, R.layout.native_admob_banner_dark);

        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_up);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_slide_down);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scale_anim);

        // The mask and preview views are created in code rather than found in the layout;
        // LoadBitmapTask adds them to mainLayout once the image is ready.
        maskView = new EraseView(this);

        previewImage = new ImageView(this);

        aiRemoveLayout = (RelativeLayout) findViewById(R.id.relativeAiRemove);
        seekBarLayout = (RelativeLayout) findViewById(R.id.relativeLayoutSeekBar);
        autoLayout = (RelativeLayout) findViewById(R.id.relativeLayoutAuto);
        eraserLayout = (RelativeLayout) findViewById(R.id.relativeLayoutEraser);
        restoreLayout = (RelativeLayout) findViewById(R.id.relativeLayoutRestore);
        extractLayout = (RelativeLayout) findViewById(R.id.relativeLayoutExtract);
        zoomLayout = (RelativeLayout) findViewById(R.id.relativeLayoutZoom);
        mainLayout = (RelativeLayout) findViewById(R.id.main_rel);
        autoToolPanel = (LinearLayout) findViewById(R.id.linearLayoutAuto);
        eraserToolPanel = (LinearLayout) findViewById(R.id.linearLayoutEraser);
        extractToolPanel = (LinearLayout) findViewById(R.id.lay_lasso_cut);
        insideCutLayout = (RelativeLayout) findViewById(R.id.inside_cut_lay);
        outsideCutLayout = (RelativeLayout) findViewById(R.id.outside_cut_lay);

        undoButton = (ImageView) findViewById(R.id.imageViewUndo);
        redoButton = (ImageView) findViewById(R.id.imageViewRedo);
        backButton = (ImageView) findViewById(R.id.btn_back);
        saveButton = (ImageView) findViewById(R.id.save_image_btn);

        backgroundLayout = (RelativeLayout) findViewById(R.id.relativeLayoutBackground);
        backgroundCover = (ImageView) findViewById(R.id.imageViewBackgroundCover);

        brushSizeText = (TextView) findViewById(R.id.textViewBrushSize);
        brushOffsetText = (TextView) findViewById(R.id.textViewBrushOffset);
        offsetText = (TextView) findViewById(R.id.textViewOffset);
        extractOffsetText = (TextView) findViewById(R.id.textViewExtractOffset);

        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        saveButton.setOnClickListener(this);
        aiRemoveLayout.setOnClickListener(this);
        backgroundLayout.setOnClickListener(this);
        eraserLayout.setOnClickListener(this);
        autoLayout.setOnClickListener(this);
        extractLayout.setOnClickListener(this);
        zoomLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        insideCutLayout.setOnClickListener(this);
        outsideCutLayout.setOnClickListener(this);

        brushOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarBrushOffset);
        offsetSeekBar = (SeekBar) findViewById(R.id.seekBarOffset);
        extractOffsetSeekBar = (SeekBar) findViewById(R.id.seekBarExtractOffset);

        // Each offset seek bar has its own listener, and updateToolPanels sets their progress as
        // offset + 150.
        brushOffsetSeekBar.setOnSeekBarChangeListener(new EraseOffsetListener(this));
        offsetSeekBar.setOnSeekBarChangeListener(new EraseOffsetLabelListener(this));
        extractOffsetSeekBar.setOnSeekBarChangeListener(new EraseOffsetValueListener(this));

        brushSizeSeekBar = (SeekBar) findViewById(R.id.seekBarSize);
        brushSizeSeekBar.setOnSeekBarChangeListener(new EraseRadiusListener(this));

        thresholdSeekBar = (SeekBar) findViewById(R.id.seekBarThreshold);
        thresholdSeekBar.setOnSeekBarChangeListener(new EraseThresholdListener(this));

        isLoading = false;
        // Starts the background cycle at 3, so the first tap on the background button shows tbg3.
        backgroundIndex = 3;

        mainLayout.post(new l_2(this, 13));

        if (!skipSegmentation) {
            analyzeImage(originalBitmap);
        } else {
            // The direct load passes false, so no loading dialog appears; restore passes true.
            new LoadBitmapTask(false).execute(originalBitmap);
        }
    }


    /**
     * Loads a bitmap in three steps. onPreExecute records mainLayout's size before doInBackground
     * pads the bitmap and fits it to that size, and onPostExecute installs the result in maskView
     * and rebuilds the layout. The flag only chooses whether a loading dialog is shown;
     * dismissLoading is called at every completion.
     */
    public final class LoadBitmapTask extends BackgroundTask {
        public final boolean showLoadingDialog;

        public LoadBitmapTask(boolean showLoadingDialog) {
            this.showLoadingDialog = showLoadingDialog;
        }

        @Override
        public final void onPreExecute() {
            // Before Load

            viewWidth = mainLayout.getWidth();
            // Both sizes must be recorded before doInBackground fits the image to them. If
            // mainLayout has not been laid out yet, both read 0.
            viewHeight = mainLayout.getHeight();

            if (showLoadingDialog) {
                showLoading();
            }

        }

        @Override
        public final Object doInBackground(Object args) {
            // Do Load
            Bitmap foreground = null;

            // A null argument yields null, which onPostExecute treats as an import error and
            // closes the screen.
            if (args != null) {
                Bitmap picture = (Bitmap) args;
                int paddingSize = BitmapUtils.dpToPx(20, EraseActivity.this);

                // Records the unpadded size that saving and onPostExecute rely on.
                imageWidth = picture.getWidth();
                imageHeight = picture.getHeight();

                // Pads every side with paddingSize transparent pixels: a 1000x800 image with 60 px
                // padding becomes 1120x920, with the image drawn at (60,60).
                float newWidth = picture.getWidth() + paddingSize * 2;
                float newHeight = picture.getHeight() + paddingSize * 2;
                Bitmap newBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, picture.getConfig());
                Canvas canvas = new Canvas(newBitmap);

                canvas.drawColor(android.graphics.Color.TRANSPARENT); // Fill with transparent

                float left = paddingSize;
                float top = paddingSize;
                canvas.drawBitmap(picture, left, top, null);
                picture = newBitmap;

                // Keep the padded bitmap only if it fits the view and touches at least one of its edges
                if (picture.getWidth() <= viewWidth && picture.getHeight() <= viewHeight && (picture.getWidth() >= viewWidth || picture.getHeight() >= viewHeight)) {
                    foreground = picture;
                } else {
                    // For example, in a 1080x1500 view the 1120x920 bitmap is too wide and goes
                    // through resizeBitmap. A 1080x900 bitmap would be kept, since it fits and
                    // touches the width.
                    foreground = BitmapUtils.resizeBitmap(picture, viewWidth, viewHeight);
                }
            }

            return foreground;

        }

        /**
         * Dismisses the loading dialog, then either reports a failed import and finishes, or
         * installs the fitted bitmap in maskView and builds helper images from originalBitmap at
         * the padded size.
         */
        @Override
        public final void onPostExecute(Object result) {
            // After Load
            final Bitmap sticker = (Bitmap) result;
            EraseActivity.this.dismissLoading();

            if (sticker == null) {
                Toast.makeText(EraseActivity.this, EraseActivity.this.getResources().getString(R.string.eraser_import_error), Toast.LENGTH_SHORT).show();
                EraseActivity.this.finish();
            } else {
                maskView.setImageBitmap(sticker);

                ImageView imageView = previewImage;

                // Create a Paint object and set its color to green
                Paint greenPaint = new Paint();
                greenPaint.setColor(Color.GREEN);
                // Alpha 80 of 255 gives a translucent tint; the rectangle covers only the image
                // area, so the padding border stays transparent.
                greenPaint.setAlpha(80);
                int paddingSize = BitmapUtils.dpToPx(20, EraseActivity.this);


                // Rectangle dimensions
                float left = paddingSize;
                float top = paddingSize;

                // Uses imageWidth and imageHeight from doInBackground, so these bitmaps match the
                // padded source rather than the fitted bitmap given to maskView.
                float newWidth = imageWidth + paddingSize * 2;
                float newHeight = imageHeight + paddingSize * 2;

                Bitmap newBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, sticker.getConfig());
                Canvas canvas = new Canvas(newBitmap);

                canvas.drawColor(android.graphics.Color.TRANSPARENT); // Fill with transparent

                canvas.drawBitmap(originalBitmap, left, top, null);

                canvas.drawRect(left, top, left + imageWidth, top + imageHeight, greenPaint);
                // The tinted copy is scaled to the view and set on previewImage, which ends up
                // hidden.
                Bitmap fillInBitmap = newBitmap;


                newBitmap = Bitmap.createBitmap((int) newWidth, (int) newHeight, sticker.getConfig());
                canvas = new Canvas(newBitmap);

                canvas.drawColor(android.graphics.Color.TRANSPARENT); // Fill with transparent

                canvas.drawBitmap(originalBitmap, left, top, null);
                // The second copy carries no tint; resized to the view, it becomes the static
                // brushShader, tiling in both directions.
                brushShader = new BitmapShader(BitmapUtils.resizeBitmap(newBitmap, viewWidth, viewHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

                imageView.setImageBitmap(BitmapUtils.resizeBitmap(fillInBitmap, viewWidth, viewHeight));
                // The mask starts in mode 0 with touch disabled, the same state the zoom and
                // AI-remove tools set.
                maskView.setTouchEnabled(false);
                maskView.setMODE(0);
                maskView.invalidate();

                // Progress 225 on the brush offset bar matches an offset of 75 under the offset +
                // 150 mapping of updateToolPanels.
                brushOffsetSeekBar.setProgress(225);
                brushSizeSeekBar.setProgress(18);
                thresholdSeekBar.setProgress(20);

                // Clears whatever mainLayout held, including views from an earlier load, before
                // adding the two views.
                mainLayout.removeAllViews();

                // Reset the scale of mainLayout
                mainLayout.setScaleX(1.0f);
                mainLayout.setScaleY(1.0f);

                // Add ImageViews and maskView to the layout after scaling
                mainLayout.addView(previewImage);
                // Added last so the mask draws above the preview image.
                mainLayout.addView(maskView);
                maskView.invalidate();
                previewImage.setVisibility(View.GONE);

                // History and action listeners are attached only after the mask is in the layout.
                // The history listener is what receives the counts reported by undo and redo.
                maskView.setUndoRedoListener(new EraseHistoryListener(EraseActivity.this));

                maskView.setActionListener(new EraseCallback(EraseActivity.this));

            }
        }
    }

    @Override
    public final void onDestroy() {
        try {
            // The dialog is dismissed whenever maskView exists. Any exception is
            // logged so that super.onDestroy still runs.
            if (maskView != null) {
                Dialog dialog = maskView.progressDialog;
                if (dialog != null && dialog.isShowing()) {
                    maskView.progressDialog.dismiss();
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        super.onDestroy();
    }

}
