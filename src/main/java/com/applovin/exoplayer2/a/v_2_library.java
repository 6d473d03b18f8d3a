// Library-only part of v_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer internals, and the Firebase Remote Config read
// that onComplete had inlined (it now calls getLong) under obfuscated names, which no app code
// calls and which cannot compile against the real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.l.p;

public final class v_2 implements p.a_2, OnCompleteListener, ia.e_2 {

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object listener) {
        a_2.y((b_2.a_2) this.a, (Exception) this.b, (b_2) listener);
    }

    // Remote Config getLong("version_photo_beauty_mobi"), as inlined in onComplete
    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        t9.d_2 remoteConfig = (t9.d_2) this.a;
        if (task.isSuccessful()) {
            u9.g_2 handler = remoteConfig.g;
            u9.c_2 primaryCache = handler.c;
            u9.d_2 primaryConfig = u9.g_2.b(primaryCache);
            Long fallbackValue = null;
            Long primaryValue;
            if (primaryConfig != null) {
                try {
                    primaryValue = primaryConfig.b.getLong("version_photo_beauty_mobi");
                } catch (JSONException e) {
                    primaryValue = null;
                }
            } else {
                primaryValue = null;
            }
            long version;
            if (primaryValue != null) {
                // Only a value found in the primary store is passed to handler.a; fallback values
                // are not.
                handler.a(u9.g_2.b(primaryCache), "version_photo_beauty_mobi");
                version = primaryValue;
            } else {
                // Falls back to the second store, then to 0
                u9.d_2 fallbackConfig = u9.g_2.b(handler.d);
                if (fallbackConfig != null) {
                    try {
                        fallbackValue = fallbackConfig.b.getLong("version_photo_beauty_mobi");
                    } catch (JSONException e) {
                    }
                }
                if (fallbackValue != null) {
                    version = fallbackValue;
                } else {
                    Log.w("FirebaseRemoteConfig",
                            String.format("No value of type '%s' exists for parameter key '%s'.", "Long",
                            "version_photo_beauty_mobi"));
                    version = 0L;
                }
            }
        }
    }
}
