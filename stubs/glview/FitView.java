// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package glview;

import pipeline.RenderPipeline;

/** A view that draws what its render pipeline outputs. */
public interface FitView {
    RenderPipeline getRenderPipeline();
}
