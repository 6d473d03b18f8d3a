package scaling;

import android.view.MotionEvent;

import sticker.StickerIconEvent;
import sticker.StickerView;

/**
 * Sticker icon action: dragging the icon scales and rotates the selected sticker about its centre.
 */
public class ScaleIconAction implements StickerIconEvent {

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.stickerListener != null) {
            stickerView.stickerListener.onStickerZoomFinished();
        }
    }
}
