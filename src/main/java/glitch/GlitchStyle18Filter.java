package glitch;

import filter.GlitchFilter;

/** Glitch style 18; its effect follows the last touch on the preview, in view pixels. */
public class GlitchStyle18Filter extends GlitchFilter {
    public static int touchX;
    public static int touchY;
}
