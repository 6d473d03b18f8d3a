/*
 * Receives the sky style list from the remote resource service and converts it into ResourceModel
 * categories. It stores them as JSON through the fragment's LoadingHelper under key_Sky, then
 * builds the fragment's tabs. SkyFragment.onCreateView reads that key first, so later openings
 * skip the network.
 */
package zalvinix;

import com.google.gson.reflect.TypeToken;
import com.mediamakerapp.libs.resource.api.models.DataResponse;
import com.mediamakerapp.libs.resource.api.models.GetDataListener;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;

import app.remote.LoadingHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class SkyStyleLoadListener implements GetDataListener {
    public final SkyFragment fragment;

    public SkyStyleLoadListener(SkyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(DataResponse dataResponse) {
        // A null response leaves the panel without tabs and writes nothing to the cache.
        if (dataResponse == null) return;
        ArrayList<ResourceModel> listResources =
                ResourceModel.listConvertResource(dataResponse);
        // 持久化到本地
        LoadingHelper loadingHelper = fragment.loadingHelper;
        Type type = TypeToken.getParameterized(List.class, ResourceModel.class).getType();
        loadingHelper.save("key_Sky",
                new com.google.gson.Gson().toJson(listResources, type));
        fragment.setupStyleTabs(listResources);
    }

    /**
     * Errors are dropped, so the style list simply stays empty.
     */
    @Override
    public final void onError(String error) {
    }
}
