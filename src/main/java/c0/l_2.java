/*
 * Holds an icon, a title and a PendingIntent with fixed settings. The constructor always uses the
 * same drawable resource, an empty Bundle, a null c and fixed flag values.
 */
package c0;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.applovin.sdk.R;

public final class l_2 {
    public boolean e;
    public IconCompat b;
    @Deprecated
    public int h;
    public final CharSequence i;
    public final PendingIntent j;
    public final Bundle a;
    public final f0_2[] c;
    public final boolean d;
    public final int f;
    public final boolean g;
    public final boolean k;

    public l_2(String title, PendingIntent pendingIntent) {
        IconCompat iconCompat = IconCompat.b("", R.drawable.common_full_open_on_phone);
        Bundle bundle = new Bundle();
        this.e = true;
        this.b = iconCompat;
        int type = iconCompat.a;
        // A type of -1 is resolved through IconCompat.a_2.c on the icon's data. h is set from
        // iconCompat.c() only when the resolved type is 2; otherwise it stays 0.
        if (type == -1) {
            type = IconCompat.a_2.c(iconCompat.b);
        }
        if (type == 2) {
            this.h = iconCompat.c();
        }
        this.i = r_2.b(title);
        this.j = pendingIntent;
        this.a = bundle;
        this.c = null;
        this.d = true;
        this.f = 0;
        this.e = true;
        this.g = false;
        this.k = false;
    }
}
