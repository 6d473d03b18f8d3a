package glitch;

import filter.GlitchFilter;

/** Glitch style 15; its effect follows the last touch on the preview, in view pixels. */
public class GlitchStyle15Filter extends GlitchFilter {
    public static int touchX;
    public static int touchY;
}
