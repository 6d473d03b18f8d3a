// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/** Channel step: multiplies red, green and blue by their own factors, 1 leaves a channel unchanged. */
public final class RgbFilter extends FilterStep {
    public final int kind;
    public float red = 1.0f;
    public float green = 1.0f;
    public float blue = 1.0f;
    public int redLocation = 1;
    public int greenLocation = 2;
    public int blueLocation = 3;

    public RgbFilter(int kind) {
        this.kind = kind;
    }
}
