// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk): Maven Central serves it, but each served version (11.3.1 to
// 13.1.0) holds classes com.applovin.impl.sdk.a and com.applovin.impl.a(.a) that clash with the app's packages of those
// names, so it cannot compile beside the app. No ad ever loads, so the user's consent is not kept.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
