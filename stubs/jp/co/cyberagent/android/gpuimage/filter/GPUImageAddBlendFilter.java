// Stand-in for GPUImageAddBlendFilter (jp.co.cyberagent.android:gpuimage): the Add blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageAddBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageAddBlendFilter() {
        super();
    }
}
