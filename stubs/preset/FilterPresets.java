// Stand-in for the glitch render pipeline's filter presets (one GL filter per glitch style): Robolectric has no OpenGL ES, so none of them draws.
package preset;

import android.content.Context;

import filter.GlitchFilter;
import glitch.*;

/** The glitch filter for each style of the glitch list (1 to 26); other ids have none. */
public final class FilterPresets {
    private FilterPresets() {
    }

    public static GlitchFilter create(Context context, int style) {
        switch (style) {
            case 1: return new GlitchStyle1Filter();
            case 2: return new GlitchStyle2Filter();
            case 3: return new GlitchStyle3Filter();
            case 4: return new GlitchStyle4Filter();
            case 5: return new GlitchStyle5Filter();
            case 6: return new GlitchStyle6Filter();
            case 7: return new GlitchStyle7Filter();
            case 8: return new GlitchStyle8Filter();
            case 9: return new GlitchStyle9Filter();
            case 10: return new GlitchStyle10Filter();
            case 11: return new GlitchStyle11Filter();
            case 12: return new GlitchStyle12Filter();
            case 14: return new GlitchStyle14Filter();
            case 15: return new GlitchStyle15Filter();
            case 16: return new GlitchStyle16Filter();
            case 17: return new GlitchStyle17Filter();
            case 18: return new GlitchStyle18Filter();
            case 19: return new GlitchStyle19Filter();
            case 20: return new GlitchStyle20Filter();
            case 21: return new GlitchStyle21Filter();
            case 22: return new GlitchStyle22Filter();
            case 23: return new GlitchStyle23Filter();
            case 24: return new GlitchStyle24Filter();
            case 25: return new GlitchStyle25Filter();
            // Styles 13 and 26 do not follow touches.
            case 13:
            case 26:
                return new GlitchFilter();
            default:
                return null;
        }
    }
}
