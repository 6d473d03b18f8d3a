package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import util.AdsInitCallback;

/**
 * Passes the end of the Mobile Ads start-up on to the home screen's callback.
 */
public final class AdsInitListener implements OnInitializationCompleteListener {
    public final AdsInitCallback callback;

    public AdsInitListener(AdsInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        callback.onInitialized();
    }
}
