// Library-only part of q0_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): bundled ExoPlayer internals, and the Google Mobile Ads start-up
// that a() had inlined (MobileAds.initialize and setAppMuted, which it now calls) under obfuscated
// names, which no app code calls and which cannot compile against the real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.exoplayer2.am;
import com.applovin.exoplayer2.l.p;
import com.google.android.gms.internal.ads.b40;
import com.google.android.gms.internal.ads.gl;
import com.google.android.gms.internal.ads.qm;
import com.google.android.gms.internal.ads.su;
import com.google.android.gms.internal.ads.v30;

import f5.p2_2;
import f5.q2_2;
import f5.r2_2;
import f5.s2_2;

/**
 * Only the listener callback and the start-up method a() are implemented here. Fields a, b and c
 * select and supply the arguments.
 */
public final class q0_2 implements p.a_2 {

    @Override // com.applovin.exoplayer2.l.p.a_2
    public final void invoke(Object listener) {
        // When a is 0, c is cast to e_2. Any other value casts c to am. The listener is always
        // passed last.
        switch (this.a) {
            case 0:
                a_2.H((b_2.a_2) this.b, (com.applovin.exoplayer2.c.e_2) this.c, (b_2) listener);
                return;
            default:
                a_2.k((b_2.a_2) this.b, (am) this.c, (b_2) listener);
                return;
        }
    }

    // MobileAds.initialize(applicationContext, initListener) and MobileAds.setAppMuted(false), as inlined in a()
    public final void a() {
                    s2_2 settings = s2_2.c();
                    // The labelled block lets the break statements skip the start-up work once the
                    // listener has been queued or called back. The mute step after the block still
                    // runs in either case.
                    initialize:
                    {
                        synchronized (settings.a) {
                            // While flag c is set, start-up is already running, so the listener
                            // only joins list b. Flag d means start-up has finished, so the
                            // listener is called at once with the current status.
                            if (settings.c) {
                                settings.b.add(initListener);
                                break initialize;
                            }
                            if (settings.d) {
                                initListener.onInitializationComplete(settings.b());
                                break initialize;
                            }
                            // Setting c and queuing the listener while still holding lock a makes
                            // any concurrent caller take the queue-only path above instead of
                            // starting up a second time.
                            settings.c = true;
                            settings.b.add(initListener);
                        }
                        // Start-up runs under lock e, not lock a, so other callers can still check
                        // the flags while it is in progress.
                        synchronized (settings.e) {
                            try {
                                settings.a(applicationContext);
                                settings.f.Q0(new r2_2(settings));
                                settings.f.n2(new su());
                            } catch (RemoteException e) {
                                b40.h("MobileAdsSettingManager initialization failed", e);
                            }
                            gl.a(applicationContext);
                            // Each background path needs its own qm switch and the gl.y9 setting.
                            // The v30.a executor is tried first, then v30.b. If neither applies,
                            // settings.e runs synchronously on the calling thread.
                            if ((Boolean) qm.a.d() && (Boolean) f5.r_2.d.c.a(gl.y9)) {
                                b40.b("Initializing on bg thread");
                                v30.a.execute(new p2_2(settings, applicationContext));
                            } else if ((Boolean) qm.b.d() && (Boolean) f5.r_2.d.c.a(gl.y9)) {
                                v30.b.execute(new q2_2(settings, applicationContext));
                            } else {
                                b40.b("Initializing on calling thread");
                                settings.e(applicationContext);
                            }
                        }
                    }
                    s2_2 muteSettings = s2_2.c();
                    synchronized (muteSettings.e) {
                        // Per its message, this check requires that field f was set up by the
                        // initialization above before the mute state can be written.
                        x5.l_2.k(muteSettings.f != null,
                                "MobileAds.initialize() must be called prior to setting app muted state.");
                        try {
                            // A RemoteException while writing the mute state is logged and not
                            // rethrown, so a() still returns normally.
                            muteSettings.f.k4(false);
                        } catch (RemoteException e) {
                            b40.e("Unable to set app mute state.", e);
                        }
                    }
    }
}
