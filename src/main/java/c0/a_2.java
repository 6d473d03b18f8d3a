/*
 * Runnable that dispatches on mode a to one of eleven actions on the object b. Mode 0 recreates an
 * Activity, and mode 1 unregisters an observer and updates per-table counts. Modes 2 to 9 each
 * hand b to a static method of its own class, and any other mode runs a settle step for a
 * SideSheetBehavior callback. The constructor takes the target first and the mode second.
 */
package c0;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;

import com.applovin.impl.sdk.af_2;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public final class a_2 implements Runnable {
    public final int a;
    public final Object b;

    public a_2(Object target, int mode) {
        a = mode;
        b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0 -> {
                Activity act = (Activity) this.b;
                if (act.isFinishing()) break;
                // Recreates through reflection where possible, otherwise falls back to Activity.recreate().
                boolean recreated = false;
                int sdkInt = Build.VERSION.SDK_INT;
                Class<?> recreatorClass = f.a;
                // On API 28 and up, the reflective attempt is skipped entirely.
                if (sdkInt >= 28) {
                    act.recreate();
                    recreated = true;
                } else {
                    boolean isApi26Or27 = sdkInt == 26 || sdkInt == 27;
                    Method recreateMethod = f.f_3;
                    attempt:
                    if (!(isApi26Or27 && recreateMethod == null) && !(f.e == null && f.d == null)) {
                        try {
                            Object thread = f.c.get(act);
                            if (thread == null) break attempt;
                            Object token = f.b.get(act);
                            if (token == null) break attempt;
                            Application app = act.getApplication();
                            f.a_2 callbacks = new f.a_2(act);
                            // Each registration is followed by a posted d_2 task carrying the same
                            // app and callbacks, because that post sits in finally and runs even
                            // when the invocation throws.
                            app.registerActivityLifecycleCallbacks(callbacks);
                            Handler handler = f.g;
                            handler.post(new c_2(callbacks, thread));
                            try {
                                if (isApi26Or27) {
                                    // On API 26 and 27 the method is invoked on the token with the
                                    // thread and eight fixed arguments, instead of calling
                                    // recreate().
                                    recreateMethod.invoke(token, thread, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                                } else {
                                    act.recreate();
                                }
                            } finally {
                                handler.post(new d_2(app, callbacks));
                            }
                            recreated = true;
                        } catch (Throwable ignored) {
                        }
                    }
                }
                // Reached whenever reflective recreation did not complete, including after any
                // Throwable in the try block, so the activity is still recreated.
                if (!recreated) act.recreate();
            }

            case 1 -> {
                r1.n_2 client = (r1.n_2) this.b;
                se.g_2.f(client, "this$0");
                r1.k_2 invalidationTracker = client.b;
                r1.k_2.c_2 observer = client.e;
                // A null observer reaches se.g_2.l with its name and then throw null, which raises
                // a NullPointerException.
                if (observer == null) {
                    se.g_2.l("observer");
                    throw null;
                }
                invalidationTracker.getClass();
                r1.k_2.d_2 removed;
                // Removal happens under the lock on j. A null result means the observer was not
                // registered, and nothing else changes.
                synchronized (invalidationTracker.j) {
                    removed = invalidationTracker.j.i(observer);
                }
                if (removed != null) {
                    r1.k_2.b_2 shouldRefreshSet = invalidationTracker.i;
                    int[] tableIds = removed.b;
                    int[] uniqueTableIds = Arrays.copyOf(tableIds, tableIds.length);
                    shouldRefreshSet.getClass();
                    se.g_2.f(uniqueTableIds, "tableIds");
                    boolean processed;
                    synchronized (shouldRefreshSet) {
                        processed = false;
                        for (int tableId : uniqueTableIds) {
                            // Post-decrement compares the old count. For example, if a[3] is 1, it
                            // drops to 0 and sets d and processed; a count going from 2 to 1 is
                            // only decremented.
                            if (shouldRefreshSet.a[tableId]-- == 1L) {
                                shouldRefreshSet.d = true;
                                processed = true;
                            }
                        }
                        he.h_2 unit = he.h_2.a;
                    }
                    // The follow-up call on invalidationTracker runs only when at least one count
                    // reached zero and databaseImpl.l() returns true.
                    if (processed) {
                        r1.w_2 databaseImpl = invalidationTracker.a;
                        if (databaseImpl.l()) {
                            invalidationTracker.d(databaseImpl.g().O());
                        }
                    }
                }
            }

            case 2 -> androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.b);
            case 3 -> {
                InputStream stream = (InputStream) this.b;
                HashMap cache = t2.p.a;
                f3.h_2.b(stream);
            }
            case 4 -> com.applovin.impl.adview.activity.b.f.p((com.applovin.impl.adview.activity.b.f) this.b);
            case 5 -> com.applovin.impl.sdk.a.f.a((com.applovin.impl.sdk.a.f) this.b);
            case 6 -> com.applovin.impl.sdk.a.g_2.n((com.applovin.impl.sdk.a.g_2) this.b);
            case 7 -> af_2.a((com.applovin.impl.sdk.n_2) this.b);
            case 8 -> com.applovin.impl.sdk.e.f.a((com.applovin.impl.sdk.e.f) this.b);
            case 9 -> com.applovin.impl.sdk.utils.u_2.g((com.applovin.impl.sdk.utils.u_2.a_2) this.b);
            default -> {
                // Any mode outside 0 to 9 lands here, so b must be a SideSheetBehavior.c_2.
                SideSheetBehavior.c_2 callback = (SideSheetBehavior.c_2) this.b;
                callback.b = false;
                SideSheetBehavior behavior = callback.this$0;
                w0.c_2 dragHelper = behavior.i;
                // Clears b first. If the drag helper exists and g() returns true, the callback's
                // own a is called again with the stored value; otherwise behavior.s runs only when
                // behavior.h is 2.
                if (dragHelper != null && dragHelper.g()) {
                    callback.a(callback.a);
                } else if (behavior.h == 2) {
                    behavior.s(callback.a);
                }
            }
        }
    }
}
