// Stand-in for GPUImageHardLightBlendFilter (jp.co.cyberagent.android:gpuimage): the HardLight blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHardLightBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageHardLightBlendFilter() {
        super();
    }
}
