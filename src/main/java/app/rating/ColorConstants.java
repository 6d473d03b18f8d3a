package app.rating;

/**
 * Values the colour lists read before binding a row. Nothing writes them, so they stay 0, and the
 * lists do not use what they read.
 */
public final class ColorConstants {
    public static int value;
    public static int current;
    public static int lockMode;

    private ColorConstants() {
    }
}
