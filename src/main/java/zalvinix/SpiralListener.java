/*
 * Handles the result of the spiral catalogue fetch for WingsFragment: the loading overlay ends in
 * both cases, and a non-null response is cached as JSON under "key_Spiral" and then populated.
 */
package zalvinix;

import androidx.annotation.Nullable;

import com.mediamakerapp.libs.resource.api.models.spiral.GetSpiralListener;
import com.mediamakerapp.libs.resource.api.models.spiral.SpiralResponse;

public final class SpiralListener implements GetSpiralListener {

    public final WingsFragment owner;

    public SpiralListener(WingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(@Nullable String error) {
        owner.setLoading(false);
    }

    @Override
    public void onSuccess(SpiralResponse response) {
        owner.setLoading(false);
        if (response == null) return;
        // The response is stored before the list is built, so the cache holds it even if
        // populating fails.
        owner.loadingHelper.putString("key_Spiral", new com.google.gson.Gson().toJson(response, SpiralResponse.class));
        owner.populateSpiral(response);
    }
}
