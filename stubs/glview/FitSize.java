// Stand-in for the OpenGL ES render pipeline behind the glitch tool (an EZFilter-like GL library): Robolectric has
// no OpenGL ES, so nothing is rendered on the GPU; the view shows the input bitmap and hands it back unchanged.
package glview;

/** The largest size with the content's aspect ratio that fits the space offered. */
public final class FitSize {
    public int width;
    public int height;
    public int contentWidth;
    public int contentHeight;

    public void setContentSize(int contentWidth, int contentHeight) {
        this.contentWidth = contentWidth;
        this.contentHeight = contentHeight;
    }

    public void calculate(int availableWidth, int availableHeight) {
        if (contentWidth <= 0 || contentHeight <= 0 || availableWidth <= 0 || availableHeight <= 0) {
            width = availableWidth;
            height = availableHeight;
            return;
        }
        float scale = Math.min((float) availableWidth / contentWidth, (float) availableHeight / contentHeight);
        width = Math.round(contentWidth * scale);
        height = Math.round(contentHeight * scale);
    }
}
