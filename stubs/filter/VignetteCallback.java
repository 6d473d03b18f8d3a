// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

import android.graphics.PointF;

/** Queued on the filter's draw: writes the vignette centre to its uniform. */
public final class VignetteCallback implements Runnable {
    public final VignetteFilter filter;
    public final PointF point;
    public final int location;

    public VignetteCallback(VignetteFilter filter, PointF point, int location) {
        this.filter = filter;
        this.point = point;
        this.location = location;
    }

    @Override
    public void run() {
        filter.setCenterUniform(location, point);
    }
}
