package zalvinix;

import com.mediamakerapp.libs.resource.api.models.effect.EffectDataResponse;
import com.mediamakerapp.libs.resource.api.models.effect.GetFilterListener;
import com.alrotix.zalvinix.photoeditor.R;
import toast.ToastUtils;

/** Loads downloaded overlay resources after the server fetch finishes. */
public final class OverlayFetchListener implements GetFilterListener {
    public final OverlayFragment owner;

    /** Stores the owner that receives the remote overlay data. */
    public OverlayFetchListener(OverlayFragment overlayFragment) {
        this.owner = overlayFragment;
    }

    /** Caches the fetched overlay list and populates the picker when the data arrives. */
    @Override
    public final void onSuccess(EffectDataResponse response) {
        // A null response clears the loading state and is otherwise ignored.
        if (response == null) {
            owner.setLoading(false);
            return;
        }
        // The response is cached before the list is shown.
        owner.cacheStore.putString("key_Overlay", new com.google.gson.Gson().toJson(response, EffectDataResponse.class));
        OverlayFragment overlayFragment = owner;
        // The styles are filled in before loading is cleared, so the list is ready when the
        // spinner goes.
        overlayFragment.populateStyles(response);
        overlayFragment.setLoading(false);
    }

    /** Shows a connection error toast when the overlay fetch fails. */
    @Override
    public final void onError(String str) {
        OverlayFragment overlayFragment = owner;
        ToastUtils.showToast(overlayFragment.activity, overlayFragment.activity.getResources().getString(R.string.can_not_connect_internet));
        // Unlike the filter fetch, a failure leaves the panel open.
        overlayFragment.setLoading(false);
    }
}
