/*
 * Activity base that owns a lifecycle registry, returned by x(), and routes key events through
 * o0.f before normal dispatch.
 */
package c0;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

public class j extends Activity implements androidx.lifecycle.k_2, o0.f.a_2 {
    public final androidx.lifecycle.l_2 a;

    public j() {
        new r.i_2<>();
        a = new androidx.lifecycle.l_2(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            // A true result from o0.f.a on the decor view consumes the event. Otherwise o0.f.b
            // gets this activity as callback, and its h() calls super.dispatchKeyEvent directly,
            // so dispatch does not loop back into this override.
            if (o0.f.a(decorView, event)) return true;
        }
        return o0.f.b(this, decorView, this, event);
    }

    @Override
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            if (o0.f.a(decorView, event)) {
                return true;
            }
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    @Override
    public final boolean h(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int fragmentCode = androidx.lifecycle.x_2.b;
        androidx.lifecycle.x_2.b_2.b(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        androidx.lifecycle.l_2 registry = this.a;
        registry.getClass();

        registry.e("markState");
        registry.h();
        super.onSaveInstanceState(outState);
    }

    @Override
    public androidx.lifecycle.l_2 x() {
        return this.a;
    }
}
