// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/** Hue step: rotates the hue by the given degrees, 0 leaves the image unchanged. */
public final class HueFilter extends FilterStep {
    public static final int HUE_LOCATION = 1;

    public final int kind;
    public float hue = 0.0f;

    public HueFilter(int kind) {
        this.kind = kind;
    }

    public void setHue(float hue) {
        this.hue = hue;
        // The shader works in radians.
        setFloat((float) Math.toRadians(hue % 360.0f), HUE_LOCATION);
    }
}
