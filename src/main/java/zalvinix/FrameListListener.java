/*
 * Receives the frame resource list for FrameStyleFragment. It clears the loading state, caches the
 * list as JSON under "key_Frame" in resourceLoader and shows it through populateStyles.
 */
package zalvinix;

import com.mediamakerapp.libs.resource.api.models.DataResponse;
import com.mediamakerapp.libs.resource.api.models.GetDataListener;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;

import com.google.gson.reflect.TypeToken;
import app.remote.LoadingHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class FrameListListener implements GetDataListener {
    public final FrameStyleFragment owner;
    /**
     * The only constructor sets this to true and it is final, so a successful non-null response
     * always reaches populateStyles.
     */
    public final boolean autoShow;

    public FrameListListener(FrameStyleFragment owner) {
        this.owner = owner;
        this.autoShow = true;
    }

    @Override
    public final void onError(String error) {
        owner.setLoading(false);
    }

    @Override
    public final void onSuccess(DataResponse response) {
        FrameStyleFragment fragment = owner;
        // Loading is cleared before the null check, so a null response still hides the indicator.
        fragment.setLoading(false);
        if (response == null) {
            return;
        }
        ArrayList<ResourceModel> originalList = ResourceModel.listConvertResource(response);
        LoadingHelper cache = fragment.resourceLoader;
        Type type = TypeToken.getParameterized(List.class, ResourceModel.class).getType();
        cache.putString("key_Frame", new com.google.gson.Gson().toJson(originalList, type));
        if (autoShow) {
            fragment.populateStyles(originalList);
        }
    }
}
