/*
 * Mirrors the selected sticker left to right only when the finger lifts off the icon; down and
 * move do nothing, so one touch flips once.
 */
package flipping;

import android.view.MotionEvent;

import sticker.StickerIconEvent;
import sticker.StickerView;

/**
 * Sticker icon action: mirrors the selected sticker left to right.
 */
public class FlipIconAction implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
