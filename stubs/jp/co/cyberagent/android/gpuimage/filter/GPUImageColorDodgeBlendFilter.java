// Stand-in for GPUImageColorDodgeBlendFilter (jp.co.cyberagent.android:gpuimage): the ColorDodge blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorDodgeBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageColorDodgeBlendFilter() {
        super();
    }
}
