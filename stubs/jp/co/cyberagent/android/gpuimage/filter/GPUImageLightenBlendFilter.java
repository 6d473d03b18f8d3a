// Stand-in for GPUImageLightenBlendFilter (jp.co.cyberagent.android:gpuimage): the Lighten blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLightenBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageLightenBlendFilter() {
        super();
    }
}
