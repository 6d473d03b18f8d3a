/*
 * Holds one list entry's icon and title. AdjustTouchListener reads the title for the panel
 * heading.
 */
package app.adjust;

import android.graphics.drawable.Drawable;

public final class ItemData {
    public final Drawable icon;
    public final String title;

    public ItemData(Drawable icon, String title) {
        this.icon = icon;
        this.title = title;
    }
}
