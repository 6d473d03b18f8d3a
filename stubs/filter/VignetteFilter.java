// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

import android.graphics.PointF;

/** Vignette step: darkens by smoothstep(start, end, distance from center). */
public final class VignetteFilter extends FilterStep {
    public PointF center = new PointF(0.5f, 0.5f);
    public int centerLocation = 1;
    public float vignetteStart = 0.3f;
    public float vignetteEnd = 0.75f;
    public int vignetteStartLocation = 2;
    public int vignetteEndLocation = 3;

    /** Sets the centre uniform; VignetteCallback runs it on the next draw. */
    public void setCenterUniform(int location, PointF point) {
        setPoint(location, point);
    }
}
