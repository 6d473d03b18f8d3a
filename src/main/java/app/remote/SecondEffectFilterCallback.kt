/*
 * Passes the result of an EffectDataResponse request to a listener given as OverlayFetchListener.
 * A successful response with a body goes to onSuccess, and other results go to onError. The error
 * message is the "message" string of a JSON error body; it is empty when that body is not such
 * JSON or the request failed in transport.
 */
package app.remote

import android.util.Log
import com.mediamakerapp.libs.resource.api.models.effect.EffectDataResponse
import com.mediamakerapp.libs.resource.api.models.effect.GetFilterListener
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import zalvinix.OverlayFetchListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SecondEffectFilterCallback(
    listener: OverlayFetchListener,
    val service: ResourceService

) : Callback<EffectDataResponse> {

    /**
     * OverlayFetchListener is narrowed to GetFilterListener, whose onSuccess and onError are the
     * only calls made.
     */
    val listener: GetFilterListener = listener

    override fun onResponse(
        call: Call<EffectDataResponse>,
        response: Response<EffectDataResponse>
    ) {
        if (response.isSuccessful) {
            // A successful response without a body is reported to the listener as an error
            // with an empty message.
            try {
                // when success
                val responseObj: EffectDataResponse = response.body() ?: return listener.onError("")
                listener.onSuccess(responseObj)
            } catch (jsonException: JSONException) {
                Log.e(service.tag, "JSONException: " + jsonException.message)
                listener.onError("")
            } catch (ioException: IOException) {
                Log.e(service.tag, "IOException: " + ioException.message)
                listener.onError("")
            }
        } else {
            // when error
            var errorMsg = ""
            try {
                val jsonResponse = response.errorBody()!!.string()
                // For example, an error body {"message":"Quota exceeded"} yields onError("Quota
                // exceeded"), while an empty or plain-text body throws JSONException and yields
                // onError("").
                errorMsg = JSONObject(jsonResponse).getString("message")
            } catch (jsonException: JSONException) {
                Log.e(service.tag, "App1 JSONException = " + jsonException.message)
            } catch (ioException: IOException) {
                Log.e(service.tag, "App1 IOException = " + ioException.message)
            }
            listener.onError(errorMsg)
        }
    }

    override fun onFailure(call: Call<EffectDataResponse>, t: Throwable) {
        // Called when no usable response arrived, such as after a network error or a body Gson
        // could not convert, so the listener gets an empty message.
        Log.e(service.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
