/*
 * Retrofit callback for the sticker list request that turns each outcome into one listener call:
 * onSuccess with the parsed body, or onError with a message that may be empty. Problems are logged
 * under service.tag.
 */
package app.remote

import android.util.Log
import com.mediamakerapp.libs.resource.api.models.sticker.GetStickerListener
import com.mediamakerapp.libs.resource.api.models.sticker.StickerResponse
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Hands the sticker catalog, or why it could not be had, to the listener.
 */
class StickerResponseCallback(
    val listener: GetStickerListener,
    val service: ResourceService
) : Callback<StickerResponse> {

    override fun onResponse(call: Call<StickerResponse>, response: Response<StickerResponse>) {
        if (response.isSuccessful) {
            try {
                // A 2xx response with no body is an error too
                val responseObj: StickerResponse = response.body() ?: return listener.onError("")
                listener.onSuccess(responseObj)
            } catch (jsonException: JSONException) {
                Log.e(service.tag, "JSONException: " + jsonException.message)
                listener.onError("")
            }
        } else {
            var errorMsg = ""
            try {
                // For a non-2xx code the message field of the JSON error body is used. If the body
                // isn't JSON, lacks that field or can't be read, errorMsg stays empty.
                errorMsg = JSONObject(response.errorBody()!!.string()).getString("message")
            } catch (jsonException: JSONException) {
                Log.e(service.tag, "JSONException = " + jsonException.message)
            } catch (ioException: IOException) {
                Log.e(service.tag, "IOException = " + ioException.message)
            }
            listener.onError(errorMsg)
        }
    }

    override fun onFailure(call: Call<StickerResponse>, t: Throwable) {
        // Network failures and other thrown errors reach the listener with an empty message.
        Log.e(service.tag, "onFailure = " + Exception(t).message)
        listener.onError("")
    }
}
