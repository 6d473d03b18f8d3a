// Stand-in for a glitch style's GL shader filter in the glitch tool's render pipeline: Robolectric has no OpenGL ES, so it draws nothing.
package glitch;

import filter.GlitchFilter;

/** Glitch style 24; its effect follows the last touch on the preview, in view pixels. */
public class GlitchStyle24Filter extends GlitchFilter {
    public static int touchX;
    public static int touchY;
}
