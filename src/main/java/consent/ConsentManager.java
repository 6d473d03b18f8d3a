package consent;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/**
 * The app's one holder of the UMP consent information; the home screen creates it once and asks it
 * whether ads may be requested.
 */
public final class ConsentManager {
    public static volatile ConsentManager instance;
    /**
     * Lock for creating the shared instance.
     */
    public static final Object Companion = new Object();

    public final ConsentInformation consentInformation;

    public ConsentManager(Context context) {
        this.consentInformation = UserMessagingPlatform.getConsentInformation(context);
    }

    /**
     * Told once consent gathering ends, with the form error or null.
     */
    public interface OnConsentGatheringCompleteListener {
        void onConsentGatheringComplete(FormError error);
    }
}
