/*
 * Builds the final blurred-background photo and hands it to the editor activity. The overlay
 * bitmap is drawn at the SquareView's on-screen size, then the selected sticker (mode 0) or every
 * brush path (any other mode) is drawn over it. That layer is stretched across a copy of the
 * original at full resolution. The result becomes the activity's image source, its edit mode is
 * set to 1 and it refreshes; the fragment is dismissed whether or not a host exists.
 */
package zalvinix;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;
import com.alrotix.zalvinix.photoeditor.views.SquareView;

import actions.Action;
import paint.BrushDrawingView;
import sticker.Sticker;

public final class BlurMaskApplier implements Action {

    public final BlurBackgroundFragment fragment;

    public BlurMaskApplier(BlurBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        BlurBackgroundFragment.EditorHost host = fragment.editorHost;
        SquareView splash = fragment.splashView;
        Bitmap original = fragment.originalBitmap;
        if (host != null) {
            int w = splash.getWidth();
            int h = splash.getHeight();
            // Sized to the view, not the photo: a 1080x1080 view over a 3000x2000 photo is scaled
            // by 3000/1080 across and 2000/1080 down when drawn onto the result, so the layer can
            // stretch unevenly.
            Bitmap foreground = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas mask = new Canvas(foreground);
            mask.drawBitmap(
                    splash.overlayBitmap,
                    null,
                    new RectF(0.0f, 0.0f, w, h),
                    null);
            if (splash.splashMode == 0) {
                Sticker selected = splash.sticker;
                // A hidden sticker is not drawn into the layer.
                if (selected != null && selected.visible) {
                    selected.draw(mask);
                }
                splash.invalidate();
            } else {
                for (Object entry : splash.linePaths) {
                    BrushDrawingView.PathPaint linePath = (BrushDrawingView.PathPaint) entry;
                    mask.drawPath(linePath.path, linePath.paint);
                }
            }
            Bitmap result = Bitmap.createBitmap(
                    original.getWidth(),
                    original.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(
                    original,
                    null,
                    new RectF(0.0f, 0.0f, (float) original.getWidth(), (float) original.getHeight()),
                    null);
            canvas.drawBitmap(
                    foreground,
                    null,
                    new RectF(0.0f, 0.0f, (float) original.getWidth(), (float) original.getHeight()),
                    null);
            // Throws ClassCastException if the host is any other kind of EditorHost.
            PhotoEditorActivityNew activity = (PhotoEditorActivityNew) host;
            activity.photoEditorView.setImageSource(result);
            activity.editMode = 1;
            activity.refreshEditor();
        }
        fragment.dismissSafely();
    }
}
