// Stand-in for GPUImageLookupFilter (jp.co.cyberagent.android:gpuimage): recolours the image through the colour table
// given as its second input. No OpenGL ES here: the filter only keeps the table (GPUImageTwoInputFilter).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {

    public GPUImageLookupFilter() {
        super();
    }
}
