/*
 * Runs the photo editing screen: onCreate binds views, listeners, sticker adapters and the drawing
 * state, then loads the starting image named in the intent. The int editMode records which panel
 * is open; close and save paths slide panels with the slide helpers and set it back to 1, and
 * onBackPressed maps it through TypeMatcher.indexOf to close a panel, ask to exit or finish. Inner
 * BackgroundTask subclasses show loading in onPreExecute around a doInBackground step such as
 * capturing the drawn view, reading the GL filter result, finding face landmarks or saving. All
 * but SaveBitmapTask's success path dismiss loading in onPostExecute.
 */
package com.alrotix.zalvinix.photoeditor.screen;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.j0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapters.ColorAdapter2;
import app.adapters.StickerAdapter;
import app.adapters.StickerPagerAdapter;
import app.adapters.ToolMenuAdapter;

import app.ads.AdManager;
import app.ads.DelayedExecutor;

import alignment.AlignIconAction;

import actions.Action;

import capture.BitmapResultHolder;

import zalvinix.ActionClickListener;
import zalvinix.AnalyzerStopListener;

import com.google.android.gms.internal.ads.a3_2;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationAnalyzer;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.mediamakerapp.libs.resource.api.models.sticker.ListStickers;
import com.mediamakerapp.libs.resource.api.models.sticker.StickerResponse;
import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.adapters.RecyclerTabLayout;
import com.alrotix.zalvinix.photoeditor.adapters.StickerTabAdapter;
import com.alrotix.zalvinix.photoeditor.function.editor.PhotoEditorView;
import com.tzutalin.dlib.FaceDet;
import com.tzutalin.dlib.VisionDetRet;

import config.AdConfig;

import dialog.ConfirmDialog;

import app.dispatch.DelegatingCallback;

import editing.EditIconAction;

import flipping.FlipIconAction;

import history.Article;
import history.ArticleHistory;

import app.home.BaseEditActivity;
import app.home.BrushEraserSizeListener;
import app.home.BrushSizeListener;
import app.home.ChangeBackgroundClickListener;
import app.home.FilterIntensityListener;
import app.home.FilterStrengthListener;
import app.home.ImageLoadCallback;
import app.home.PhotoEditorTouchListener;
import app.home.PickerLaunchClickListener;
import app.home.SegmentationFailureListener;
import app.home.SegmentationSuccessListener;
import app.home.StickerEditListener;
import app.home.StickerOpacityListener;

import app.insets.KeyboardHost;
import app.insets.VisibleHeightListener;

import io.ak1.BubbleTabBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

import listeners.SegmentationCompleteListener;

import sticker.TextSticker;
import paint.EditorListener;
import paint.BrushDrawingView;
import paint.BrushViewChangeListener;
import paint.DrawingState;
import model.FontItem;
import paint.ResultBitmapCallback;
import editor.TouchPoint;

import zalvinix.BlurBackgroundFragment;
import zalvinix.ColorPickerFragment;
import zalvinix.CropFragment;
import zalvinix.CropRatioFragment;
import zalvinix.ToolEditFragment;
import zalvinix.BottomMarginUpdater;
import zalvinix.MakeupFragment;
import zalvinix.MirrorFragment;
import zalvinix.MultiActionClickListener;
import zalvinix.TextEditFragment;
import zalvinix.SwitchClickListener;

import callback.ColorPickerHost;

import app.remote.LoadingHelper;

import removal.RemoveIconAction;

import app.tasks.UiTaskRunnable;
import app.tasks.ViewTaskRunnable;

import scaling.ScaleIconAction;

import holder.ImageSourceHolder;

import sticker.StickerIcon;
import sticker.StickerPack;
import sticker.StickerView;

import tasks.BackgroundTask;
import loader.ImageLoader;

import util.FileUtils;
import toast.ToastUtils;

/**
 * The fragment host interfaces let the crop, color picker, blur background and crop ratio
 * fragments call back into this activity; EditorListener is the role in which
 * paintManager.listener points here.
 */
public class PhotoEditorActivityNew extends BaseEditActivity implements EditorListener, View.OnClickListener, ColorPickerFragment.ColorPickerListener, StickerAdapter.StickerListener, CropFragment.CropListener, ColorPickerHost, CropRatioFragment.ImageSourceListener, BlurBackgroundFragment.EditorHost {

    public static final int NO_MODE;

    public RecyclerView bodyRecycler;
    public RecyclerView creativeRecycler;
    public RecyclerView editRecycler;
    public RecyclerView addRecycler;
    public BubbleTabBar bottomTabBar;
    public ImageView paint_button;
    public ImageView neon_button;
    public SeekBar opacitySeekBar;
    public ConstraintLayout overlayLayout;
    public ConstraintLayout saveControlLayout;
    public SeekBar opacityStickerSeekBar;
    public ConstraintLayout stickerLayout;
    public TextEditFragment textEditFragment;
    public RelativeLayout photoWrapper;
    public LinearLayout stickerListWrapper;
    public Guideline paintGuideline;
    public Guideline guideline;
    public Animation slideUpAnimation;
    public Animation slideDownAnimation;
    public LoadingHelper adsManager;
    public StickerPagerAdapter stickerPagerAdapter;
    public StickerTabAdapter stickerTabAdapter;
    public String modelPath;
    public ImageView addSticker;
    public TextView sizeTextView;
    public TextView eraserTextView;
    public RelativeLayout stickerLayout2;
    public RelativeLayout recyclerContainer;
    public LinearLayout sizeLayout;
    public LinearLayout eraserLayout;
    public ConstraintLayout paintLayout;
    public SeekBar brushSizeSeekBar;
    public ImageView image_view_compare_filter;
    public ImageView image_view_compare_overlay;
    public ImageView eraserButton;
    public SeekBar eraserSeekBar;
    public SeekBar filterSeekBar;
    public ConstraintLayout filterLayout1;
    public KeyboardHost keyboardPopup;
    public RecyclerView brushColorRecycler;
    public DrawingState paintManager;
    public PhotoEditorView photoEditorView;
    public ImageView detectPerson;
    public ImageView detectPersonText;
    public ConstraintLayout rootLayout;
    public RecyclerView filterRecycler;
    public RecyclerView overlayRecycler;
    public LinearLayout bottomMenu;
    public RecyclerView beautyRecycler;
    /**
     * Open panel code. 1 is the resting state that the close and save paths restore. 0 makes
     * onBackPressed do nothing. CaptureViewTask checks 11 and 15 directly.
     */
    public int editMode = 1;
    /**
     * A single touch listener instance serves both compare buttons, the filter one and the overlay
     * one.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final PhotoEditorTouchListener compareTouchListener;
    /**
     * Tints the undo and redo buttons. It is registered on photoEditorView in onCreate and is also
     * called directly by the undo and redo branches of onClick.
     */
    public final PhotoEditorView.UndoRedoListener undoRedoListener;
    /**
     * Passed to all five tool menu adapters; its onStickerTypeClick override does nothing.
     */
    public final ToolMenuAdapter.ToolMenuListener stickerTypeListener;
    /**
     * BeautyTask hands this object to MakeupFragment as viewState and to ToolEditFragment as
     * adHolder.
     */
    public final DelegatingCallback callbackHandler;
    public final com.applovin.exoplayer2.a.i0_2 resultCallback;
    /** The same objects under the names ToolMenuAdapter reads. */
    public final DelegatingCallback toolCallback;
    public final com.applovin.exoplayer2.a.i0_2 keyboardListener;

    static {
        NO_MODE = 0;
    }

    /**
     * The listeners are created at construction, before onCreate, so onCreate can hand them to
     * views. The undo/redo callbacks look their buttons up by id on every call, so they only work
     * once the layout is set.
     */
    public PhotoEditorActivityNew() {
        this.compareTouchListener = new PhotoEditorTouchListener(this);
        this.undoRedoListener = new UndoRedoCallbacks() {
            @Override
            public final void onRedoStateChanged(boolean enabled) {
                androidx.appcompat.app.AppCompatActivity activity = PhotoEditorActivityNew.this;
                // The redo button is tinted mainColor when enabled and textColorPrimary otherwise;
                // onUndoStateChanged below does the same for the undo button.
                ImageView redoButton = (ImageView) activity.findViewById(R.id.imageViewRedo);
                if (enabled) {
                    redoButton.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.mainColor));
                } else {
                    redoButton.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.textColorPrimary));
                }
            }

            @Override
            public final void onUndoStateChanged(boolean enabled) {
                androidx.appcompat.app.AppCompatActivity activity = PhotoEditorActivityNew.this;
                ImageView undoButton = (ImageView) activity.findViewById(R.id.imageViewUndo);
                if (enabled) {
                    undoButton.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.mainColor));
                } else {
                    undoButton.setColorFilter(androidx.core.content.ContextCompat.getColor(activity, R.color.textColorPrimary));
                }
            }
        };
        // The anonymous subclass exists only to override onStickerTypeClick with another no-op.
        this.stickerTypeListener = new ToolMenuCallback(this) {
            @Override
            public void onStickerTypeClick(int position) {
            }
        };
        this.callbackHandler = new DelegatingCallback(this);
        this.resultCallback = new com.applovin.exoplayer2.a.i0_2(this);
        this.toolCallback = this.callbackHandler;
        this.keyboardListener = this.resultCallback;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_photo_editor_new;
    }

    /**
     * Copies the raw landmark model to modelPath in 1024-byte chunks. modelPath must already be
     * set, which DetectFaceTask does first. Any failure is only logged and the partial file is
     * removed, so callers get no signal and may go on with an absent file.
     */
    public final void copyLandmarkModel() {
        try {
            InputStream inputStream = getResources().openRawResource(R.raw.shape_predictor_68_face_landmarks);
            FileOutputStream outputStream = new FileOutputStream(modelPath);
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream. Testing for <= 0 also ends the loop on a
                    // zero-length read.
                    if (read <= 0) {
                        break;
                    }
                    outputStream.write(buffer, 0, read);
                }
            } finally {
                // Both streams close even when a read or write throws; that exception still
                // reaches the catch below.
                inputStream.close();
                outputStream.close();
            }
        } catch (Exception e) {
            timber.log.Timber.Forest forest = timber.log.Timber.Forest;
            forest.tag("Beauty");
            forest.e("No Transfer");
            // Deleting the partial file matters because BeautyTask copies only when the file is
            // missing; a truncated file left behind would never be replaced.
            new File(modelPath).delete();
        }
    }

    /**
     * Starts Huawei ML Kit image segmentation on bitmap and returns at once; the flag z, the
     * callback and the analyzer go to SegmentationSuccessListener. showLoading is called first.
     * This method dismisses loading itself only for a null bitmap or an exception during setup;
     * once a task is started it does not dismiss it here.
     */
    public final void segmentImage(Bitmap bitmap, BitmapCallback callback, boolean z) {
        showLoading();
        try {
            // A new setting and a new analyzer are built on every call.
            MLImageSegmentationSetting setting = new MLImageSegmentationSetting.Factory().setExact(true).setScene(2)
                    .setAnalyzerType(0).create();
            MLImageSegmentationAnalyzer analyzer = MLAnalyzerFactory.getInstance()
                    .getImageSegmentationAnalyzer(setting);
            if (bitmap != null) {
                com.huawei.hmf.tasks.Task<MLImageSegmentation> segmentationTask = analyzer.asyncAnalyseFrame(new MLFrame.Creator()
                        .setBitmap(bitmap).create());
                // Two failure listeners are attached, one holding the activity and one holding the
                // analyzer. The complete listener gets the activity and the code 6.
                segmentationTask.addOnSuccessListener(new SegmentationSuccessListener(this, z, callback, analyzer));
                segmentationTask.addOnFailureListener(new SegmentationFailureListener(this));
                segmentationTask.addOnFailureListener(new AnalyzerStopListener(analyzer));
                segmentationTask.addOnCompleteListener(new SegmentationCompleteListener(this, 6));
            } else {
                Toast.makeText(this, R.string.txt_not_load_detect_fail, Toast.LENGTH_SHORT).show();
                dismissLoading();
            }
        } catch (Exception e) {
            dismissLoading();
        }
    }

    /**
     * Leaves the panel that onBackPressed maps to index 14. It takes one of three branches
     * depending on the sticker count and the add button's visibility. Whichever branch ran, the
     * tail then shows stickerListWrapper, drops the person cut-out, sets editMode to 1 and
     * restores the bottom bar and photo constraints.
     */
    public final void resetEditingState() {
        this.photoEditorView.getGLSurfaceView().setZOrderOnTop(false);
        // With no stickers, the bottom menu comes back, the sticker layout closes, the selection
        // is cleared and stickers are locked.
        if (this.photoEditorView.getStickers().size() == 0) {
            this.stickerListWrapper.setVisibility(View.VISIBLE);
            slideUp(this.bottomMenu);
            slideDown(this.stickerLayout);
            this.photoEditorView.setHandlingSticker(null);
            this.photoEditorView.setStickersLocked(true);
            this.editMode = 1;
        } else if (this.addSticker.getVisibility() == View.VISIBLE) {
            this.photoEditorView.getStickers().clear();
            slideUp(this.bottomMenu);
            slideDown(this.stickerLayout);
            this.photoEditorView.setHandlingSticker(null);
            this.stickerListWrapper.setVisibility(View.VISIBLE);
            this.editMode = 1;
        } else {
            this.stickerListWrapper.setVisibility(View.GONE);
        }
        this.detectPerson.setBackgroundResource(R.drawable.background_unselected);
        PhotoEditorView editorView = this.photoEditorView;
        // Clearing cutBitmap and hiding the body layer removes the person cut-out. The same steps
        // appear in onBackPressed and CaptureViewTask.
        editorView.cutBitmap = null;
        editorView.setBodyVisibility(View.GONE);
        this.stickerListWrapper.setVisibility(View.VISIBLE);
        this.editMode = 1;
        showBottomBar();
        updateConstraints();
        refreshEditor();
    }

    /**
     * Switches the paint panel to the plain brush. The color selection resets to the first swatch,
     * the size controls show and the eraser controls hide. The paint button is highlighted while
     * neon and eraser are dimmed. The brush view is put in draw mode 1 with drawing enabled.
     */
    public final void showBrushMode() {
        this.brushColorRecycler.setVisibility(View.VISIBLE);
        this.brushColorRecycler.scrollToPosition(0);
        // The adapter is only touched when one is set. onCreate installs a ColorAdapter2, which
        // this cast requires.
        ColorAdapter2 adapter = (ColorAdapter2) this.brushColorRecycler.getAdapter();
        if (adapter != null) {
            adapter.selectedIndex = 0;
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        this.recyclerContainer.setVisibility(View.VISIBLE);
        this.sizeLayout.setVisibility(View.VISIBLE);
        this.eraserLayout.setVisibility(View.GONE);
        ImageView eraser = this.eraserButton;
        eraser.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.textColorPrimary));
        this.eraserButton.setBackgroundResource(R.drawable.background_unselected);
        this.neon_button.setBackgroundResource(R.drawable.background_unselected);
        this.paint_button.setBackgroundResource(R.drawable.background_selected_color);
        this.neon_button.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.textColorPrimary));
        this.paint_button.setColorFilter(androidx.core.content.ContextCompat.getColor(this, R.color.mainColor));
        this.paintManager.brushView.setDrawMode(1);
        BrushDrawingView brushView = this.paintManager.brushView;
        if (brushView != null) {
            brushView.setBrushDrawingMode(true);
        }
        // SeekBar.setProgress calls its change listener (BrushSizeListener) with fromUser false
        // when the value differs, so that listener also sees 20 unless the bar was already at 20.
        this.brushSizeSeekBar.setProgress(20);
    }

    /**
     * Fills both sticker adapters from stickerResponse when either is empty, then opens the
     * sticker panel. Later calls skip the build and only open the panel. A null or empty list, or
     * a null entry anywhere in it, returns before the panel opens; a null entry also leaves the
     * adapters unchanged.
     */
    public final void loadStickers(StickerResponse stickerResponse) {
        if (this.stickerPagerAdapter.stickerPacks.size() == 0 || this.stickerTabAdapter.items.size() == 0) {
            ArrayList<ListStickers> listStickers = stickerResponse.getListStickers();
            if (listStickers == null || listStickers.size() == 0) {
                return;
            }
            ArrayList<StickerPack> arrayList4 = new ArrayList<>();
            for (ListStickers listStickers1 : listStickers) {
                if (listStickers1 == null) {
                    return;
                }
                String str = stickerResponse.getStartUrl() + stickerResponse.getRootFolder() + "/" + listStickers1.getFolder() + "/"
                        + listStickers1.getIcon();
                ArrayList arrayList5 = new ArrayList<>();
                // One URL is built per image, numbered 1 to getTotalImage inclusive. With prefix
                // "p" and a total of 3, the pack gets URLs ending in folder/p1.png, p2.png and
                // p3.png; a total of 0 gives an empty pack.
                for (int i2 = 1; i2 <= listStickers1.getTotalImage(); i2++) {
                    arrayList5.add(stickerResponse.getStartUrl() + stickerResponse.getRootFolder() + "/" + listStickers1.getFolder() + "/"
                            + stickerResponse.getPrefix_() + i2 + ".png");
                }
                listStickers1.getNameEn();
                arrayList4.add(new StickerPack(str, arrayList5));
            }
            StickerPagerAdapter pagerAdapter = this.stickerPagerAdapter;
            // Both adapters get the same new list instance, replacing the shared empty list from
            // onCreate.
            pagerAdapter.stickerPacks = arrayList4;
            // Same effect as PagerAdapter.notifyDataSetChanged()
            pagerAdapter.notifyDataSetChanged();
            StickerTabAdapter tabAdapter = this.stickerTabAdapter;
            tabAdapter.items = arrayList4;
            tabAdapter.notifyDataSetChanged();
        }
        // Opening the panel hides the save controls upward, slides the bottom menu down, slides
        // the sticker layout up and unlocks stickers for editing.
        this.photoEditorView.getGLSurfaceView().setZOrderOnTop(false);
        this.stickerLayout.setVisibility(View.VISIBLE);
        this.stickerListWrapper.setVisibility(View.VISIBLE);
        slideUpHide(this.saveControlLayout);
        this.photoEditorView.setStickersLocked(false);
        slideDown(this.bottomMenu);
        slideUp(this.stickerLayout);
        updateConstraints();
        refreshEditor();
    }

    /**
     * Loads str as a Bitmap with Glide, tied to this activity's lifecycle, and delivers it through
     * GlideBitmapTarget to bitmapLoadCallback. With z false the request is overridden to a 600 by
     * 600 target size; with z true no override is set. onActivityResult passes false.
     */
    public final void loadBitmap(String str, LoadCallback bitmapLoadCallback, boolean z) {
        com.bumptech.glide.request.RequestOptions rVar = z ? new com.bumptech.glide.request.RequestOptions() : new com.bumptech.glide.request.RequestOptions().override(600, 600);
        com.bumptech.glide.RequestBuilder<Bitmap> requestBuilder = com.bumptech.glide.Glide.get(this).getRequestManagerRetriever()
                .get(this)
                .asBitmap()
                .load(str)
                .apply(rVar);
        requestBuilder.into(new GlideBitmapTarget(bitmapLoadCallback));
    }

    /**
     * Opens TextEditFragment as a dialog with the initial text "Test" and a white color code. Its
     * listener turns each saved text into a TextSticker on the editor.
     */
    public final void openTextEditor() {
        int mode = TextEditFragment.INITIAL_VALUE;
        int colorCode = androidx.core.content.ContextCompat.getColor(this, R.color.white);

        Bundle bundle = new Bundle();
        bundle.putString("extra_input_text", "Test");
        bundle.putInt("extra_color_code", colorCode);

        TextEditFragment fragment = new TextEditFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "TextFragment");
        // The field always points at the latest dialog, so the keyboard height callback from
        // onCreate can move its bottom margin.
        this.textEditFragment = fragment;

        fragment.listener = new TextEditFragment.TextEditListener() {
            @Override
            public final void onTextSaved(FontItem item) {
                PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
                activity.photoEditorView.addSticker(new TextSticker(activity.getApplicationContext(), item));
            }

            @Override
            public final void onTextCleared() {
                PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
                if (activity.photoEditorView.getStickers().isEmpty()) {
                    activity.onBackPressed();
                }
            }
        };
    }

    /** The text tool's entry (ToolMenuAdapter): opens the text editor. */
    public final void prepareTextMode() {
        openTextEditor();
    }

    /**
     * Cloning first keeps every other constraint of rootLayout. Then the photo wrapper's left and
     * right are pinned to the root and its bottom to the top of guideline. In ConstraintSet, 1 is
     * LEFT, 2 RIGHT, 3 TOP and 4 BOTTOM. Panel close paths call this after sliding.
     */
    public final void updateConstraints() {
        androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
        constraintSet.clone(this.rootLayout);
        constraintSet.connect(this.photoWrapper.getId(), 1, this.rootLayout.getId(), 1);
        constraintSet.connect(this.photoWrapper.getId(), 4, this.guideline.getId(), 3);
        constraintSet.connect(this.photoWrapper.getId(), 2, this.rootLayout.getId(), 2);
        constraintSet.applyTo(this.rootLayout);
    }

    /**
     * Slides the save controls back in; it pairs with the slideUpHide call in loadStickers.
     */
    public final void showBottomBar() {
        slideDownShow(this.saveControlLayout);
    }

    /**
     * post queues the runnable on the editor view's UI thread, so it runs after the caller
     * returns, including when the caller is a task's onPostExecute.
     */
    public final void refreshEditor() {
        this.photoEditorView.post(new androidx.emoji2.text.m_2(this, 6));
    }

    /**
     * Handles only an OK result (-1, Activity.RESULT_OK) for request code 2335. The path in
     * SELECTED_PHOTOS is loaded with the 600 by 600 cap and passed to LoadedBitmapListener, which
     * gets the MAIN_ACTIVITY string as its source name. A missing intent, extras or path shows the
     * error toast. A missing MAIN_ACTIVITY drops the result without a message.
     */
    @Override
    public final void onActivityResult(int i2, int i22, Intent intent) {
        super.onActivityResult(i2, i22, intent);
        if (i22 == -1 && i2 == 2335) {
            if (intent != null && intent.getExtras() != null) {
                String str = intent.getExtras().getString("SELECTED_PHOTOS");
                if (str == null) {
                    ToastUtils.show(this, getString(R.string.edit_str_image_error));
                    return;
                }
                String string = intent.getExtras().getString("MAIN_ACTIVITY");
                if (string != null) {
                    loadBitmap(str, new LoadedBitmapListener(this, string), false);
                }
            } else {
                ToastUtils.show(this, getString(R.string.edit_str_image_error));
            }
        }
    }

    /**
     * editMode 0 makes back do nothing. Otherwise TypeMatcher.indexOf(editMode) picks the branch.
     * Index 1 closes the paint panel, 10 closes the text panel and 14 calls resetEditingState.
     * Indices 0, 2-5, 8, 11-13, 15, 16, 18-23 and 34-45 show the exit dialog, and every other
     * index finishes through super.onBackPressed. For example, index 12 shows the dialog while 7
     * finishes.
     */
    @Override
    public final void onBackPressed() {
        int mode = this.editMode;
        if (mode != 0) {
            try {
                int index = types.TypeMatcher.indexOf(mode);
                if (index != 0) {
                    if (index == 1) {
                        // Closing the paint panel puts the GL surface back on top, hides the
                        // eraser and turns brush drawing off. It then calls clearAllViews on
                        // paintManager before restoring the bottom bar.
                        this.photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                        slideDown(this.paintLayout);
                        slideUp(this.bottomMenu);
                        this.eraserButton.setVisibility(View.GONE);
                        BrushDrawingView brushView = this.paintManager.brushView;
                        if (brushView != null) {
                            brushView.setBrushDrawingMode(false);
                        }
                        updateConstraints();
                        this.paintManager.clearAllViews();
                        showBottomBar();
                        this.editMode = 1;
                        refreshEditor();
                        return;
                    }
                    // Modes not handled below show the exit confirmation dialog
                    if (index != 2 && index != 3 && index != 4 && index != 5 && index != 8) {
                        outer:
                        switch (index) {
                            // Closing the text panel removes any stickers without capturing them,
                            // hides the text panel, locks stickers and drops the person cut-out.
                            case 10: {
                                this.photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                                if (!this.photoEditorView.getStickers().isEmpty()) {
                                    this.photoEditorView.getStickers().clear();
                                    this.photoEditorView.setHandlingSticker(null);
                                }
                                this.stickerLayout2.setVisibility(View.GONE);
                                this.photoEditorView.setHandlingSticker(null);
                                slideUp(this.bottomMenu);
                                this.photoEditorView.setStickersLocked(true);
                                showBottomBar();
                                updateConstraints();
                                this.editMode = 1;
                                refreshEditor();
                                this.detectPersonText.setBackgroundResource(R.drawable.background_unselected);
                                PhotoEditorView editorView = this.photoEditorView;
                                editorView.cutBitmap = null;
                                editorView.setBodyVisibility(View.GONE);
                                return;
                            }
                            case 11:
                            case 12:
                            case 13:
                            case 15:
                            case 16:
                                break;
                            case 14:
                                resetEditingState();
                                return;
                            default:
                                switch (index) {
                                    case 18:
                                    case 19:
                                    case 20:
                                    case 21:
                                    case 22:
                                    case 23:
                                        break;
                                    default:
                                        switch (index) {
                                            case 34:
                                            case 35:
                                            case 36:
                                            case 37:
                                            case 38:
                                            case 39:
                                            case 40:
                                            case 41:
                                            case 42:
                                            case 43:
                                            case 44:
                                            case 45:
                                                break outer;
                                            default:
                                                // Indices that reach this point leave through
                                                // BaseEditActivity's back handling without the
                                                // dialog.
                                                super.onBackPressed();
                                                return;
                                        }
                                }
                                break;
                        }
                    }
                }
                // Reuses the dialog built in onCreate, where its confirm action was set; a new one
                // is created only when the field is null.
                if (this.confirmDialog == null) {
                    this.confirmDialog = new ConfirmDialog(this);
                }
                this.confirmDialog.show();
                return;
            } catch (Exception e2) {
                // An exception from indexOf or from a branch is printed, and the back press then
                // has no further effect.
                e2.printStackTrace();
            }
        }
    }

    /**
     * A single handler serves the ids registered in onCreate. It returns at once when
     * isDoubleClick is true.
     */
    @Override
    public void onClick(View view) {
        if (isDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            // All five close buttons behave exactly like the back key, so editMode decides what
            // closes.
            case R.id.closeSticker:
            case R.id.imageViewClosePaint:
            case R.id.image_view_close_filter:
            case R.id.image_view_close_overlay:
            case R.id.image_view_close_text:
                onBackPressed();
                return;
            // Paint redo pops the most recently undone stroke group and pushes each stroke back
            // onto strokes. It also pushes the group onto undoStack so it can be undone again. The
            // change listener gets onViewAdd even when the redo stack was empty, and it must be a
            // DrawingState or the cast throws.
            case R.id.imageViewPaintRedo: {
                BrushDrawingView brushView = this.paintManager.brushView;
                if (brushView != null) {
                    Stack<List<BrushDrawingView.Stroke>> redoStack = brushView.redoStack;
                    if (!redoStack.empty()) {
                        List<BrushDrawingView.Stroke> list = redoStack.pop();
                        for (BrushDrawingView.Stroke stroke : list) {
                            brushView.strokes.push(stroke);
                        }
                        brushView.undoStack.push(list);
                        brushView.invalidate();
                    }
                    BrushViewChangeListener changeListener = brushView.changeListener;
                    if (changeListener != null) {
                        ((DrawingState) changeListener).onViewAdd(brushView);
                    }
                    redoStack.empty();
                }
                return;
            }
            // Paint undo moves the latest stroke group from undoStack to redoStack and removes its
            // strokes from the drawing. The last view added to DrawingState then moves to
            // redoViews, and it is detached from parentView only if it is not a BrushDrawingView.
            // With addedViews [brush, text], the text view leaves the layout and the brush view
            // stays.
            case R.id.imageViewPaintUndo: {
                BrushDrawingView brushView = this.paintManager.brushView;
                if (brushView != null) {
                    Stack<List<BrushDrawingView.Stroke>> undoStack = brushView.undoStack;
                    if (!undoStack.empty()) {
                        List<BrushDrawingView.Stroke> list = undoStack.pop();
                        brushView.redoStack.push(list);
                        brushView.strokes.removeAll(list);
                        brushView.invalidate();
                    }
                    BrushViewChangeListener changeListener = brushView.changeListener;
                    if (changeListener != null) {
                        DrawingState drawingState = (DrawingState) changeListener;
                        ArrayList addedViews = drawingState.addedViews;
                        if (addedViews.size() > 0) {
                            View removedView = (View) addedViews.remove(addedViews.size() - 1);
                            if (!(removedView instanceof BrushDrawingView)) {
                                drawingState.parentView.removeView(removedView);
                            }
                            drawingState.redoViews.add(removedView);
                        }
                        if (drawingState.listener != null) {
                            addedViews.size();
                            EditorListener editorListener = drawingState.listener;
                            addedViews.size();
                        }
                    }
                    undoStack.empty();
                }
                return;
            }
            // Image redo enables undo first; undoRedoIndex then advances only while it is below
            // the last article index. With 3 articles and index 1, the index becomes 2, article
            // 2's bitmap becomes the source and, being last, redo is disabled. At the last index
            // only the refresh happens.
            case R.id.imageViewRedo: {
                PhotoEditorView editorView = this.photoEditorView;
                editorView.undoRedoListener.onUndoStateChanged(true);
                ArrayList history = (ArrayList) editorView.articleHistory.articles;
                ArticleHistory articleHistory = editorView.articleHistory;
                int lastIndex = articleHistory.articles.size() - 1;
                int currentIndex = editorView.undoRedoIndex;
                if (lastIndex > currentIndex) {
                    int nextIndex = editorView.undoRedoIndex = currentIndex + 1;
                    ImageSourceHolder imageSource = editorView.imageSourceHolder;
                    Article article = articleHistory.articles.get(nextIndex);
                    Bitmap bitmap = article.bitmap;
                    imageSource.bitmap = bitmap;
                    editorView.setImageSourceUndoRedo(bitmap);
                    if (editorView.undoRedoIndex == articleHistory.articles.size() - 1) {
                        PhotoEditorView.UndoRedoListener listener = editorView.undoRedoListener;
                        if (listener != null) {
                            listener.onRedoStateChanged(false);
                        }
                    } else {
                        PhotoEditorView.UndoRedoListener listener = editorView.undoRedoListener;
                        if (listener != null) {
                            listener.onRedoStateChanged(true);
                        }
                    }
                }
                refreshEditor();
                return;
            }
            // The save work is wrapped in an Action run through DelayedExecutor with 60000.
            // Closing the panel and resetting editMode happen only when onComplete runs, not on
            // the tap itself.
            case R.id.imageViewSavePaint:
                DelayedExecutor.runAction(new Action() {
                    @Override
                    public final void onComplete() {
                        ViewTaskRunnable runnable = new ViewTaskRunnable(PhotoEditorActivityNew.this, 18);
                        PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
                        activity.runOnUiThread(runnable);
                        activity.showBottomBar();
                        activity.editMode = 1;
                    }
                }, 60000);
                return;
            // Image undo enables redo first; the index then steps back only from 1 or more. From 2
            // it becomes 1 and undo stays enabled. From 1 it becomes 0, article 0's bitmap is
            // shown and undo is disabled. At 0 only the redo state and refresh change.
            case R.id.imageViewUndo: {
                PhotoEditorView editorView = this.photoEditorView;
                editorView.undoRedoListener.onRedoStateChanged(true);
                int currentIndex = editorView.undoRedoIndex;
                if (currentIndex >= 1) {
                    editorView.undoRedoIndex = currentIndex - 1;
                    Log.e("TAG", "undo: " + editorView.undoRedoIndex);
                    ImageSourceHolder imageSource = editorView.imageSourceHolder;
                    int previousIndex = editorView.undoRedoIndex;
                    Article article = editorView.articleHistory.articles.get(previousIndex);
                    Bitmap bitmap = article.bitmap;
                    imageSource.bitmap = bitmap;
                    editorView.setImageSourceUndoRedo(bitmap);
                    if (editorView.undoRedoIndex == 0) {
                        PhotoEditorView.UndoRedoListener listener = editorView.undoRedoListener;
                        if (listener != null) {
                            listener.onUndoStateChanged(false);
                        }
                    } else {
                        PhotoEditorView.UndoRedoListener listener = editorView.undoRedoListener;
                        if (listener != null) {
                            listener.onUndoStateChanged(true);
                        }
                    }
                }
                refreshEditor();
                return;
            }
            // Filter save replaces the image with the GL view's result bitmap through
            // ApplyFilterTask, and the same onComplete closes the panel without waiting for that
            // task. The overlay save below follows the same steps for the overlay panel.
            case R.id.image_view_save_filter:
                DelayedExecutor.runAction(new Action() {
                    @Override
                    public final void onComplete() {
                        PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
                        activity.new ApplyFilterTask().execute(null);
                        activity.image_view_compare_filter.setVisibility(View.GONE);
                        activity.photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                        activity.slideDown(activity.filterLayout1);
                        activity.slideUp(activity.bottomMenu);
                        activity.showBottomBar();
                        activity.updateConstraints();
                        activity.editMode = 1;
                    }
                }, 60000);
                return;
            case R.id.image_view_save_overlay:
                DelayedExecutor.runAction(new Action() {
                    @Override
                    public final void onComplete() {
                        PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
                        activity.new ApplyFilterTask().execute(null);
                        activity.photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
                        activity.slideDown(activity.overlayLayout);
                        activity.slideUp(activity.bottomMenu);
                        activity.image_view_compare_overlay.setVisibility(View.GONE);
                        activity.showBottomBar();
                        activity.updateConstraints();
                        activity.editMode = 1;
                    }
                }, 60000);
                return;
            // Text and sticker save share one path. With stickers present, CaptureViewTask renders
            // them into the image; with none, the tap acts as back.
            case R.id.image_view_save_text:
            case R.id.saveSticker:
                DelayedExecutor.runAction(new Action() {
                    @Override
                    public final void onComplete() {
                        PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
                        if (!activity.photoEditorView.getStickers().isEmpty()) {
                            activity.new CaptureViewTask().execute(null);
                        } else {
                            activity.onBackPressed();
                        }
                    }
                }, 60000);
                return;
            default:
                return;
        }
    }

    /**
     * Binds everything before the first image arrives. The image named by the intent's
     * SELECTED_PHOTOS extra is loaded last, through ImageLoader.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Screen width and height in pixels are stored in static fields before super.onCreate
        // runs.
        j0_2.b = displayMetrics.widthPixels;
        j0_2.c = displayMetrics.heightPixels;
        try {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays. A failure
            // to set it is only logged.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e2) {
            Log.e("CAPTURE", "Khong cho chup man hinh");
        }
        super.onCreate(bundle);
        this.adsManager = new LoadingHelper(this);
        AdConfig adConfig = AdManager.config;

        ViewGroup bannerAdView = (ViewGroup) findViewById(R.id.bannerAdView);
        AdManager.showBannerAlways(
                bannerAdView,
                AdManager.AdSize.BANNER,
                R.layout.loading_ads_banner,
                R.layout.native_admob_banner_dark
        );

        // The exit dialog and its confirm action are set up once here; onBackPressed only shows
        // it.
        this.confirmDialog = new ConfirmDialog(this);
        this.confirmDialog.confirmAction = new com.applovin.exoplayer2.h.m0_2(this);
        this.bottomMenu = findViewById(R.id.llBottomMenu);
        this.bottomTabBar = findViewById(R.id.bubbleTabBar);
        this.stickerListWrapper = findViewById(R.id.linear_layout_wrapper_sticker_list);
        this.photoEditorView = findViewById(R.id.photo_editor_view);
        // The editor starts INVISIBLE and gets the undo/redo listener before any history exists.
        this.photoEditorView.setVisibility(View.INVISIBLE);
        this.photoEditorView.setUnDoReDoListener(this.undoRedoListener);

        this.beautyRecycler = findViewById(R.id.recycler_view_beauty);
        this.bodyRecycler = findViewById(R.id.recycler_view_body);
        this.creativeRecycler = findViewById(R.id.recycler_view_creative);
        this.editRecycler = findViewById(R.id.recycler_view_edit);
        this.addRecycler = findViewById(R.id.recycler_view_add);
        this.eraserLayout = findViewById(R.id.linearLayoutEraser);
        this.sizeLayout = findViewById(R.id.linearLayoutSize);
        this.paintGuideline = findViewById(R.id.guidelinePaint);
        this.sizeTextView = findViewById(R.id.textViewSizeValue);
        this.eraserTextView = findViewById(R.id.textViewEraserValue);
        this.recyclerContainer = findViewById(R.id.linearLayoutRecycler);
        this.guideline = findViewById(R.id.guideline);
        this.filterRecycler = findViewById(R.id.recycler_view_filter);
        this.overlayRecycler = findViewById(R.id.recycler_view_overlay);
        this.rootLayout = findViewById(R.id.constraint_layout_root_view);
        this.filterLayout1 = findViewById(R.id.constraint_layout_filter);
        this.overlayLayout = findViewById(R.id.constraint_layout_overlay);
        this.stickerLayout = findViewById(R.id.constraint_layout_sticker);
        this.filterSeekBar = findViewById(R.id.seekbar_filter);
        this.opacitySeekBar = findViewById(R.id.seekbar_overlay);
        this.opacityStickerSeekBar = findViewById(R.id.seekbarStickerAlpha);
        this.opacityStickerSeekBar.setVisibility(View.INVISIBLE);
        this.paintLayout = findViewById(R.id.constraintLayoutPaint);
        this.brushColorRecycler = findViewById(R.id.recycler_view_brush_color);
        this.photoWrapper = findViewById(R.id.relative_layout_wrapper_photo);
        this.paint_button = findViewById(R.id.imageViewPaint);
        this.neon_button = findViewById(R.id.imageViewNeon);
        this.eraserButton = findViewById(R.id.imageViewEraser);
        this.brushSizeSeekBar = findViewById(R.id.seekbarBrushSize);
        this.eraserSeekBar = findViewById(R.id.seekbarEraserSize);

        AppCompatButton imageViewSaveFinal = findViewById(R.id.imageViewSaveFinal);
        this.saveControlLayout = findViewById(R.id.constraint_save_control);

        imageViewSaveFinal.setOnClickListener(new com.applovin.mediation.nativeAds.a_2(this, 5));

        this.image_view_compare_filter = findViewById(R.id.image_view_compare_filter);
        this.image_view_compare_filter.setOnTouchListener(compareTouchListener);
        this.image_view_compare_filter.setVisibility(View.GONE);

        this.image_view_compare_overlay = findViewById(R.id.image_view_compare_overlay);
        this.image_view_compare_overlay.setOnTouchListener(compareTouchListener);
        this.image_view_compare_overlay.setVisibility(View.GONE);

        findViewById(R.id.image_view_exit).setOnClickListener(new ActionClickListener(this, 4));

        eraserButton.setOnClickListener(new com.applovin.impl.adview.activity.b.h_2(this, 8));

        paint_button.setOnClickListener(new SwitchClickListener(this, 4));

        neon_button.setOnClickListener(new MultiActionClickListener(this, 4));

        this.eraserSeekBar.setOnSeekBarChangeListener(new BrushEraserSizeListener(this));
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new BrushSizeListener(this));
        this.opacityStickerSeekBar.setOnSeekBarChangeListener(new StickerOpacityListener(this));

        this.addSticker = findViewById(R.id.imageViewAddSticker);
        this.addSticker.setOnClickListener(new com.applovin.impl.a.a.b_2(this, 5));

        ImageView addText = findViewById(R.id.addNewText);
        this.stickerLayout2 = findViewById(R.id.relativeLayoutText);
        addText.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 4));

        Drawable removeDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_outline_close);
        // Each corner icon pairs a drawable, an int and a name with an action. ZOOM and ROTATE
        // share the int 3 and both use ScaleIconAction.
        StickerIcon removeIcon = new StickerIcon(removeDrawable, 0, "REMOVE");

        removeIcon.action = new RemoveIconAction();

        Drawable zoomDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_outline_scale);
        StickerIcon zoomIcon = new StickerIcon(zoomDrawable, 3, "ZOOM");

        zoomIcon.action = new ScaleIconAction();

        Drawable flipDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_outline_flip);
        StickerIcon flipIcon = new StickerIcon(flipDrawable, 1, "FLIP");

        flipIcon.action = new FlipIconAction();

        Drawable rotateDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_outline_rotate);
        StickerIcon rotateIcon = new StickerIcon(rotateDrawable, 3, "ROTATE");

        rotateIcon.action = new ScaleIconAction();

        Drawable editDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_outline_edit);
        StickerIcon editIcon = new StickerIcon(editDrawable, 1, "EDIT");

        editIcon.action = new EditIconAction();

        Drawable alignDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.ic_outline_center);
        StickerIcon alignIcon = new StickerIcon(alignDrawable, 2, "ALIGN_HORIZONTALLY");

        alignIcon.action = new AlignIconAction();

        // Icons are handed over in the order remove, zoom, flip, edit, rotate, align, which
        // differs from the order they are built.
        this.photoEditorView.setIcons(Arrays.asList(new StickerIcon[]{removeIcon, zoomIcon, flipIcon, editIcon, rotateIcon, alignIcon}));
        this.photoEditorView.setBackgroundColor(0);
        // The editor's setter unlocks stickers, then the sticker view's locked field is set to
        // true directly, so stickers end up locked until a panel unlocks them. postInvalidate
        // requests the redraw that a plain field write does not.
        this.photoEditorView.setStickersLocked(false);
        StickerView stickerView = this.photoEditorView.stickerView;
        stickerView.locked = true;
        stickerView.postInvalidate();

        this.photoEditorView.stickerView.stickerListener = new StickerEditListener(this);
        this.filterSeekBar.setOnSeekBarChangeListener(new FilterIntensityListener(this));
        this.opacitySeekBar.setOnSeekBarChangeListener(new FilterStrengthListener(this));

        ViewPager stickerViewPaper = findViewById(R.id.sticker_viewpaper);
        // One empty list is shared by the pager and tab adapters until loadStickers gives both a
        // filled list.
        ArrayList arrayList = new ArrayList<>();

        this.stickerPagerAdapter = new StickerPagerAdapter(this, arrayList, this);
        stickerViewPaper.setAdapter(this.stickerPagerAdapter);

        this.stickerTabAdapter = new StickerTabAdapter(
                stickerViewPaper,
                getApplicationContext(),
                arrayList
        );

        RecyclerTabLayout stickerTabLayout = findViewById(R.id.recycler_tab_layout);
        stickerTabLayout.setUpWithAdapter(this.stickerTabAdapter);

        stickerTabLayout.setPositionThreshold(0.5f);
        stickerTabLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.background_color));

        findViewById(R.id.imageViewAddPersonSticker).setOnClickListener(new PickerLaunchClickListener(this));
        this.detectPerson = findViewById(R.id.imageDetectBodySticker);
        this.detectPerson.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 4));

        this.detectPersonText = findViewById(R.id.imageDetectBodyText);
        this.detectPersonText.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.f(this, 5));

        findViewById(R.id.imageViewAddImage).setOnClickListener(new ChangeBackgroundClickListener(this));

        // Undo, redo and every panel's close and save go through onClick.
        for (int id : new int[]{R.id.closeSticker, R.id.imageViewClosePaint, R.id.image_view_close_filter,
                R.id.image_view_close_overlay, R.id.image_view_close_text, R.id.imageViewPaintRedo,
                R.id.imageViewPaintUndo, R.id.imageViewRedo, R.id.imageViewSavePaint, R.id.imageViewUndo,
                R.id.image_view_save_filter, R.id.image_view_save_overlay, R.id.image_view_save_text, R.id.saveSticker}) {
            findViewById(id).setOnClickListener(this);
        }

        // 16 is SOFT_INPUT_ADJUST_RESIZE, and it is set only below API 26.
        if (Build.VERSION.SDK_INT < 26) {
            getWindow().setSoftInputMode(16);
        }

        ToolMenuAdapter.ToolMenuListener toolMenuListener = this.stickerTypeListener;
        // Five menu adapters, numbered 1 to 5, serve one tool recycler each and share
        // stickerTypeListener. Only the creative and edit lists are marked fixed-size.
        ToolMenuAdapter beautyAdapter = new ToolMenuAdapter(toolMenuListener, 1);
        ToolMenuAdapter bodyAdapter = new ToolMenuAdapter(toolMenuListener, 2);
        ToolMenuAdapter creativeAdapter = new ToolMenuAdapter(toolMenuListener, 3);
        ToolMenuAdapter editAdapter = new ToolMenuAdapter(toolMenuListener, 4);
        ToolMenuAdapter addAdapter = new ToolMenuAdapter(toolMenuListener, 5);

        // slideDownAnimation is loaded only here and reused by every slideDown call, while the
        // slide helpers reload slideUpAnimation.
        this.slideDownAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_down);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up);

        androidx.emoji2.text.n_2.c(0, this.beautyRecycler);
        this.beautyRecycler.setAdapter(beautyAdapter);
        this.beautyRecycler.setHasFixedSize(false);

        androidx.emoji2.text.n_2.c(0, this.bodyRecycler);
        this.bodyRecycler.setAdapter(bodyAdapter);
        this.bodyRecycler.setHasFixedSize(false);

        androidx.emoji2.text.n_2.c(0, this.creativeRecycler);
        this.creativeRecycler.setAdapter(creativeAdapter);
        this.creativeRecycler.setHasFixedSize(true);

        androidx.emoji2.text.n_2.c(0, this.editRecycler);
        this.editRecycler.setAdapter(editAdapter);
        this.editRecycler.setHasFixedSize(true);

        androidx.emoji2.text.n_2.c(0, this.addRecycler);
        this.addRecycler.setAdapter(addAdapter);
        this.addRecycler.setHasFixedSize(false);

        BubbleTabBar tabBar = this.bottomTabBar;
        tabBar.addBubbleListener(new com.applovin.exoplayer2.i.n_2(this));

        androidx.emoji2.text.n_2.c(0, this.filterRecycler);
        this.filterRecycler.setHasFixedSize(true);
        androidx.emoji2.text.n_2.c(0, this.overlayRecycler);
        this.overlayRecycler.setHasFixedSize(true);
        new LinearLayoutManager(this, 0, false);
        androidx.emoji2.text.n_2.c(0, this.brushColorRecycler);
        this.brushColorRecycler.setHasFixedSize(true);
        getApplicationContext();
        // brushColorRecycler gets a ColorAdapter2, which showBrushMode casts its adapter to.
        this.brushColorRecycler.setAdapter(new ColorAdapter2(this));

        // DrawingState works over photoEditorView and reports to this activity as its
        // EditorListener. onBackPressed, onClick and CaptureViewTask all reach the drawing through
        // paintManager.
        DrawingState.Builder builder = new DrawingState.Builder(this, this.photoEditorView);
        this.paintManager = new DrawingState(builder);
        this.paintManager.listener = this;

        this.eraserButton.setVisibility(View.GONE);

        // height_of_keyboard in the APP_EDITOR preferences is reset to 0 on every create; the
        // callback below writes the measured value.
        SharedPreferences.Editor sharedPreferencesEditor = getApplicationContext().getSharedPreferences("APP_EDITOR", 0).edit();
        sharedPreferencesEditor.putInt("height_of_keyboard", 0);
        sharedPreferencesEditor.apply();

        this.keyboardPopup = new KeyboardHost(this);
        // A height of 0 or less is stored negated as height_of_notch, so -24 stores 24. A positive
        // height, while a text dialog exists, is added to the stored notch height, or to -1 if
        // none was stored. The sum becomes both the dialog's bottom margin and height_of_keyboard,
        // so notch 24 and 800 give 824.
        this.keyboardPopup.listeners.add(new KeyboardHost.HeightCallback() {
            @Override
            public final void onHeightChanged(int i2) {
                PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
                if (i2 <= 0) {
                    SharedPreferences.Editor edit = activity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0)
                            .edit();
                    edit.putInt("height_of_notch", -i2);
                    edit.apply();
                } else {
                    TextEditFragment textEditFragment = activity.textEditFragment;
                    if (textEditFragment != null) {
                        int buff = activity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0)
                                .getInt("height_of_notch", -1) + i2;
                        // The margin update is posted through a Handler on this thread's looper
                        // instead of being applied inside the callback.
                        new Handler().post(new BottomMarginUpdater(textEditFragment, buff));

                        Context applicationContext = activity.getApplicationContext();
                        int height_of_keyboard = activity.getApplicationContext().getSharedPreferences("APP_EDITOR", 0)
                                .getInt("height_of_notch", -1) + i2;
                        SharedPreferences.Editor edit2 = applicationContext.getSharedPreferences("APP_EDITOR", 0)
                                .edit();
                        edit2.putInt("height_of_keyboard", height_of_keyboard);
                        edit2.apply();
                    }
                }
            }
        });

        // SELECTED_PHOTOS is read from the extras and MAIN_ACTIVITY from the intent. MAIN_ACTIVITY
        // may be null and is passed on as is. Without a path, no image is loaded.
        BaseBundle extras = getIntent().getExtras();
        if (extras != null) {
            String path = extras.getString("SELECTED_PHOTOS");
            String mainActivity = getIntent().getStringExtra("MAIN_ACTIVITY");
            if (path != null) {
                new ImageLoader(this, new ImageLoadCallback(this, mainActivity)).execute(path);
            }
        }
    }

    /**
     * Recycles every saved history bitmap except the one currently shown, compared by identity.
     * With history A, B, C and C shown, A and B are recycled.
     */
    @Override
    public final void onDestroy() {
        List<Article> allSavedBitmap = this.photoEditorView.getSavedArticles();

        if (allSavedBitmap != null && allSavedBitmap.size() > 0) {
            for (Article item : allSavedBitmap) {
                Bitmap bitmap = item.bitmap;
                if (bitmap != null && bitmap != this.photoEditorView.getCurrentBitmap()) {
                    bitmap.recycle();
                }
            }
        }

        super.onDestroy();
    }

    /**
     * Dismisses the keyboard popup when the screen pauses; onResume attaches it to the content
     * view again.
     */
    @Override
    public final void onPause() {
        super.onPause();
        KeyboardHost host = this.keyboardPopup;
        timber.log.Timber.d("onPause");
        host.popupView.getViewTreeObserver().removeOnGlobalLayoutListener(new VisibleHeightListener(host));
        host.dismiss();
    }

    @Override
    public final void onRequestPermissionsResult(int i2, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i2, strArr, iArr);
    }

    /**
     * The popup's parent is set to android.R.id.content, and its further setup is posted to that
     * view, so it runs after onResume returns.
     */
    @Override
    public final void onResume() {
        super.onResume();
        KeyboardHost host = this.keyboardPopup;
        timber.log.Timber.d("onResume");
        View contentView = host.activity.findViewById(android.R.id.content);
        host.parentView = contentView;
        if (contentView != null) {
            contentView.post(new UiTaskRunnable(host, 9));
        }
    }

    /**
     * The view becomes GONE at once and the animation then plays on it. slideDownAnimation is
     * loaded in onCreate, so this must not run earlier. Each call sets a fresh
     * SlideDownAnimationListener on the shared animation.
     */
    public void slideDown(View view) {
        view.setVisibility(View.GONE);
        view.startAnimation(this.slideDownAnimation);
        this.slideDownAnimation.setAnimationListener(new SlideDownAnimationListener());
    }

    /**
     * Shows the view and plays slide_down_show. That animation is stored in slideUpAnimation,
     * overwriting whatever slideUp loaded last.
     */
    public void slideDownShow(View view) {
        view.setVisibility(View.VISIBLE);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_down_show);
        view.startAnimation(this.slideUpAnimation);
    }

    /**
     * The view becomes visible at once, and a newly loaded slide_up animation is stored in
     * slideUpAnimation and played.
     */
    public void slideUp(View view) {
        view.setVisibility(View.VISIBLE);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up);
        view.startAnimation(this.slideUpAnimation);
        this.slideUpAnimation.setAnimationListener(new SlideUpAnimationListener());
    }

    /**
     * The view becomes GONE at once and slide_up_hide plays; loadStickers uses this to hide the
     * save controls.
     */
    public void slideUpHide(View view) {
        view.setVisibility(View.GONE);
        this.slideUpAnimation = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.slide_up_hide);
        view.startAnimation(this.slideUpAnimation);
    }

    /**
     * The undo/redo listener that PhotoEditorView casts its listener to: the enabled states it sets
     * are shown on the undo and redo buttons.
     */
    public interface UndoRedoCallbacks extends PhotoEditorView.UndoRedoListener {
        /**
         * The setter names forward to onUndoStateChanged and onRedoStateChanged, so both entry
         * points tint the buttons the same way.
         */
        default void setUndoEnabled(boolean enabled) {
            onUndoStateChanged(enabled);
        }

        default void setRedoEnabled(boolean enabled) {
            onRedoStateChanged(enabled);
        }
    }

    /**
     * The listener given to the tool menus; ToolMenuAdapter reaches the editor through activity.
     */
    public static class ToolMenuCallback implements ToolMenuAdapter.ToolMenuListener {
        public final PhotoEditorActivityNew activity;

        public ToolMenuCallback(PhotoEditorActivityNew activity) {
            this.activity = activity;
        }

        /**
         * No-op by default; the constructor's anonymous subclass overrides it with another no-op.
         */
        public void onStickerTypeClick(int position) {
        }
    }

    /**
     * True while an interstitial is on screen; the tools ignore their save taps meanwhile.
     */
    public boolean isBusy() {
        return app.ads.DelayedExecutor.isAdShowing;
    }

    /**
     * segmentImage passes this to SegmentationSuccessListener; StickerBitmapCallback is the
     * implementation used for picked sticker images.
     */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    /**
     * GlideBitmapTarget calls onLoaded with the decoded bitmap or onFailed on a load failure;
     * LoadedBitmapListener implements it.
     */
    public interface LoadCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed();
    }

    /**
     * Writes the current bitmap as a PNG and returns its path, or null when there is no usable
     * bitmap or writing fails. fullSize is set to true by the only constructor.
     */
    public final class SaveBitmapTask extends BackgroundTask {
        public final PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
        public final boolean fullSize;

        public SaveBitmapTask() {
            fullSize = true;
        }

        @Override
        public final Object doInBackground(Object o) {
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
            String imagePath = null;
            // A null or recycled current bitmap gives a null path, which onPostExecute reports as
            // a failed save.
            if (currentBitmap != null && !activity.photoEditorView.getCurrentBitmap().isRecycled()) {
                Bitmap bitmap;
                if (fullSize) {
                    bitmap = activity.photoEditorView.getCurrentBitmap();
                } else {
                    bitmap = activity.photoEditorView.getCurrentScaleBitmap();
                }
                if (bitmap != null) {
                    // Below API 29 the PNG goes to a file from FileUtils.createImageFile, which is
                    // told whether external storage is mounted. A write error returns null.
                    if (Build.VERSION.SDK_INT < 29) {
                        File file = FileUtils.createImageFile(activity, kotlin.jvm.internal.Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted"));
                        kotlin.jvm.internal.Intrinsics.checkNotNull(file);
                        try {
                            OutputStream outputStream = new FileOutputStream(file);
                            // Quality 100 has no effect for PNG, which is lossless.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                        imagePath = file.getAbsolutePath();
                    } else {
                        // On API 29 and up, a MediaStore row named IMG_<millis>.png is inserted
                        // with IS_PENDING 1 under the Pictures folder. It is then written and
                        // published by setting IS_PENDING back to 0. A write error deletes the row
                        // and returns null.
                        String fileName = "IMG_" + System.currentTimeMillis() + ".png";
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
                        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
                        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/MobiBeautyPhoto");

                        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        try {
                            ContentResolver resolver = activity.getContentResolver();
                            kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
                            OutputStream outStream = resolver.openOutputStream(uri);
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                            outStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                            activity.getContentResolver().delete(uri, null, null);
                            return null;
                        }
                        values.clear();
                        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
                        ContentResolver resolver = activity.getContentResolver();
                        kotlin.jvm.internal.Intrinsics.checkNotNull(uri);
                        resolver.update(uri, values, null, null);

                        // The returned path is built from FileUtils.getPicturesDirectory and the
                        // file name, not read back from MediaStore.
                        imagePath = FileUtils.getPicturesDirectory() + "/" + fileName;
                    }
                }
            }
            return imagePath;
        }

        @Override
        public final void onPostExecute(Object o) {
            String imagePath = (String) o;
            // Only the failure path dismisses loading here; success is handed to OpenShareAction
            // after 5000.
            if (imagePath == null) {
                PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
                activity.dismissLoading();
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.edit_save_failed), Toast.LENGTH_LONG).show();
            } else {
                DelayedExecutor.runDelayed(new OpenShareAction(this, imagePath), 5000);
            }
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivityNew.this.showLoading();
        }
    }

    /**
     * Finds face landmarks in the given bitmap with dlib and opens a beauty fragment with them.
     * mode 4 opens ToolEditFragment; any other value opens MakeupFragment with that value as
     * beautyType.
     */
    public final class BeautyTask extends BackgroundTask {
        public final ArrayList faces = new ArrayList<>();
        public final int[] faceRect = new int[4];
        public final int mode;

        public BeautyTask(int i2) {
            this.mode = i2;
        }

        @Override
        public final Object doInBackground(Object o) {
            Bitmap bitmap = (Bitmap) o;
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            try {
                // The model lives at shape_detector.dat in the app's files directory and is copied
                // from raw resources only when missing.
                String str = activity.getFilesDir().getAbsolutePath() + "/shape_detector.dat";
                activity.modelPath = new File(str).toString();
                if (!new File(activity.modelPath).exists()) {
                    activity.copyLandmarkModel();
                }
                List<VisionDetRet> detect = new FaceDet(activity.modelPath).detect(bitmap);
                // A null result from detect returns null, which onPostExecute treats like finding
                // no face.
                if (detect == null) {
                    return null;
                }

                Iterator iterator = detect.iterator();

                // faceRect is overwritten for each face, so it ends with the last face's box,
                // while every face's landmarks are appended to one list. Two faces of n landmarks
                // each give 2n points and the second face's rectangle.
                while (iterator.hasNext()) {
                    VisionDetRet detection = (VisionDetRet) iterator.next();

                    faceRect[0] = detection.getLeft();
                    faceRect[1] = detection.getTop();
                    faceRect[2] = detection.getRight();
                    faceRect[3] = detection.getBottom();

                    ArrayList<Point> faceLandmarks = detection.getFaceLandmarks();
                    for (int index = 0; index != faceLandmarks.size(); index++) {
                        PointF pointF = new PointF();
                        pointF.set(faceLandmarks.get(index).x, faceLandmarks.get(index).y);
                        faces.add(new TouchPoint(pointF));
                    }
                }

                return faces;
            } catch (Exception e) {
                // Any exception, including a failed model load, returns null and so leads to the
                // no-face toast.
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public final void onPostExecute(Object o) {
            List results = (List) o;
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            activity.dismissLoading();
            if (results != null && results.size() != 0) {
                // ToolEditFragment's originalBitmap is static, so it is shared by every instance;
                // MakeupFragment gets its bitmap per instance.
                if (mode != 4) {
                    Bitmap bitmap = activity.photoEditorView.getCurrentBitmap();
                    MakeupFragment fragmentNew = new MakeupFragment();
                    fragmentNew.sourceBitmap = bitmap;
                    fragmentNew.viewState = activity.callbackHandler;
                    fragmentNew.beautyType = mode;
                    fragmentNew.touchPoints = faces;
                    fragmentNew.faceBounds = faceRect;
                    fragmentNew.showSafely(activity.getSupportFragmentManager(), MakeupFragment.class.getName());
                } else {
                    Bitmap bitmap = activity.photoEditorView.getCurrentBitmap();
                    ToolEditFragment fragmentNew = new ToolEditFragment();
                    ToolEditFragment.originalBitmap = bitmap;
                    fragmentNew.adHolder = activity.callbackHandler;
                    fragmentNew.faces = faces;
                    fragmentNew.faceRect = faceRect;
                    fragmentNew.show(activity.getSupportFragmentManager(), ToolEditFragment.class.getName());
                }
            } else {
                Toast.makeText(activity, activity.getString(R.string.beauty_could_not_find_face), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivityNew.this.showLoading();
        }
    }

    /**
     * Renders paintManager.parentView into an ARGB_8888 bitmap of its size and uses that as the
     * new image. createBitmap throws while the view has zero width or height; such an exception
     * ends the task without a bitmap.
     */
    public final class CaptureViewTask extends BackgroundTask {
        @Override
        public final Object doInBackground(Object o) {
            // Views are only drawn on the UI thread; a worker thread waits for that result.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return onMainThread(o);
            }
            Bitmap[] capturedBitmap = {null};
            // Render the drawing view into a bitmap; a view that cannot be rendered ends the task
            while (true) {
                // On the main thread, the first pass renders and stores the bitmap and the next
                // pass finds it and returns it.
                Bitmap bitmap = capturedBitmap[0];
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    View parentView = PhotoEditorActivityNew.this.paintManager.parentView;
                    Bitmap rendered = Bitmap.createBitmap(parentView.getWidth(), parentView.getHeight(), Bitmap.Config.ARGB_8888);
                    parentView.draw(new Canvas(rendered));
                    capturedBitmap[0] = rendered;
                    while (capturedBitmap[0] == null) {
                        try {
                            Thread.sleep(100L);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    return null;
                }
            }
        }

        @Override
        public final void onPostExecute(Object o) {
            // Applies the capture as the new image. The GL surface goes back on top and becomes
            // opaque, the transparent background is turned off and the stickers are cleared.
            Bitmap capturedBitmap = (Bitmap) o;
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            activity.dismissLoading();

            activity.photoEditorView.getGLSurfaceView().setZOrderOnTop(true);
            activity.photoEditorView.setTransparentBackground(false);
            activity.photoEditorView.setImageSource(capturedBitmap);
            activity.photoEditorView.getStickers().clear();
            activity.photoEditorView.getGLSurfaceView().setAlpha(1.0f);

            activity.updateConstraints();
            activity.slideUp(activity.bottomMenu);
            activity.showBottomBar();

            // editMode 15 and 11 also close their own panels and drop the person cut-out; every
            // mode ends at 1.
            if (activity.editMode == 15) {
                activity.slideDown(activity.stickerListWrapper);
                activity.slideDown(activity.stickerLayout);
                activity.detectPerson.setBackgroundResource(R.drawable.background_unselected);
                PhotoEditorView editorView = activity.photoEditorView;
                editorView.cutBitmap = null;
                editorView.setBodyVisibility(View.GONE);
            }

            if (activity.editMode == 11) {
                activity.slideDown(activity.stickerLayout2);
                activity.detectPersonText.setBackgroundResource(R.drawable.background_unselected);
                PhotoEditorView editorView = activity.photoEditorView;
                editorView.cutBitmap = null;
                editorView.setBodyVisibility(View.GONE);
            }

            activity.refreshEditor();

            activity.editMode = 1;
        }

        @Override
        public final void onPreExecute() {
            // Before the capture, the editor background is made transparent, the GL surface fully
            // transparent, the selection cleared and stickers locked. onPostExecute reverses the
            // first two.
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            activity.showLoading();

            activity.photoEditorView.setTransparentBackground(true);
            activity.photoEditorView.getGLSurfaceView().setAlpha(0.0f);

            activity.photoEditorView.setHandlingSticker(null);
            activity.photoEditorView.setStickersLocked(true);
        }
    }

    /**
     * Reads the filtered bitmap back from the GL surface and makes it the image. It returns null
     * at once when the GL view is not visible.
     */
    public final class ApplyFilterTask extends BackgroundTask {
        @Override
        public final Object doInBackground(Object o) {
            Bitmap[] bitmapHolder = {null};
            PhotoEditorView editorView = PhotoEditorActivityNew.this.photoEditorView;
            BitmapResultHolder resultHolder = new BitmapResultHolder(bitmapHolder);
            if (editorView.glSurfaceView.getVisibility() == View.VISIBLE) {
                editorView.glSurfaceView.getResultBitmap(new ResultBitmapCallback(resultHolder));
            } else {
                return null;
            }
            // Polls every 100 ms until ResultBitmapCallback fills the holder. There is no time
            // limit, so the task ends only when the GL view delivers a result.
            while (true) {
                Bitmap bitmap = bitmapHolder[0];
                if (bitmap != null) {
                    return bitmap;
                }
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onPostExecute(Object o) {
            Bitmap filteredBitmap = (Bitmap) o;
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            activity.dismissLoading();
            // A null result only dismisses loading. Otherwise the result replaces the image and
            // the filter effect is set to the empty string.
            if (filteredBitmap == null) {
                return;
            }

            activity.photoEditorView.setImageSource(filteredBitmap);
            activity.photoEditorView.setFilterEffect("");
            activity.refreshEditor();
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivityNew.this.showLoading();
        }
    }

    /**
     * Returns the list [current bitmap, a3_2.k(current, 2.5f)]. split is set to true by the only
     * constructor.
     */
    public final class SplitBitmapTask extends BackgroundTask {
        public final boolean split;

        public SplitBitmapTask() {
            split = true;
        }

        @Override
        public final Object doInBackground(Object o) {
            Bitmap bitmap = PhotoEditorActivityNew.this.photoEditorView.getCurrentBitmap();
            ArrayList result = new ArrayList<>();
            result.add(bitmap);

            if (split) {
                result.add(a3_2.k(bitmap, 2.5f));
            }

            return result;
        }

        @Override
        public final void onPostExecute(Object o) {
            List bitmaps = (List) o;
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            activity.dismissLoading();

            // A null or recycled bitmap in the list ends here, with loading already dismissed and
            // no fragment or message.
            for (Bitmap bitmap : (List<Bitmap>) bitmaps) {
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
            }

            if (split) {
                // Index 0 becomes originalBitmap and index 1 maskBitmap of the
                // BlurBackgroundFragment, which is shown under the tag SplashFragment.
                Bitmap originalBitmap = (Bitmap) bitmaps.get(0);
                Bitmap maskBitmap = (Bitmap) bitmaps.get(1);
                BlurBackgroundFragment fragment = new BlurBackgroundFragment();
                fragment.originalBitmap = originalBitmap;
                fragment.maskBitmap = maskBitmap;
                fragment.editorHost = activity;
                fragment.splashEnabled = true;
                fragment.show(activity.getSupportFragmentManager(), "SplashFragment");
            }
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivityNew.this.showLoading();
        }
    }

    public final class MirrorBitmapTask extends BackgroundTask {
        @Override
        public final Object doInBackground(Object o) {
            return a3_2.k(PhotoEditorActivityNew.this.photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public final void onPostExecute(Object o) {
            // MirrorFragment gets the current bitmap, read again here, and this activity as its
            // host.
            Bitmap blurredBackground = (Bitmap) o;
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            activity.dismissLoading();
            Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
            MirrorFragment fragment = new MirrorFragment();
            fragment.sourceBitmap = currentBitmap;
            fragment.editorHost = activity;
            fragment.show(activity.getSupportFragmentManager(), "MirrorFragment");
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivityNew.this.showLoading();
        }
    }

    public final class PrepareFragmentTask extends BackgroundTask {
        @Override
        public final Object doInBackground(Object o) {
            return a3_2.k(PhotoEditorActivityNew.this.photoEditorView.getCurrentBitmap(), 5.0f);
        }

        @Override
        public final void onPostExecute(Object o) {
            // CropRatioFragment gets the current bitmap as originalBitmap, the doInBackground
            // result as blurredBitmap and this activity as its ImageSourceListener.
            Bitmap bitmap = (Bitmap) o;
            PhotoEditorActivityNew activity = PhotoEditorActivityNew.this;
            activity.dismissLoading();
            Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
            CropRatioFragment fragmentNew = new CropRatioFragment();
            fragmentNew.originalBitmap = currentBitmap;
            fragmentNew.blurredBitmap = bitmap;
            fragmentNew.imageSourceListener = activity;
            fragmentNew.show(activity.getSupportFragmentManager(), CropRatioFragment.class.getName());
        }

        @Override
        public final void onPreExecute() {
            PhotoEditorActivityNew.this.showLoading();
        }
    }
}
