/*
 * Holds one sketch entry: the drawable resource id that SketchAdapter loads into its thumbnail,
 * and a flag that shows the side line when set.
 */
package app.sketch;

public final class SketchItem {
    public boolean selected;
    public final int imageResId;

    public SketchItem(boolean selected, int imageResId) {
        this.selected = false;
        this.selected = selected;
        this.imageResId = imageResId;
    }

    public final boolean getSelected() {
        return selected;
    }

    public final int getImageResId() {
        return imageResId;
    }


}
