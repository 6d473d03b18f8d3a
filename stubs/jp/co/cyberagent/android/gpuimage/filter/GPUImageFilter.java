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
    private final String vertexShader;
    private final String fragmentShader;
    private int outputWidth;
    private int outputHeight;
    private boolean isInitialized;

    public GPUImageFilter() {
        this(null, null);
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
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

    public void onOutputSizeChanged(int width, int height) {
        outputWidth = width;
        outputHeight = height;
    }

    public boolean isInitialized() {
        return isInitialized;
    }

    public int getOutputWidth() {
        return outputWidth;
    }

    public int getOutputHeight() {
        return outputHeight;
    }

    public String getVertexShader() {
        return vertexShader;
    }

    public String getFragmentShader() {
        return fragmentShader;
    }

    /** The value last set at a uniform location, or null. */
    public Object getUniform(int location) {
        return uniforms.get(location);
    }

    protected void setInteger(final int location, final int intValue) {
        runOnDraw(() -> uniforms.put(location, intValue));
    }

    protected void setFloat(final int location, final float floatValue) {
        runOnDraw(() -> uniforms.put(location, floatValue));
    }

    protected void setFloatVec2(final int location, final float[] arrayValue) {
        runOnDraw(() -> uniforms.put(location, arrayValue.clone()));
    }

    protected void setFloatVec3(final int location, final float[] arrayValue) {
        runOnDraw(() -> uniforms.put(location, arrayValue.clone()));
    }

    protected void setFloatVec4(final int location, final float[] arrayValue) {
        runOnDraw(() -> uniforms.put(location, arrayValue.clone()));
    }

    protected void setFloatArray(final int location, final float[] arrayValue) {
        runOnDraw(() -> uniforms.put(location, arrayValue.clone()));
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
