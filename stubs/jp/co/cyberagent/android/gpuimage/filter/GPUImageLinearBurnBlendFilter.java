// Stand-in for GPUImageLinearBurnBlendFilter (jp.co.cyberagent.android:gpuimage): the LinearBurn blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLinearBurnBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageLinearBurnBlendFilter() {
        super();
    }
}
