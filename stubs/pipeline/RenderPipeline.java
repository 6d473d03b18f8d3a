// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package pipeline;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import filter.GlitchFilter;

/** Holds the input bitmap and the filters applied to it; render() returns the input unchanged. */
public class RenderPipeline {
    public Bitmap input;
    public final List<GlitchFilter> filters = new ArrayList<>();

    public synchronized void setInput(Bitmap input) {
        this.input = input;
    }

    public synchronized void setFilters(List<GlitchFilter> filters) {
        this.filters.clear();
        this.filters.addAll(filters);
    }

    public synchronized Bitmap render() {
        return input;
    }

    public synchronized void release() {
        input = null;
        filters.clear();
    }
}
