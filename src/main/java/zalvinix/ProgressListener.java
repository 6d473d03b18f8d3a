/*
 * Relays background picks to SketchFragment. Choosing a position other than the style adapter's
 * current selection stores it as currentStyle, resets the opacity bar to maxOpacity and starts an
 * OpacityTask with that value. Photo picks are ignored.
 */
package zalvinix;

import listeners.BgSelectListener;

public final class ProgressListener implements BgSelectListener {
    public final SketchFragment owner;

    public ProgressListener(SketchFragment fragment) {
        this.owner = fragment;
    }

    @Override // listeners.BgSelectListener
    public final void onPickPhoto() {}

    @Override // listeners.BgSelectListener
    public final void onItemSelected(int position, String title) {
        SketchFragment fragment = owner;
        // Re-picking the selected position is a no-op, so the opacity is not reset.
        if (position == fragment.styleAdapter.selectedPosition) return;

        fragment.currentStyle = position;
        fragment.opacitySeekBar.setMax(fragment.maxOpacity);
        fragment.opacitySeekBar.setProgress(fragment.maxOpacity);
        fragment.new OpacityTask().execute(fragment.maxOpacity);
    }
}
