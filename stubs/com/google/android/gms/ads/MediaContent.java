// Stand-in for Google Mobile Ads (play-services-ads), which cannot serve ads here: no ad ever loads.
// The media of a native ad.
package com.google.android.gms.ads;

public interface MediaContent {
    float getAspectRatio();
}
