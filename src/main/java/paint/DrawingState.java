package paint;

import android.app.Activity;
import android.view.View;

import com.alrotix.zalvinix.photoeditor.function.editor.PhotoEditorView;

import java.util.ArrayList;

/**
 * The paint state of the editor: the brush layer of a PhotoEditorView, the views added to it while
 * painting (addedViews, newest last) and those undone (redoViews), and the editor it reports to.
 */
public class DrawingState implements BrushViewChangeListener {
    public final Activity activity;
    public final PhotoEditorView parentView;
    public final BrushDrawingView brushView;
    public final ArrayList<View> addedViews = new ArrayList<>();
    public final ArrayList<View> redoViews = new ArrayList<>();
    public EditorListener listener;

    public DrawingState(Builder builder) {
        this.activity = builder.activity;
        this.parentView = builder.parentView;
        this.brushView = builder.brushView;
        this.brushView.changeListener = this;
    }

    @Override
    public void onViewAdd(BrushDrawingView brushDrawingView) {
        redoViews.clear();
        addedViews.add(brushDrawingView);
    }

    /** Drops everything painted: added views other than the brush layer leave the editor. */
    public void clearAllViews() {
        for (View view : addedViews) {
            if (!(view instanceof BrushDrawingView)) {
                parentView.removeView(view);
            }
        }
        addedViews.clear();
        redoViews.clear();
        brushView.clearAll();
    }

    /** Clears the paint once it has been merged into the image, and leaves brush mode. */
    public void reset() {
        clearAllViews();
        brushView.setBrushDrawingMode(false);
    }

    public void enableEraser() {
        brushView.brushEraser();
    }

    public static class Builder {
        public final Activity activity;
        public final PhotoEditorView parentView;
        public final BrushDrawingView brushView;

        public Builder(Activity activity, PhotoEditorView parentView) {
            this.activity = activity;
            this.parentView = parentView;
            this.brushView = parentView.getBrushDrawingView();
        }
    }
}
