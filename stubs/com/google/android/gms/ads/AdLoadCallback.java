// Stand-in for Google Mobile Ads (play-services-ads), which cannot serve ads here: no ad ever loads.
// The outcome of a full-screen ad load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
