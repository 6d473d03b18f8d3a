// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/**
 * Highlight and shadow step, weighted by luminance: shadows lifts the dark tones (0 neutral),
 * highlights cuts the bright ones (1 neutral).
 */
public final class HighlightShadowFilter extends FilterStep {
    public final int kind;
    public float highlights = 1.0f;
    public float shadows = 0.0f;
    public int highlightsLocation = 1;
    public int shadowsLocation = 2;

    public HighlightShadowFilter(int kind) {
        this.kind = kind;
    }
}
