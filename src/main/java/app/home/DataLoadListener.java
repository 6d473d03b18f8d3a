/*
 * Receives resource data from the remote loader and stores it on HomeNewActivity. A successful
 * response is converted to ResourceModel entries, serialized to JSON as a List of ResourceModel,
 * and saved in backgroundCache under key_Background. Null responses and errors leave the cache
 * untouched.
 */
package app.home;

import com.google.gson.reflect.TypeToken;
import com.mediamakerapp.libs.resource.api.models.DataResponse;
import com.mediamakerapp.libs.resource.api.models.GetDataListener;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import com.alrotix.zalvinix.photoeditor.screen.HomeNewActivity;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public final class DataLoadListener implements GetDataListener {

    public final HomeNewActivity activity;

    public DataLoadListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DataResponse dataResponse) {
        if (dataResponse == null) {
            return;
        }

        ArrayList<ResourceModel> resourceModels = ResourceModel.listConvertResource(dataResponse);

        HomeNewActivity activity = this.activity;

        String key = "key_Background";

        // Passing the parameterized List type keeps Gson's element type explicit when it writes
        // the list.
        activity.backgroundCache.save(
                key,
                new Gson().toJson(resourceModels, TypeToken.getParameterized(List.class, ResourceModel.class).getType()));
    }

    @Override
    public void onError(String message) {
    }
}
