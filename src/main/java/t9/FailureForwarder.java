/*
 * Bridges the consent SDK's update-failure callback to the gathering listener, so a failed update
 * finishes gathering and passes the FormError on unchanged.
 */
package t9;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.ConsentManager;

/**
 * A failed consent information update also ends consent gathering, with its error.
 */
public final class FailureForwarder implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentManager.OnConsentGatheringCompleteListener listener;

    public FailureForwarder(ConsentManager.OnConsentGatheringCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError error) {
        listener.onConsentGatheringComplete(error);
    }
}
