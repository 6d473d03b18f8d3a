// Stand-in for GPUImageHueBlendFilter (jp.co.cyberagent.android:gpuimage): the Hue blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageHueBlendFilter() {
        super();
    }
}
