/*
 * Applies a big-picture style to the Notification.Builder held by a w_2 builder, and c() returns
 * the style's fixed name. b() sets the picture from IconCompat b and, when d is set, the large
 * icon from c. On API 31 and up it passes two more values through the nested c_2 helpers, which
 * forward to o_2, p and n_2.
 */
package c0;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class m_2 extends s_2 {
    public IconCompat b;
    public IconCompat c;
    public boolean d;

    public static final class a_2 {
        public static void a(Notification.BigPictureStyle bigPictureStyle, Bitmap bitmap) {
            bigPictureStyle.bigLargeIcon(bitmap);
        }
    }

    public static final class b_2 {
        public static void a(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            bigPictureStyle.bigLargeIcon(icon);
        }
    }

    public static final class c_2 {
        public static void a(Notification.BigPictureStyle bigPictureStyle, Icon icon) {
            o_2.b(bigPictureStyle, icon);
        }

        public static void b(Notification.BigPictureStyle bigPictureStyle, CharSequence charSequence) {
            p.b(bigPictureStyle, charSequence);
        }

        public static void c(Notification.BigPictureStyle bigPictureStyle, boolean visible) {
            n_2.e(bigPictureStyle, visible);
        }
    }

    @Override
    public final void b(w_2 builder) {
        int sdkInt = Build.VERSION.SDK_INT;
        Notification.BigPictureStyle bigPictureStyle = new Notification.BigPictureStyle(builder.b).setBigContentTitle(null);
        IconCompat pictureIcon = this.b;
        Context context = builder.a;
        if (pictureIcon != null) {
            // API 31 and up pass the picture as a platform Icon. Earlier versions accept only an
            // icon whose type resolves to 1; any other type leaves the style without a picture.
            if (sdkInt >= 31) {
                c_2.a(bigPictureStyle, IconCompat.a_2.f(pictureIcon, context));
            } else {
                int type = pictureIcon.a;
                if (type == -1) {
                    type = IconCompat.a_2.c(pictureIcon.b);
                }
                if (type == 1) {
                    IconCompat bitmapIcon = this.b;
                    int bitmapType = bitmapIcon.a;
                    Bitmap bitmap = null;
                    // Type -1 yields the data only if it is a Bitmap, else null. Type 1 casts the
                    // data directly, type 5 converts it through IconCompat.a with true, and any
                    // other type throws IllegalStateException.
                    if (bitmapType == -1) {
                        Object data = bitmapIcon.b;
                        if (data instanceof Bitmap) {
                            bitmap = (Bitmap) data;
                        }
                    } else if (bitmapType == 1) {
                        bitmap = (Bitmap) bitmapIcon.b;
                    } else if (bitmapType != 5) {
                        throw new IllegalStateException("called getBitmap() on ".concat(bitmapIcon.toString()));
                    } else {
                        bitmap = IconCompat.a((Bitmap) bitmapIcon.b, true);
                    }
                    bigPictureStyle = bigPictureStyle.bigPicture(bitmap);
                }
            }
        }
        // With d set, a null c is passed as null through the Bitmap overload of bigLargeIcon, and
        // a non-null c is converted to a platform Icon first.
        if (this.d) {
            IconCompat largeIcon = this.c;
            if (largeIcon == null) {
                a_2.a(bigPictureStyle, null);
            } else {
                b_2.a(bigPictureStyle, IconCompat.a_2.f(largeIcon, context));
            }
        }
        if (sdkInt >= 31) {
            c_2.c(bigPictureStyle, false);
            c_2.b(bigPictureStyle, null);
        }
    }

    @Override
    public final String c() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
