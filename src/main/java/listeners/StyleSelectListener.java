package listeners;

import ad.DripSelectListener;

/**
 * The drip screen's name for a style row's listener: DripAdapter reports onDripSelected, which
 * reaches onStyleSelected.
 */
public interface StyleSelectListener extends DripSelectListener {
    void onStyleSelected(int position);

    @Override
    default void onDripSelected(int position) {
        onStyleSelected(position);
    }
}
