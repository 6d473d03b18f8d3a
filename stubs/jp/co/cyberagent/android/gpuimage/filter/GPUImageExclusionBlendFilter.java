// Stand-in for GPUImageExclusionBlendFilter (jp.co.cyberagent.android:gpuimage): the Exclusion blend of the second input over
// the image. No OpenGL ES here: the filter only keeps its second input (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageExclusionBlendFilter extends GPUImageTwoInputFilter {

    public GPUImageExclusionBlendFilter() {
        super();
    }
}
