// Stand-in for the AppLovin SDK, which no registry serves: no ad ever loads, so the user's consent is not kept.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinPrivacySettings {
    private AppLovinPrivacySettings() {
    }

    public static void setHasUserConsent(boolean consent, Context context) {
    }
}
