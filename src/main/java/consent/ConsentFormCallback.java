package consent;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Ends consent gathering when the consent form is dismissed (or was not needed).
 */
public final class ConsentFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentManager.OnConsentGatheringCompleteListener listener;

    public ConsentFormCallback(ConsentManager.OnConsentGatheringCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        listener.onConsentGatheringComplete(error);
    }
}
