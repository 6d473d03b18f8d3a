// Stand-in for Google Mobile Ads (play-services-ads), which cannot serve ads here: no ad ever loads.
// The outcome of an interstitial load.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.AdLoadCallback;

public abstract class InterstitialAdLoadCallback extends AdLoadCallback<InterstitialAd> {
}
