// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/**
 * Tone curve step that lifts the tones between startValue and endValue; the hair and whiten tools
 * run their masks through it before blending them onto the photo.
 */
public final class ToneCurve extends FilterStep {
    public static final int START_LOCATION = 1;
    public static final int END_LOCATION = 2;

    public final int kind;
    public float startValue;
    public float endValue;

    public ToneCurve(float startValue, int kind) {
        this.kind = kind;
        setValues(startValue, 1.0f);
    }

    public ToneCurve(int kind) {
        this(0.0f, kind);
    }

    public void setValues(float startValue, float endValue) {
        this.startValue = startValue;
        this.endValue = endValue;
        setFloat(startValue, START_LOCATION);
        setFloat(endValue, END_LOCATION);
    }
}
