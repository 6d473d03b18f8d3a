package androidx.lifecycle;

/**
 * Screen size in pixels, stored by PhotoEditorActivityNew.onCreate and read by the tools that size
 * their grids and ratios from it.
 */
public final class j0_2 {
    /** Screen width in pixels. */
    public static int b;
    /** Screen height in pixels. */
    public static int c;
}
