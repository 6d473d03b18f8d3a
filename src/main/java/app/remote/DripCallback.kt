/*
 * Maps the result of a drip catalog request onto a listener's onSuccess or onError. A 2xx response
 * with a body goes to onSuccess. An error status sends the "message" field of its JSON error body,
 * or an empty string when that cannot be read. A transport failure sends an empty string. The
 * service is used only for its log tag.
 */
package app.remote

import android.util.Log
import com.mediamakerapp.libs.resource.api.models.drip.DripResponse
import com.mediamakerapp.libs.resource.api.models.drip.GetDripListener
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import zalvinix.DripFetchListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DripCallback(
    listener: DripFetchListener,
    val service: ResourceService
) : Callback<DripResponse> {

    /**
     * Stored as GetDripListener, so the DripFetchListener passed in must be one.
     */
    val listener: GetDripListener = listener

    override fun onResponse(call: Call<DripResponse>, response: Response<DripResponse>) {
        if (response.isSuccessful) {
            // A 2xx response with no body is reported to the listener as an error with an
            // empty message.
            try {
                // when success
                val responseObj: DripResponse = response.body() ?: return listener.onError("")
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
                // Example: an error body {"message":"Not found"} gives onError("Not found"), while
                // a non-JSON body throws JSONException and leaves the message empty.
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

    override fun onFailure(call: Call<DripResponse>, t: Throwable) {
        Log.e(service.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
