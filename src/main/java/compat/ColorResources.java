package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Colours, drawables and permission states read through ContextCompat.
 */
public final class ColorResources {
    private ColorResources() {
    }

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /** The colour lookup as some screens name it. */
    public static final class ColorCompat {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    /** The colour lookup as the adapters name it. */
    public static final class Impl {
        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }

    /** The drawable lookup as the text screen names it. */
    public static final class DrawableLoader {
        public static Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
