/*
 * Maps the number to a ResourceStyle and fails through onResourcesFailed without any request when
 * it is neither. For 3 or 5, a fresh ResourceService loads that style. The loaded data is
 * converted into resource models before it reaches onResourcesLoaded.
 */
package app.resource;

import app.remote.ResourceService;

import com.mediamakerapp.libs.resource.api.models.DataResponse;
import com.mediamakerapp.libs.resource.api.models.GetDataListener;
import com.mediamakerapp.libs.resource.api.models.ResourceModel;
import com.mediamakerapp.libs.resource.api.models.ResourceStyle;

import listener.ResourceLoadListener;

/**
 * Downloads a style list, 3 the backgrounds or 5 the skies, and hands it on as the screens list
 * it.
 */
public final class DataRepository {
    public void loadStyle(final ResourceLoadListener listener, int type) {
        ResourceStyle style;
        if (type == 3) {
            style = ResourceStyle.BACKGROUND;
        } else if (type == 5) {
            style = ResourceStyle.SKY;
        } else {
            // Any other number, such as 4, ends here, so style is never used unset.
            listener.onResourcesFailed();
            return;
        }
        // Each call builds its own ResourceService, so no service state is shared between loads.
        new ResourceService().loadData(new GetDataListener() {
            @Override
            public void onSuccess(DataResponse response) {
                listener.onResourcesLoaded(ResourceModel.listConvertResource(response));
            }

            @Override
            public void onError(String message) {
                // The server's message is dropped; the listener only learns that loading failed.
                listener.onResourcesFailed();
            }
        }, style);
    }
}
