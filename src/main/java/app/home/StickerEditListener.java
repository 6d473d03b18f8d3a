/*
 * Reacts to sticker view events in the editor. Adding or selecting a sticker shows the opacity
 * seek bar at that sticker's alpha, and deleting it or touching outside hides the bar. A newly
 * added text sticker gets its color set and is redrawn. Double-tapping a text sticker opens a
 * TextEditFragment with its style. Saving swaps the last handled sticker for a new TextSticker,
 * and clearing the text marks the handled sticker as editing. All other events do nothing.
 */
package app.home;

import android.view.View;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import model.FontItem;
import sticker.TextSticker;
import zalvinix.TextEditFragment;
import sticker.Sticker;
import sticker.StickerView;

public final class StickerEditListener implements StickerView.Listener {
    public final PhotoEditorActivityNew activity;

    public StickerEditListener(PhotoEditorActivityNew photoEditorActivityNew) {
        this.activity = photoEditorActivityNew;
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerAdded(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) sticker;
            // The color field is written directly, so updateSticker and invalidate follow to apply
            // and draw it.
            textSticker.color = -65536;
            this.activity.photoEditorView.stickerView.updateSticker(textSticker);
            this.activity.photoEditorView.invalidate();
        }
        PhotoEditorActivityNew photoEditorActivityNew = this.activity;
        photoEditorActivityNew.opacityStickerSeekBar.setVisibility(View.VISIBLE);
        // The bar starts at the sticker's own alpha, so StickerOpacityListener continues from that
        // value when the user drags.
        photoEditorActivityNew.opacityStickerSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerDragFinished() {
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerFlipped() {
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerZoomFinished() {
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerDeleted() {
        this.activity.opacityStickerSeekBar.setVisibility(View.INVISIBLE);
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerSelected(Sticker sticker) {
        PhotoEditorActivityNew photoEditorActivityNew = this.activity;
        photoEditorActivityNew.opacityStickerSeekBar.setVisibility(View.VISIBLE);
        photoEditorActivityNew.opacityStickerSeekBar.setProgress(sticker.getAlpha());
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerTouchedDown() {
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerMoved() {
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerTouchedOutside() {
        this.activity.opacityStickerSeekBar.setVisibility(View.INVISIBLE);
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerDoubleTapped(Sticker sticker) {
        if (sticker instanceof TextSticker) {
            // Editing is reset and the editor's handling sticker cleared before the dialog opens,
            // so the sticker is not being manipulated while its text is edited.
            sticker.editing = false;
            final PhotoEditorActivityNew photoEditorActivityNew = this.activity;
            photoEditorActivityNew.photoEditorView.setHandlingSticker(null);
            TextSticker textSticker = (TextSticker) sticker;
            TextEditFragment textEditFragment = new TextEditFragment();
            textEditFragment.textStyle = textSticker.textStyle;
            textEditFragment.show(photoEditorActivityNew.getSupportFragmentManager(), "TextFragment");
            photoEditorActivityNew.textEditFragment = textEditFragment;
            // Assigned right after show(). show() only commits the fragment transaction, so the
            // listener is in place before the user can act in the dialog.
            photoEditorActivityNew.textEditFragment.listener = new TextEditFragment.TextEditListener() {
                @Override // zalvinix.TextEditFragment.TextEditListener
                public final void onTextCleared() {
                    StickerEditListener stickerEditListener = StickerEditListener.this;
                    StickerView stickerView = stickerEditListener.activity.photoEditorView.stickerView;
                    // Marks the handled sticker as editing only once and redraws it; with no
                    // handled sticker nothing happens.
                    Sticker sticker2 = stickerView.handlingSticker;
                    if (sticker2 != null && !sticker2.editing) {
                        sticker2.editing = true;
                        stickerView.invalidate();
                    }
                }

                @Override // zalvinix.TextEditFragment.TextEditListener
                public final void onTextSaved(FontItem fontItem) {
                    StickerEditListener stickerEditListener = StickerEditListener.this;
                    // The edited text replaces the sticker: the last handled one is removed from
                    // the list and a fresh TextSticker built from the font item is added.
                    stickerEditListener.activity.photoEditorView.getStickers().remove(stickerEditListener.activity.photoEditorView.getLastHandlingSticker());
                    PhotoEditorActivityNew photoEditorActivityNew2 = stickerEditListener.activity;
                    photoEditorActivityNew2.photoEditorView.addSticker(new TextSticker(photoEditorActivityNew2, fontItem));
                }
            };
        }
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerRotated() {
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerScaled() {
    }

    @Override
    // sticker.StickerView.Listener
    public final void onStickerLocked() {
    }
}
