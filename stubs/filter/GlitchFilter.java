// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package filter;

import mode.FilterMode;

/** A glitch filter of the pipeline; the plain one (no style) passes the source through. */
public class GlitchFilter {
    public FilterMode mode;
}
