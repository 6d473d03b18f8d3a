// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package source;

import android.graphics.Bitmap;

import effect.GlitchRenderer;

/** A render builder whose source is a bitmap. */
public class BitmapSourceBuilder extends GlitchRenderer.Builder {
    public BitmapSourceBuilder(Bitmap bitmap) {
        super(bitmap);
    }
}
