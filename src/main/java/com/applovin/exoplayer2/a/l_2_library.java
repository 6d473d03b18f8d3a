// Library-only part of l_2.java, moved here verbatim and kept out of the build (pom.xml left.out,
// README "Left out of the build"): the run() cases that nobody constructs and that call bundled
// ExoPlayer, AppLovin and Firebase Messaging internals (cases 0-7 and 9) under obfuscated names,
// which no app code calls and which cannot compile against the real libraries.
package com.applovin.exoplayer2.a;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.impl.adview.activity.b.f;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * A Runnable whose run() picks its action from field a and passes field b as that action's
 * argument, so the two fields must be set as a matching pair.
 */
public final class l_2 implements Runnable {

    @Override
    public final void run() {
        int i = a;
        Object object = b;
        // Each case casts b to its own type, so a value of a that does not match the object in b
        // throws ClassCastException. Any value with no case, such as 8, falls out of the switch
        // and does nothing.
        switch (i) {
            case 0:
                a_2.o((a_2) object);
                return;
            case 1:
                com.applovin.impl.adview.activity.b.e_2.p((com.applovin.impl.adview.activity.b.e_2) object);
                return;
            case 2:
                f.q((f) object);
                return;
            case 3:
                com.applovin.impl.adview.b_2.v((WebView) object);
                return;
            case 4:
                MessagingServiceImpl.b((AppLovinCommunicatorMessage) object);
                return;
            case 5:
                ((com.applovin.impl.mediation.debugger.ui.b.b_2) object).notifyDataSetChanged();
                return;
            case 6:
                com.applovin.impl.sdk.a.b_2.c((com.applovin.impl.sdk.a.b_2) object);
                return;
            case 7:
                com.applovin.impl.sdk.a.g_2.m((com.applovin.impl.sdk.a.g_2) object);
                return;
            case 9:
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) object;
                Context context = firebaseMessaging.d;
                // getApplicationContext() can return null, in which case the original context is
                // used to read the preferences.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext == null) {
                    applicationContext = context;
                }
                // Once the private preference "proxy_notification_initialized" is true, the whole
                // branch is skipped. Until then, every run repeats the manifest lookup and the
                // API-level check.
                if (!applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                    boolean booleanValue;
                    try {
                        Context applicationContext2 = context.getApplicationContext();
                        PackageManager packageManager = applicationContext2.getPackageManager();
                        if (packageManager == null) {
                            // A null PackageManager is turned into NameNotFoundException, so it
                            // ends up in the same catch as a package that cannot be found.
                            throw new PackageManager.NameNotFoundException();
                        }
                        // Flag 128 requests the metaData bundle that the next check reads.
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128);
                        // The manifest value is used only when the bundle exists and contains the
                        // key. A missing bundle or key, or a failed lookup, leaves booleanValue at
                        // true.
                        if (!(applicationInfo == null || applicationInfo.metaData == null || !applicationInfo.metaData.containsKey("firebase_messaging_notification_delegation_enabled"))) {
                            booleanValue = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                        } else {
                            booleanValue = true;
                        }
                    } catch (PackageManager.NameNotFoundException e1) {
                        booleanValue = true;
                    }
                    // Below API level 29, setup is turned off whatever the manifest says.
                    if (Build.VERSION.SDK_INT < 29) {
                        isSetupNeeded = false;
                    }
                    if (isSetupNeeded) {
                        // The q9.s_2 runnable receives the context, the manifest flag and a fresh
                        // completion source, and runs on the current thread. The Task it yields is
                        // fetched but not kept.
                        TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                        new q9.s_2(context, booleanValue, taskCompletionSource).run();
                        taskCompletionSource.getTask();
                        return;
                    }
                    // When no setup is done, an already completed Task with a null result is
                    // created and dropped.
                    Tasks.forResult(null);
                    return;
                }
                return;
        }
    }
}
