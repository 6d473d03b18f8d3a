// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package effect;

import android.graphics.Bitmap;

import java.util.ArrayList;

import com.alrotix.zalvinix.photoeditor.function.ezfilter.core.environment.SurfaceFitView;
import filter.GlitchFilter;
import mode.FilterMode;
import pipeline.RenderPipeline;
import rendering.Renderer;

/** A render of one bitmap through a list of glitch filters. */
public class GlitchRenderer extends Renderer {
    public static FilterMode defaultMode = FilterMode.NORMAL;

    public GlitchRenderer(RenderPipeline pipeline) {
        super(pipeline);
    }

    /** Collects the source and its filters, then starts the render into a view. */
    public static class Builder {
        public final Bitmap bitmap;
        public final ArrayList<GlitchFilter> filters = new ArrayList<>();

        public Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Renderer build(SurfaceFitView view) {
            RenderPipeline pipeline = view.getRenderPipeline();
            pipeline.setInput(bitmap);
            pipeline.setFilters(filters);
            view.previewSize.setContentSize(bitmap.getWidth(), bitmap.getHeight());
            view.requestLayout();
            view.requestRender();
            return new GlitchRenderer(pipeline);
        }
    }
}
