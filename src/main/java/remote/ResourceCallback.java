/*
 * Retrofit callback for the spiral catalog request that turns each outcome into one onSuccess or
 * onError call on the listener. The service is used only for its log tag.
 */
package remote;

import android.util.Log;

import com.mediamakerapp.libs.resource.api.models.spiral.GetSpiralListener;
import com.mediamakerapp.libs.resource.api.models.spiral.SpiralResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import app.remote.ResourceService;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the spiral (wings and neon) catalog to its listener: the body on success, the server's
 * "message" field on an error response, an empty message on a failed request.
 */
public final class ResourceCallback implements Callback<SpiralResponse> {
    public final GetSpiralListener listener;
    public final ResourceService service;

    public ResourceCallback(GetSpiralListener listener, ResourceService service) {
        this.listener = listener;
        this.service = service;
    }

    @Override
    public void onResponse(Call<SpiralResponse> call, Response<SpiralResponse> response) {
        if (response.isSuccessful()) {
            SpiralResponse body = response.body();
            // A successful status with no body is reported as an error with an empty message, so
            // onSuccess never receives null.
            if (body == null) {
                listener.onError("");
                return;
            }
            listener.onSuccess(body);
        } else {
            // Stays empty if the error body is not JSON, lacks a "message" field or cannot be
            // read; the listener is told in every one of these cases.
            String errorMsg = "";
            try {
                errorMsg = new JSONObject(response.errorBody().string()).getString("message");
            } catch (JSONException | IOException e) {
                Log.e(service.getTag(), "App1 Exception = " + e.getMessage());
            }
            listener.onError(errorMsg);
        }
    }

    @Override
    public void onFailure(Call<SpiralResponse> call, Throwable t) {
        // A transport or conversion failure carries no server text, so an empty message is passed
        // on, the same as the null-body case.
        Log.e(service.getTag(), "onFailure = " + t.getMessage());
        listener.onError("");
    }
}
