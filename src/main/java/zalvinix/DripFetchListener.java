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
        // A null response returns early and leaves the loading state on.
        if (dripResponse == null) return;
        fragment.setLoading(false);
        // Caches the serialized response under "key_Drip" before applying it.
        fragment.preferenceStore.putString("key_Drip", new com.google.gson.Gson().toJson(dripResponse, DripResponse.class));
        fragment.applyDripResponse(dripResponse);
    }
}
