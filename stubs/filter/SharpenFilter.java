// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/** Sharpen step: a 3x3 unsharp mask of the given strength, 0 leaves the image unchanged. */
public final class SharpenFilter extends FilterStep {
    public final int kind;
    public float sharpness = 0.0f;
    public int sharpnessLocation = 1;

    public SharpenFilter(int kind) {
        this.kind = kind;
    }
}
