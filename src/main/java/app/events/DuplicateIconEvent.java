/*
 * A sticker icon handler that ignores down and move events and acts only when the touch lifts.
 */
package app.events;

import android.view.MotionEvent;

import sticker.StickerIconEvent;
import sticker.StickerView;

/**
 * Sticker icon action: adds a copy of the selected sticker.
 */
public class DuplicateIconEvent implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Acting on up means one tap adds exactly one copy.
        stickerView.duplicateCurrentSticker();
    }
}
