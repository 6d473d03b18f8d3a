// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/** Emboss step: a 3x3 emboss convolution scaled by intensity, 0 leaves the image unchanged. */
public final class EmbossFilter extends FilterStep {
    public static final int INTENSITY_LOCATION = 1;

    public float intensity = 0.0f;

    public void setIntensity(float intensity) {
        this.intensity = intensity;
        setFloat(intensity, INTENSITY_LOCATION);
    }
}
