// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/** Contrast step: (rgb - 0.5) * contrast + 0.5, 1 leaves the image unchanged. */
public final class ContrastFilter extends FilterStep {
    public float contrast = 1.0f;
    public int contrastLocation = 1;
}
