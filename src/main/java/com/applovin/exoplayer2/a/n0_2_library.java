// Library-only part of n0_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer, AppLovin debugger and Firebase Remote Config
// internals under obfuscated names, which no app code calls and which cannot compile against the
// real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.ak;
import com.applovin.exoplayer2.l.p;
import com.applovin.impl.sdk.n_2;
import com.applovin.mediation.MaxDebuggerAdUnitDetailActivity;

/**
 * Each callback method reads fields b and c and casts them to the types that callback needs. In
 * invoke, field a chooses between two casts of c.
 */
public final class n0_2 implements p.a_2, com.applovin.impl.sdk.utils.b_2.a_2, Continuation, ConsentInformation.OnConsentInfoUpdateSuccessListener, ia.e_2, ItemClickSupport.OnItemClickListener {

    @Override
    public final void invoke(Object obj) {
        Object object = c;
        Object object2 = b;
        // When a is 0, c is passed as ak. Every other value of a sends c down the String branch.
        switch (a) {
            case 0:
                a_2.g0((b_2.a_2) object2, (ak) object, (b_2) obj);
                return;
            default:
                a_2.F((b_2.a_2) object2, (String) object, (b_2) obj);
                return;
        }
    }

    @Override
    public final void onActivityCreated(Activity activity) {
        // The two stored objects and the newly created activity go to a static helper.
        com.applovin.impl.mediation.debugger.ui.a.d_2.c((com.applovin.impl.mediation.debugger.b.a.a_2) this.b, (n_2) this.c, (MaxDebuggerAdUnitDetailActivity) activity);
    }

    @Override
    public final Object then(Task task) {
        com.google.firebase.remoteconfig.internal.a_2 handler = (com.google.firebase.remoteconfig.internal.a_2) this.b;
        Date date = (Date) this.c;
        int[] durations = com.google.firebase.remoteconfig.internal.a_2.j;
        // On success, status -1 and the time from the Date in c are written in one edit, so the
        // two values change together.
        if (task.isSuccessful()) {
            com.google.firebase.remoteconfig.internal.b_2 metadata = handler.g;
            // Each write holds the lock in field b of the metadata object, so it never interleaves
            // with other writers that use the same lock.
            synchronized (metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", date.getTime()).apply();
            }
        } else {
            Exception exception = task.getException();
            if (exception != null) {
                // A failure caused by t9.g_2 records status 2, and any other exception records
                // status 1. A failed task with a null exception leaves the stored status as it
                // was.
                if (exception instanceof t9.g_2) {
                    com.google.firebase.remoteconfig.internal.b_2 metadata2 = handler.g;
                    synchronized (metadata2.b) {
                        metadata2.a.edit().putInt("last_fetch_status", 2).apply();
                    }
                } else {
                    com.google.firebase.remoteconfig.internal.b_2 metadata3 = handler.g;
                    synchronized (metadata3.b) {
                        metadata3.a.edit().putInt("last_fetch_status", 1).apply();
                    }
                }
            }
        }
        // The same task is returned, so code after this continuation sees the original result or
        // failure.
        return task;
    }
}
