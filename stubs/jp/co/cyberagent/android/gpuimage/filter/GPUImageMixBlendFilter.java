// Stand-in for GPUImageMixBlendFilter (jp.co.cyberagent.android:gpuimage): a two-input blend with a mix amount,
// kept and readable (no OpenGL ES here, nothing is drawn).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMixBlendFilter extends GPUImageTwoInputFilter {

    private float mix;

    public GPUImageMixBlendFilter(float mix) {
        super();
        this.mix = mix;
    }

    public float getMix() {
        return mix;
    }
}
