// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

/**
 * White balance step: warms or cools from a colour temperature in Kelvin (5000 neutral) and
 * shifts green against magenta by tint (the uniform takes tint / 100).
 */
public final class WhiteBalanceFilter extends FilterStep {
    public static final int TEMPERATURE_LOCATION = 1;

    public final int kind;
    public float temperature = 5000.0f;
    public float tint = 0.0f;
    public int tintLocation = 2;

    public WhiteBalanceFilter(int kind) {
        this.kind = kind;
    }

    public void setTemperature(float temperature) {
        this.temperature = temperature;
        // As in GPUImage's white balance shader: below 5000 K the factor grows faster.
        setFloat(temperature < 5000.0f ? (float) (0.0004 * (temperature - 5000.0)) : (float) (0.00006 * (temperature - 5000.0)), TEMPERATURE_LOCATION);
    }
}
