/*
 * Icon handler that deletes the selected sticker when the finger lifts off the icon. Touching down
 * on the icon or moving over it does nothing.
 */
package removal;

import android.view.MotionEvent;

import sticker.StickerIconEvent;
import sticker.StickerView;

/**
 * Sticker icon action: removes the selected sticker.
 */
public class RemoveIconAction implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
