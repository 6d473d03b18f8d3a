// Stand-in for a GPUImage GL shader filter (a step of the adjust chain or the hair and whiten tone curve): Robolectric has no OpenGL ES, so it keeps its values and draws nothing.
package filter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * One step of the adjust filter chain: a GPUImage filter whose uniform values are pushed by
 * value first, then location, and whose draw queue can be fed from outside.
 */
public class FilterStep extends GPUImageFilter {
    /** True once the filter has been initialised by GPUImage; values set before then are kept. */
    public boolean initialized;

    public FilterStep() {
        super();
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        initialized = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        initialized = false;
    }

    public void setFloat(float value, int location) {
        setFloat(location, value);
    }

    @Override
    public void runOnDraw(Runnable runnable) {
        super.runOnDraw(runnable);
    }
}
