// Stand-in for Google's User Messaging Platform (UMP) SDK, which no registry serves. Here no consent
// is required: an update request succeeds at once (on the main looper) and ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class ConsentInformation {
    public static final int CONSENT_STATUS_UNKNOWN = 0;
    public static final int CONSENT_STATUS_NOT_REQUIRED = 1;
    public static final int CONSENT_STATUS_REQUIRED = 2;
    public static final int CONSENT_STATUS_OBTAINED = 3;

    private int consentStatus = CONSENT_STATUS_UNKNOWN;

    ConsentInformation() {
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                                         final OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        consentStatus = CONSENT_STATUS_NOT_REQUIRED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    public boolean canRequestAds() {
        return consentStatus == CONSENT_STATUS_NOT_REQUIRED || consentStatus == CONSENT_STATUS_OBTAINED;
    }

    public void reset() {
        consentStatus = CONSENT_STATUS_UNKNOWN;
    }
}
