/*
 * Receives the background resource list and converts the response into ResourceModel entries. It
 * stores them as JSON under "key_Background" in the owner's LoadingHelper, then passes the same
 * list to setupStyles.
 */
package zalvinix;

import com.mediamakerapp.libs.resource.api.models.DataResponse;
import com.mediamakerapp.libs.resource.api.models.GetDataListener;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.remote.LoadingHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class BackgroundListListener implements GetDataListener {
    public final BackgroundFragment owner;

    public BackgroundListListener(BackgroundFragment owner) {
        this.owner = owner;
    }

    /**
     * An error changes no state here; the loading indicator is left as it is.
     */
    @Override
    public final void onError(String error) {

    }

    @Override
    public final void onSuccess(DataResponse response) {
        if (response == null){
            return;
        }
        ArrayList<ResourceModel> originalList = ResourceModel.listConvertResource(response);
        LoadingHelper cache = owner.progressDialog;
        // The parameterized List<ResourceModel> type makes Gson serialize each element with its
        // element type.
        Type type = TypeToken.getParameterized(List.class, ResourceModel.class).getType();
        cache.putString("key_Background", new Gson().toJson(originalList, type));
        owner.setupStyles(originalList);
    }
}
