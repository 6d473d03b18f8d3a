package model;

/**
 * A crop or frame ratio: its label and its width to height parts (4 and 5 for 4:5).
 */
public final class AspectRatio {
    public final String label;
    public final int width;
    public final int height;

    public AspectRatio(String label, int width, int height) {
        this.label = label;
        this.width = width;
        this.height = height;
    }
}
