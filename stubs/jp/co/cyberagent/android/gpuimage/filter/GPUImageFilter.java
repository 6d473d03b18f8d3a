// Stand-in for GPUImageFilter (jp.co.cyberagent.android:gpuimage): the real filter is a GL shader program, which the
// host here (Robolectric) cannot run. This one keeps the life cycle (init, output size, tasks queued for the next
// draw) and the values set on it, by uniform location, so that they can be read back; it draws nothing.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class GPUImageFilter {

    private final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    private final Map<Integer, Object> uniforms = new HashMap<>();
    private boolean isInitialized;

    public GPUImageFilter() {
    }

    public final void init() {
        onInit();
        isInitialized = true;
        onInitialized();
    }

    public void onInit() {
    }

    public void onInitialized() {
    }

    public void ifNeedInit() {
        if (!isInitialized) init();
    }

    public final void destroy() {
        isInitialized = false;
        onDestroy();
    }

    public void onDestroy() {
    }

    /** Nothing is drawn here, so the base filter has no use for the size; subclasses may. */
    public void onOutputSizeChanged(int width, int height) {
    }

    /** The value last set at a uniform location, or null. */
    public Object getUniform(int location) {
        return uniforms.get(location);
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(() -> uniforms.put(location, floatValue));
    }

    protected void setPoint(final int location, final PointF point) {
        runOnDraw(() -> uniforms.put(location, new float[]{point.x, point.y}));
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (runOnDraw) {
            runOnDraw.addLast(runnable);
        }
    }

    /** Runs the tasks queued for the next draw; GPUImage calls it when it renders. */
    public void runPendingOnDrawTasks() {
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
    }
}
