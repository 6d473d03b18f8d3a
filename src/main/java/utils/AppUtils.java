package utils;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The text tool's fonts: their file names under assets/fonts, and setting one on a view.
 */
public final class AppUtils {
    private AppUtils() {
    }

    /**
     * The font files offered in the text tool, in grid order; montserrat.ttf is the default.
     */
    public static ArrayList<String> getFonts() {
        return new ArrayList<>(Arrays.asList("montserrat.ttf", "serif.ttf", "serif_italic.ttf", "mono.ttf"));
    }

    /**
     * Sets the font assets/fonts/fontName on the view; the default font when it is missing.
     */
    public static void applyFont(Context context, TextView textView, String fontName) {
        textView.setTypeface(fontName != null ? getTypeface(context, fontName) : Typeface.DEFAULT);
    }

    /** The font assets/fonts/fontName; the default font when it is missing. */
    public static Typeface getTypeface(Context context, String fontName) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        } catch (RuntimeException e) {
            return Typeface.DEFAULT;
        }
    }
}
