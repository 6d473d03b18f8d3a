/*
 * Receives the filter-list fetch result for a filter panel. On success it stores the response as
 * JSON, clears loading and hands the list to loadEffects; on error it shows a toast and closes the
 * panel.
 */
package zalvinix;

import com.mediamakerapp.libs.resource.api.models.effect.EffectDataResponse;
import com.mediamakerapp.libs.resource.api.models.effect.GetFilterListener;
import com.alrotix.zalvinix.photoeditor.R;
import toast.ToastUtils;

/** Caches and shows the fetched filter list, or closes the panel on failure. */
public final class FilterListener implements GetFilterListener {
    public final FilterFragment owner;

    public FilterListener(FilterFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSuccess(EffectDataResponse response) {
        // A null response clears the loading state and closes the panel.
        if (response == null) {
            owner.setLoading(false);
            owner.dismissSafely();
            return;
        }
        // The JSON copy is written under "key_Filter" before loading is cleared and the list is
        // shown.
        owner.filterPrefs.putString("key_Filter", new com.google.gson.Gson().toJson(response, EffectDataResponse.class));
        FilterFragment fragment = owner;
        fragment.setLoading(false);
        fragment.loadEffects(response);
    }

    @Override
    public void onError(String str) {
        FilterFragment fragment = owner;
        // A failed fetch always ends with the panel dismissed, after the toast is shown and the
        // loading state is cleared.
        ToastUtils.showToast(fragment.activity, fragment.activity.getResources().getString(R.string.can_not_connect_internet));
        FilterFragment fragment2 = owner;
        fragment2.setLoading(false);
        fragment2.dismissSafely();
    }
}
