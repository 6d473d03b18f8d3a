package zalvinix;

import sticker.Sticker;
import sticker.StickerView;

/**
 * Sticker events of the background editor: a subject that is added or picked opens its adjust
 * row; when the last one is asked to go, the background tools show again.
 */
public final class StickerActionListener implements StickerView.Listener {
    public final BackgroundFragment fragment;

    public StickerActionListener(BackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStickerAdded(Sticker sticker) {
        BackgroundFragment.showAdjustPanel(fragment);
    }

    @Override
    public final void onStickerDragFinished() {
    }

    @Override
    public final void onStickerFlipped() {
    }

    @Override
    public final void onStickerZoomFinished() {
    }

    @Override
    public final void onStickerDeleted() {
        fragment.showBackgroundTool();
    }

    @Override
    public final void onStickerSelected(Sticker sticker) {
        BackgroundFragment.showAdjustPanel(fragment);
    }

    @Override
    public final void onStickerTouchedDown() {
    }

    @Override
    public final void onStickerMoved() {
    }

    @Override
    public final void onStickerTouchedOutside() {
    }

    @Override
    public final void onStickerDoubleTapped(Sticker sticker) {
    }

    @Override
    public final void onStickerRotated() {
    }

    @Override
    public final void onStickerScaled() {
    }

    @Override
    public final void onStickerLocked() {
    }
}
