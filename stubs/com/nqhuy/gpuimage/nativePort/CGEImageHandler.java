// Stand-in for the native/OpenGL ES renderer com.nqhuy.gpuimage (the filter handler), which cannot run here:
// Robolectric has no OpenGL ES. It keeps the filter config and intensity it is given; the result is a copy of
// the input bitmap.
package com.nqhuy.gpuimage.nativePort;

import android.graphics.Bitmap;

public class CGEImageHandler {
    private Bitmap source;
    private String filterConfig = "";
    private float filterIntensity = 1.0f;

    public boolean initWithBitmap(Bitmap bitmap) {
        source = bitmap;
        return bitmap != null;
    }

    public void setFilterWithConfig(String config) {
        filterConfig = config;
    }

    public void setFilterIntensity(float intensity) {
        filterIntensity = intensity;
    }

    public void processFilters() {
    }

    public Bitmap getResultBitmap() {
        if (source == null || source.isRecycled()) {
            return null;
        }
        return source.copy(Bitmap.Config.ARGB_8888, true);
    }
}
