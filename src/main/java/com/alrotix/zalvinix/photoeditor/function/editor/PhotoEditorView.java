/*
 * Stacks the editor's layers in one relative layout and keeps an undo history of source bitmaps.
 * The constructor adds, in this order, a background image over a repeating transparency pattern, a
 * GL surface for filters, a hidden brush layer, a sticker layer and a body image, with the middle
 * three aligned to the background view. setImageSource shows a bitmap on the background and GL
 * views, records it as current, inserts it into articleHistory at undoRedoIndex and reports undo
 * and redo availability to the listener. setImageSourceUndoRedo shows a bitmap without touching
 * the history. Both delay the GL update until its surface exists.
 */
package com.alrotix.zalvinix.photoeditor.function.editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.alrotix.zalvinix.photoeditor.R;
import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.nqhuy.gpuimage.view.ImageGLSurfaceView;

import constants.AppConstants;

import drawing.BackgroundImageView;
import paint.BrushDrawingView;

import history.Article;
import history.ArticleHistory;

import holder.ImageSourceHolder;

import java.util.List;

import sticker.Sticker;
import sticker.StickerIcon;
import sticker.StickerView;

import utils.BitmapUtils2;

public class PhotoEditorView extends RelativeLayout {

    /**
     * Saved source states; undoRedoIndex points at the one now shown.
     */
    public final ArticleHistory articleHistory = new ArticleHistory();
    public final ImageSourceHolder imageSourceHolder = new ImageSourceHolder(0);
    public BrushDrawingView brushDrawingView;
    public BackgroundImageView backgroundView, bodyView;
    public StickerView stickerView;
    public ImageGLSurfaceView glSurfaceView;
    public Bitmap cutBitmap;
    public Bitmap currentBitmap;
    /**
     * Index in articleHistory.articles of the state now shown; setImageSource inserts the next
     * state right after it.
     */
    public int undoRedoIndex = 0;
    public UndoRedoListener undoRedoListener;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        backgroundView = new BackgroundImageView(getContext());
        backgroundView.setId(1);
        backgroundView.setAdjustViewBounds(true);
        backgroundView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent_repeat));

        bodyView = new BackgroundImageView(getContext());
        bodyView.setId(4);
        bodyView.setAdjustViewBounds(true);
        stickerView = new StickerView(getContext(), null);
        stickerView.setId(5);
        stickerView.setShowIcons(true);
        stickerView.setShowBorder(true);

        // -1 by -2 is match-parent width and wrap-content height; rule 13 with -1 centres in the
        // parent. RelativeLayout keeps each child's place in its params, so the body layer gets a
        // copy, and the sticker layer spans the source image as the brush layer does.
        LayoutParams sourceImageLayoutParams = new LayoutParams(
                -1, -2);
        sourceImageLayoutParams.addRule(13, -1);
        brushDrawingView = new BrushDrawingView(getContext());
        brushDrawingView.setVisibility(GONE);
        brushDrawingView.setId(2);
        LayoutParams brushImageLayoutParams = new LayoutParams(
                -1, -2);
        brushImageLayoutParams.addRule(13, -1);
        // Rules 6 and 8 with id 1 align this layer's top and bottom with the background view, so
        // brush strokes cover the same area as the source image.
        brushImageLayoutParams.addRule(6, 1);
        brushImageLayoutParams.addRule(8, 1);

        glSurfaceView = new ImageGLSurfaceView(getContext(), attrs);
        glSurfaceView.setId(3);
        glSurfaceView.setVisibility(VISIBLE);
        glSurfaceView.setAlpha(1);
        // The surface is drawn above the window, and the translucent format lets its transparent
        // pixels show what lies beneath.
        glSurfaceView.setZOrderOnTop(true);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FILL);
        LayoutParams filterGlSurfaceViewRotateParams = new LayoutParams(
                -1, -2);
        filterGlSurfaceViewRotateParams.addRule(13, -1);
        filterGlSurfaceViewRotateParams.addRule(6, 1);
        filterGlSurfaceViewRotateParams.addRule(8, 1);
        // Later children draw above earlier ones, so the body image added last sits over the
        // stickers and brush strokes.
        addView(backgroundView, sourceImageLayoutParams);
        addView(glSurfaceView, filterGlSurfaceViewRotateParams);
        addView(brushDrawingView, brushImageLayoutParams);
        addView(stickerView, new LayoutParams(brushImageLayoutParams));
        addView(bodyView, new LayoutParams(sourceImageLayoutParams));
    }

    public final void addSticker(Sticker sticker) {
        StickerView stickerView = this.stickerView;
        // Add right away once attached, otherwise wait until the view is laid out
        if (ViewCompat.isAttachedToWindow(stickerView)) {
            stickerView.addSticker(sticker);
        } else {
            stickerView.post(() -> stickerView.addSticker(sticker));
        }
    }

    public final void setStickersLocked(boolean z) {
        // Writes the flag straight into the sticker view; invalidate asks for a redraw so the
        // change shows without waiting for another update.
        stickerView.locked = z;
        stickerView.invalidate();
    }

    /** The name ToolMenuAdapter uses for setStickersLocked. */
    public final void setLocked(boolean z) {
        setStickersLocked(z);
    }

    public final void setBodyVisibility(int visibility) {
        bodyView.setVisibility(visibility);
    }

    public BrushDrawingView getBrushDrawingView() {
        return brushDrawingView;
    }

    @Nullable
    public Bitmap getCurrentBitmap() {
        // A recycled bitmap can no longer be drawn, so it is reported as null just like a missing
        // one.
        return currentBitmap != null && !currentBitmap.isRecycled() ? currentBitmap : null;
    }

    public Bitmap getCurrentScaleBitmap() {
        // Bounds both sides by AppConstants.maxImageSize through BitmapUtils2.scaleBitmap, with
        // the same null result for a missing or recycled bitmap.
        return currentBitmap != null && !currentBitmap.isRecycled() ? BitmapUtils2.scaleBitmap(currentBitmap, AppConstants.maxImageSize, AppConstants.maxImageSize) : null;
    }

    public Sticker getCurrentSticker() {
        return stickerView.getCurrentSticker();
    }

    public Bitmap getCutBitmap() {
        return cutBitmap;
    }

    public void setCutBitmap(Bitmap bitmap) {
        cutBitmap = bitmap;
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public Sticker getLastHandlingSticker() {
        return stickerView.getLastHandlingSticker();
    }

    public List<Article> getSavedArticles() {
        return articleHistory.articles;
    }

    public List<Sticker> getStickers() {
        return stickerView.getStickers();
    }

    public void setHandlingSticker(Sticker sticker) {
        stickerView.setHandlingSticker(sticker);
    }

    public void setIcons(List<StickerIcon> icons) {
        stickerView.setIcons(icons);
    }

    public void setImageBody(Bitmap bitmap) {
        // A null bitmap is ignored, leaving the previous cut bitmap and body image in place.
        if (bitmap == null) {
            return;
        }
        setCutBitmap(bitmap);
        bodyView.setImageBitmap(bitmap);
    }

    public void setImageSource(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        backgroundView.setImageBitmap(bitmap);
        // Without an image handler the surface is not ready yet, so the bitmap is set from the
        // surface-created callback instead.
        if (glSurfaceView.getImageHandler() != null) {
            glSurfaceView.setImageBitmap(bitmap);
        } else {
            glSurfaceView.setSurfaceCreatedCallback(() -> glSurfaceView.setImageBitmap(bitmap));
        }

        currentBitmap = bitmap;
        imageSourceHolder.bitmap = bitmap;
        int i = undoRedoIndex;
        Article currentState = new Article(bitmap);
        ArticleHistory articleHistory = this.articleHistory;
        int size = articleHistory.articles.size();
        // Example: articles A, B, C with index 1 and new bitmap D; i becomes 2, D goes in at 2
        // giving A, B, D, C, and keeping the first three leaves A, B, D with index 2, so the redo
        // state C is gone.
        if (size > 0 && i < articleHistory.articles.size()) {
            // Insert after the current state and drop the redo states beyond it
            i++;
            articleHistory.articles.add(i, currentState);
            Log.e("AAA", "Before: " + articleHistory.articles.size());
            articleHistory.articles = new java.util.ArrayList<>(articleHistory.articles.subList(0, i + 1));
            Log.e("AAA", "After: " + articleHistory.articles.size());
            undoRedoIndex = i;
        } else {
            // On an empty history this puts the first state at index 0, provided undoRedoIndex is
            // still 0.
            articleHistory.articles.add(i, currentState);
            undoRedoIndex = i;
        }
        if (undoRedoListener == null) {
            return;
        }
        // Either branch leaves the new state last, so redo ends up disabled, and undo is enabled
        // whenever more than one state exists.
        if (this.articleHistory.articles.size() == 1) {
            ((PhotoEditorActivityNew.UndoRedoCallbacks) undoRedoListener).setUndoEnabled(false);
            ((PhotoEditorActivityNew.UndoRedoCallbacks) undoRedoListener).setRedoEnabled(false);
        } else {
            PhotoEditorActivityNew.UndoRedoCallbacks undoRedoCallbacks = (PhotoEditorActivityNew.UndoRedoCallbacks) undoRedoListener;
            boolean b = undoRedoIndex != articleHistory.articles.size() - 1;
            undoRedoCallbacks.setRedoEnabled(b);
            PhotoEditorActivityNew.UndoRedoCallbacks undoRedoCallbacks2 = (PhotoEditorActivityNew.UndoRedoCallbacks) undoRedoListener;
            boolean b2 = undoRedoIndex != 0;
            undoRedoCallbacks2.setUndoEnabled(b2);
        }
    }

    public void setImageSourceUndoRedo(Bitmap bitmap) {
        // Unlike setImageSource, this leaves articleHistory, undoRedoIndex, imageSourceHolder and
        // the listener untouched, so stepping through saved states adds no new ones.
        backgroundView.setImageBitmap(bitmap);
        if (glSurfaceView.getImageHandler() != null) {
            glSurfaceView.setImageBitmap(bitmap);
        } else {
            glSurfaceView.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
                @Override
                public final void surfaceCreated() {
                    glSurfaceView.setImageBitmap(bitmap);
                }
            });
        }
        currentBitmap = bitmap;
    }

    public void setFilterEffect(String str) {
        // The string is passed unchanged to the GL view as its filter configuration.
        glSurfaceView.setFilterWithConfig(str);
    }

    public void setFilterIntensity(float f) {
        glSurfaceView.setFilterIntensity(f);
    }

    public void setTransparentBackground(boolean isb) {
        if (isb) {
            // True clears the background to the transparent colour; false restores the repeating
            // transparency pattern set in the constructor.
            backgroundView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
        } else {
            backgroundView.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_transparent_repeat));
        }
    }

    public void setUnDoReDoListener(UndoRedoListener undoRedoListener) {
        this.undoRedoListener = undoRedoListener;
    }

    /**
     * Told when undo or redo becomes possible or not; setImageSource casts any listener to
     * PhotoEditorActivityNew.UndoRedoCallbacks.
     */
    public interface UndoRedoListener {
        void onUndoStateChanged(boolean enabled);

        void onRedoStateChanged(boolean enabled);
    }
}
