/*
 * Handles a tap on one row of the hair colour list. An out-of-range position is ignored. Otherwise
 * the adapter's selection moves to the tapped row, the tapped colour is stored on the fragment,
 * and the fragment's mask is applied again.
 */
package com.applovin.exoplayer2.a;

import app.adapters.ColorArrayAdapter;
import listeners.RecyclerTouchListener;
import zalvinix.HairFragment;

/** Hair colour list tap: picks the colour and recolours the hair mask with it. */
public final class d0_2 implements RecyclerTouchListener.IntValueListener {
    public final HairFragment fragment;
    public final int[] colors;
    public final ColorArrayAdapter adapter;

    public d0_2(HairFragment fragment, int[] colors, ColorArrayAdapter adapter) {
        this.fragment = fragment;
        this.colors = colors;
        this.adapter = adapter;
    }

    @Override
    public final void onValueChanged(int position) {
        if (position < 0 || position >= colors.length) {
            return;
        }
        int old = adapter.selectedIndex;
        adapter.selectedIndex = position;
        // Both the old and the new rows are refreshed, so the old one loses its highlight and the
        // new one gains it.
        adapter.notifyItemChanged(old);
        adapter.notifyItemChanged(position);
        fragment.selectedColor = colors[position];
        fragment.applyMask(fragment.maskData, fragment.originalBitmap);
    }
}
