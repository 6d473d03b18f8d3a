// Stand-in for GPUImageColorBurnBlendFilter (jp.co.cyberagent.android:gpuimage): the ColorBurn blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorBurnBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageColorBurnBlendFilter() {
        super();
    }
}
