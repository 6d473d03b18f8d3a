// Stand-in for GPUImageSaturationBlendFilter (jp.co.cyberagent.android:gpuimage): the Saturation blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSaturationBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageSaturationBlendFilter() {
        super();
    }
}
