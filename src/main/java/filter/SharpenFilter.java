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
