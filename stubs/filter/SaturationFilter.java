// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/** Saturation step: mixes the luminance with the colour by saturation, 1 leaves the image unchanged. */
public final class SaturationFilter extends FilterStep {
    public final int kind;
    public float saturation = 1.0f;
    public int saturationLocation = 1;

    public SaturationFilter(int kind) {
        this.kind = kind;
    }
}
