/*
 * Rebuilds the glitch screen's shared static renderer when a style is picked. A pick that matches
 * the adapter's selected position is ignored; otherwise the old renderer is released, a builder is
 * made from the fragment's source bitmap, at most one filter is added, and the renderer built on
 * the fragment's surface view replaces the static field.
 */
package zalvinix;

import android.graphics.Bitmap;

import java.util.ArrayList;

import effect.GlitchRenderer;
import filter.GlitchFilter;
import preset.FilterPresets;
import listeners.BgSelectListener;
import source.BitmapSourceBuilder;

public final class FilterSelectCallback implements BgSelectListener {

    public final GlitchFragment activity;

    public FilterSelectCallback(GlitchFragment activity) {
        this.activity = activity;
    }

    @Override
    public final void onPickPhoto() {
    }

    @Override
    public final void onItemSelected(int nFilterId, String name) {
        GlitchFragment self = activity;

        // Picking the current item again keeps the running renderer as it is.
        if (nFilterId == self.styleAdapter.selectedPosition) {
            return;
        }
        // Release comes before any new renderer exists, so if a step below throws, the exception
        // is only printed and the field still points at the released instance.
        GlitchFragment.glitchRenderer.release();

        try {
            self.selectedStyle = nFilterId;
            // Id 0 uses a plain GlitchFilter; every other id comes from FilterPresets.
            if (nFilterId == 0) {
                Bitmap bitmap = self.sourceBitmap;
                GlitchRenderer.Builder builder = new BitmapSourceBuilder(bitmap);
                GlitchFilter filter = new GlitchFilter();
                ArrayList<GlitchFilter> arrayList = builder.filters;
                if (!arrayList.contains(filter)) {
                    // The filter takes the renderer's default mode and is added only if the
                    // builder's list does not already contain an equal filter.
                    filter.mode = GlitchRenderer.defaultMode;
                    arrayList.add(filter);
                }
                GlitchFragment.glitchRenderer = builder.build(self.surfaceView);

            } else {
                Bitmap bitmap = self.sourceBitmap;
                GlitchRenderer.Builder builder = new BitmapSourceBuilder(bitmap);
                GlitchFilter filter = FilterPresets.create(self.activity, nFilterId);
                // A null preset still builds a renderer, just with no filter added.
                if (filter != null) {
                    ArrayList<GlitchFilter> arrayList = builder.filters;
                    if (!arrayList.contains(filter)) {
                        filter.mode = GlitchRenderer.defaultMode;
                        arrayList.add(filter);
                    }
                }
                GlitchFragment.glitchRenderer = builder.build(self.surfaceView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
