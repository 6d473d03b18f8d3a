package editing;

import android.view.MotionEvent;

import sticker.StickerIconEvent;
import sticker.StickerView;

/**
 * Sticker icon action: opens the selected sticker for editing, as a double tap does.
 */
public class EditIconAction implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.stickerListener != null && stickerView.getCurrentSticker() != null) {
            stickerView.stickerListener.onStickerDoubleTapped(stickerView.getCurrentSticker());
        }
    }
}
