/*
 * Writes seek bar progress straight into the current sticker's alpha as the bar moves.
 */
package app.home;

import android.widget.SeekBar;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import sticker.Sticker;

public final class StickerOpacityListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivityNew activity;

    public StickerOpacityListener(PhotoEditorActivityNew photoEditorActivityNew) {
        this.activity = photoEditorActivityNew;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Sticker currentSticker = this.activity.photoEditorView.getCurrentSticker();
        if (currentSticker != null) {
            // The progress becomes the alpha unchanged; with no current sticker, moving the bar
            // changes nothing.
            currentSticker.setAlpha(i);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
