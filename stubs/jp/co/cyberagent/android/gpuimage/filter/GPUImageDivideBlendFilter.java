// Stand-in for GPUImageDivideBlendFilter (jp.co.cyberagent.android:gpuimage): the Divide blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDivideBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageDivideBlendFilter() {
        super();
    }
}
