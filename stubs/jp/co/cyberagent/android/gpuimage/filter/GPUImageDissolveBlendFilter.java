// Stand-in for GPUImageDissolveBlendFilter (jp.co.cyberagent.android:gpuimage): the second input mixed over the image
// by the mix amount (half by default). No OpenGL ES here: the filter only keeps its input and mix.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageDissolveBlendFilter extends GPUImageMixBlendFilter {

    public GPUImageDissolveBlendFilter() {
        super(0.5f);
    }
}
