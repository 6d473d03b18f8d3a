// Stand-in for Google's User Messaging Platform (UMP) SDK, which no registry serves: the consent form and its dismiss listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
