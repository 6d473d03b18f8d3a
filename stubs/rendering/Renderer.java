// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package rendering;

import android.graphics.Bitmap;

import pipeline.RenderPipeline;

/** A running render of a source into a view; release() stops it. */
public class Renderer {
    public RenderPipeline pipeline;

    public Renderer() {
    }

    public Renderer(RenderPipeline pipeline) {
        this.pipeline = pipeline;
    }

    /** The frame last rendered, read back into a new bitmap at the source's size; null when nothing is rendered. */
    public Bitmap capture() {
        Bitmap frame = pipeline == null ? null : pipeline.render();
        return frame == null ? null : frame.copy(Bitmap.Config.ARGB_8888, false);
    }

    public void release() {
        if (pipeline != null) {
            pipeline.release();
        }
    }
}
