// Stand-in for GPUImageDifferenceBlendFilter (jp.co.cyberagent.android:gpuimage): the Difference blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDifferenceBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageDifferenceBlendFilter() {
        super();
    }
}
