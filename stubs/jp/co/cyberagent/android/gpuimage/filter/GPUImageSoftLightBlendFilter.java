// Stand-in for GPUImageSoftLightBlendFilter (jp.co.cyberagent.android:gpuimage): the SoftLight blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSoftLightBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageSoftLightBlendFilter() {
        super();
    }
}
