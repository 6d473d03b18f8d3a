// Stand-in for Google Mobile Ads (play-services-ads), which cannot serve ads here: no ad ever loads.
// The state of the SDK after initialisation (no adapters here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
