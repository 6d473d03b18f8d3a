/*
 * Receives the drip fetch result for DripFragment: both outcomes clear its loading state, and a
 * non-null success response is cached and then applied.
 */
package zalvinix;

import com.mediamakerapp.libs.resource.api.models.drip.DripResponse;
import com.mediamakerapp.libs.resource.api.models.drip.GetDripListener;

public final class DripFetchListener implements GetDripListener {

    public final DripFragment fragment;

    public DripFetchListener(DripFragment inst) {
        fragment = inst;
    }

    @Override
    public void onError(String str) {
        fragment.setLoading(false);
    }

    @Override
    public void onSuccess(DripResponse dripResponse) {
        // Loading ends first, so a null response returns with it cleared.
        fragment.setLoading(false);
        if (dripResponse == null) return;
        // The response is stored as JSON under "key_Drip" before it is applied, so the cache is
        // written even if applyDripResponse throws.
        fragment.preferenceStore.putString("key_Drip", new com.google.gson.Gson().toJson(dripResponse, DripResponse.class));
        fragment.applyDripResponse(dripResponse);
    }
}
