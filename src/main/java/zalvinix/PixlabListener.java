/*
 * Handles the Pixlab style response for PixlabFragment. Every outcome clears the loading state,
 * and a non-null response is cached as JSON under "key_Pixlab" before it is shown.
 */
package zalvinix;

import com.mediamakerapp.libs.resource.api.models.pixlab.GetPixlabListener;
import com.mediamakerapp.libs.resource.api.models.pixlab.PixlabResponse;

public final class PixlabListener implements GetPixlabListener {
    public final PixlabFragment owner;

    public PixlabListener(PixlabFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(String error) {
        owner.setLoading(false);
    }

    @Override
    public final void onSuccess(PixlabResponse resourceList) {
        if (resourceList == null){
            owner.setLoading(false);
            return;
        }
        owner.setLoading(false);
        // onCreateView reads this same key, so later openings use the stored copy and send no
        // request.
        owner.dataCache.putString("key_Pixlab", new com.google.gson.Gson().toJson(resourceList, PixlabResponse.class));
        owner.showPixlabResponse(resourceList);
    }
}
