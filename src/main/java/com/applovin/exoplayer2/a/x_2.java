package com.applovin.exoplayer2.a;

import com.google.android.ump.FormError;

import consent.ConsentManager;

/**
 * a picks the callback; b and c are the values it acts on.
 */
public final class x_2 implements ConsentManager.OnConsentGatheringCompleteListener, app.album.ItemClickSupport.OnItemClickListener {
    public final int a;
    public final Object b;
    public final Object c;

    public x_2(Object obj, int i, Object obj2) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
    }

    /**
     * Mode 2: once consent gathering ends, with or without an error, the ads start if the stored
     * consent allows requesting them.
     */
    @Override
    public final void onConsentGatheringComplete(FormError error) {
        q0_2 delayedInit = (q0_2) b;
        ConsentManager consentManager = (ConsentManager) c;
        if (consentManager.consentInformation.canRequestAds()) {
            delayedInit.a();
        }
    }

    /**
     * Mode 4: a gallery image was tapped; it opens on the share screen, marked as coming from the
     * gallery.
     */
    @Override
    public final void onItemClicked(int position) {
        com.alrotix.zalvinix.photoeditor.screen.GalleryActivity activity = (com.alrotix.zalvinix.photoeditor.screen.GalleryActivity) b;
        app.ads.DelayedExecutor.execute(new com.alrotix.zalvinix.photoeditor.screen.GalleryShareCallback(activity, (java.util.ArrayList) c, position), 30000);
    }
}
