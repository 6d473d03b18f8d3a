package listener;

import com.mediamakerapp.libs.resource.api.models.ResourceModel;

import java.util.ArrayList;

/**
 * Hears whether a style list was downloaded.
 */
public interface ResourceLoadListener {
    void onResourcesLoaded(ArrayList<ResourceModel> resources);

    void onResourcesFailed();
}
