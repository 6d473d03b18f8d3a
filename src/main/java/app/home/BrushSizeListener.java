package app.home;

import android.widget.SeekBar;
import android.widget.TextView;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import editor.DrawingView;
import editor.PaintManager;

public final class BrushSizeListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivityNew activity;

    public BrushSizeListener(PhotoEditorActivityNew photoEditorActivityNew) {
        this.activity = photoEditorActivityNew;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        PhotoEditorActivityNew photoEditorActivityNew = this.activity;
        PaintManager paintManager = photoEditorActivityNew.paintManager;
        float size = i + 10;
        DrawingView drawingView = paintManager.drawingView;
        if (drawingView != null) {
            drawingView.setBrushSize(size);
        }
        TextView textView = photoEditorActivityNew.sizeValueText;
        textView.setText(String.valueOf(i));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
