// Stand-in for a GPUImage GL filter group (the adjust chain): Robolectric has no OpenGL ES, so it sets its steps up and draws nothing.
package filters;

import java.util.ArrayList;
import java.util.List;

import filter.FilterStep;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/** The adjust steps run one after another as one GPUImage filter; a null list is an empty chain. */
public final class FilterChain extends GPUImageFilter {
    public final List<FilterStep> steps = new ArrayList<>();

    public FilterChain(List<FilterStep> steps) {
        if (steps != null) {
            this.steps.addAll(steps);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        for (FilterStep step : steps) {
            step.ifNeedInit();
        }
    }

    @Override
    public void onDestroy() {
        for (FilterStep step : steps) {
            step.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        for (FilterStep step : steps) {
            step.onOutputSizeChanged(width, height);
        }
    }

    @Override
    public void runPendingOnDrawTasks() {
        super.runPendingOnDrawTasks();
        for (FilterStep step : steps) {
            step.runPendingOnDrawTasks();
        }
    }
}
