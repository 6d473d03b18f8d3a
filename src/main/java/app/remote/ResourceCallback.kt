/*
 * Handles the DataResponse requests that ResourceService.loadData enqueues for backgrounds, frames
 * and skies. That service posts callbacks to the main looper, so the listener's onSuccess or
 * onError runs on the main thread. A 2xx body goes to onSuccess. An error status yields the JSON
 * error body's "message" or an empty string, and a network failure yields an empty string.
 */
package app.remote

import android.util.Log
import com.mediamakerapp.libs.resource.api.models.DataResponse
import com.mediamakerapp.libs.resource.api.models.GetDataListener
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResourceCallback(
    val listener: GetDataListener,
    val service: ResourceService
) : Callback<DataResponse> {

    override fun onResponse(call: Call<DataResponse>, response: Response<DataResponse>) {
        if (response.isSuccessful) {
            try {
                // when success; a 2xx response with no body is an error too
                val responseObj: DataResponse = response.body() ?: return listener.onError("")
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

    override fun onFailure(call: Call<DataResponse>, t: Throwable) {
        // Exception(t).message equals t.toString(), so the log includes the throwable's class
        // name.
        Log.e(service.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
