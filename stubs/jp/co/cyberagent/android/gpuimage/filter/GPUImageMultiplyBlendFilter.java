// Stand-in for GPUImageMultiplyBlendFilter (jp.co.cyberagent.android:gpuimage): the Multiply blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMultiplyBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageMultiplyBlendFilter() {
        super();
    }
}
