// Stand-in for GPUImageOverlayBlendFilter (jp.co.cyberagent.android:gpuimage): the Overlay blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageOverlayBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageOverlayBlendFilter() {
        super();
    }
}
