// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/**
 * Brightness and vibrance step. Kind 1 adds level to every channel; kind 2 raises the saturation
 * of the less saturated colours by level (0 leaves the image unchanged).
 */
public final class BrightnessFilter extends FilterStep {
    public static final int LEVEL_LOCATION = 1;

    public final int kind;
    public float level;
    public int levelLocation = LEVEL_LOCATION;

    public BrightnessFilter(int kind) {
        this.kind = kind;
        this.level = 0.0f;
    }
}
