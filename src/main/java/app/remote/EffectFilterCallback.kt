/*
 * Delivers the outcome of an EffectDataResponse request to a filter listener. Success with a body
 * calls onSuccess. An error status passes the error body's JSON "message", or an empty string if
 * that cannot be read. A network failure passes an empty message. Logging goes under the service's
 * tag.
 */
package app.remote

import android.util.Log
import com.mediamakerapp.libs.resource.api.models.effect.EffectDataResponse
import com.mediamakerapp.libs.resource.api.models.effect.GetFilterListener
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import zalvinix.FilterListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EffectFilterCallback(
    listener: FilterListener,
    val service: ResourceService
) : Callback<EffectDataResponse> {

    /**
     * The FilterListener argument is kept through its GetFilterListener type, the only type this
     * class calls.
     */
    val listener: GetFilterListener = listener

    override fun onResponse(
        call: Call<EffectDataResponse>,
        response: Response<EffectDataResponse>
    ) {
        if (response.isSuccessful) {
            // When the 2xx body is null, the listener gets onError with an empty message.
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
        Log.e(service.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
