/*
 * Reports a pixlab catalog response to a listener. A 2xx body goes to onSuccess. Otherwise onError
 * gets the text of the JSON error body's "message" field, or an empty string after a transport
 * failure or an unreadable error body. The service only provides the tag for Log.e.
 */
package app.remote

import android.util.Log
import com.mediamakerapp.libs.resource.api.models.pixlab.GetPixlabListener
import com.mediamakerapp.libs.resource.api.models.pixlab.PixlabResponse
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import zalvinix.PixlabListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PixlabCallback(
    listener: PixlabListener,
    val service: ResourceService
) : Callback<PixlabResponse> {

    /**
     * Assigning the PixlabListener to a GetPixlabListener field requires PixlabListener to be that
     * type or a subtype of it.
     */
    val listener: GetPixlabListener = listener

    override fun onResponse(call: Call<PixlabResponse>, response: Response<PixlabResponse>) {
        if (response.isSuccessful) {
            // If the 2xx body is null, the listener gets onError with an empty message.
            try {
                // when success
                val responseObj: PixlabResponse = response.body() ?: return listener.onError("")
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
                // string() consumes the error body, so it can be read just once. getString throws
                // JSONException when "message" is missing, which leaves errorMsg as the empty
                // string.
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

    override fun onFailure(call: Call<PixlabResponse>, t: Throwable) {
        Log.e(service.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
