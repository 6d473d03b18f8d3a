// Stand-in for GPUImageColorBlendFilter (jp.co.cyberagent.android:gpuimage): the Color blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageColorBlendFilter() {
        super();
    }
}
