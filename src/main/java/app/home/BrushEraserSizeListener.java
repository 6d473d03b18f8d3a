/*
 * Drives the eraser size from a seek bar. Each progress change passes the value to the paint
 * manager's brush view, if one exists, and shows it in the eraser label. Releasing the bar
 * switches the paint manager into eraser mode.
 */
package app.home;

import android.widget.SeekBar;
import android.widget.TextView;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import paint.BrushDrawingView;
import paint.DrawingState;

public final class BrushEraserSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivityNew activity;

    public BrushEraserSizeListener(PhotoEditorActivityNew photoEditorActivityNew) {
        this.activity = photoEditorActivityNew;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        PhotoEditorActivityNew photoEditorActivityNew = this.activity;
        DrawingState paintManager = photoEditorActivityNew.paintManager;
        // The progress is used unchanged as the size, so a progress of 25 gives an eraser size of
        // 25.0.
        float size = i;
        BrushDrawingView drawingView = paintManager.brushView;
        // The brush view may not exist yet, so the size is skipped in that case, but the label is
        // still updated to follow the bar.
        if (drawingView != null) {
            drawingView.setBrushEraserSize(size);
        }
        TextView textView = photoEditorActivityNew.eraserTextView;
        textView.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Eraser mode is enabled only on release, so dragging resizes without calling enableEraser
        // at every step.
        this.activity.paintManager.enableEraser();
    }
}
