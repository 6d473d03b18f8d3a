package app.adapters;

import com.alrotix.zalvinix.photoeditor.screen.PhotoEditorActivityNew;

import listeners.BgSelectListener;

/**
 * The filter screen's list: the overlay list (a gallery tile first, then one row per downloaded
 * image) under the name the filter screen uses.
 */
public final class FilterAdapter extends OverlayAdapter {

    public FilterAdapter(PhotoEditorActivityNew context, int itemSize, BgSelectListener listener) {
        super(context, itemSize, listener);
    }
}
