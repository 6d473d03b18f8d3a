// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package input;

import android.graphics.Bitmap;

import com.alrotix.zalvinix.photoeditor.function.ezfilter.core.environment.SurfaceFitView;
import rendering.Renderer;
import source.BitmapSourceBuilder;

/** Renders a bitmap into a view with no filter. */
public class BitmapInput {
    public final Bitmap bitmap;

    public BitmapInput(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Renderer renderTo(SurfaceFitView view) {
        return new BitmapSourceBuilder(bitmap).build(view);
    }
}
