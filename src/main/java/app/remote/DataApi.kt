/*
 * Declares the catalog endpoints as Retrofit GET calls. Each method returns an unsent Call whose
 * JSON body is converted into the stated response type. Each path is resolved against the base URL
 * of the Retrofit instance that creates the proxy.
 */
package app.remote

import com.mediamakerapp.libs.resource.api.models.DataResponse
import com.mediamakerapp.libs.resource.api.models.drip.DripResponse
import com.mediamakerapp.libs.resource.api.models.effect.EffectDataResponse
import com.mediamakerapp.libs.resource.api.models.pixlab.PixlabResponse
import com.mediamakerapp.libs.resource.api.models.spiral.SpiralResponse
import com.mediamakerapp.libs.resource.api.models.sticker.StickerResponse
import retrofit2.Call
import retrofit2.http.GET

interface DataApi {
    @GET("photo_overlay_tiny_ln.json")
    fun fetchOverlays(): Call<EffectDataResponse>

    @GET("photo_filter_tiny_ln.json")

    fun fetchFilters(): Call<EffectDataResponse>

    @GET("photo_spiral_tiny_ln.json")
    fun getSpiral(): Call<SpiralResponse>

    @GET("photo_pixlab_tiny_ln.json")
    fun getPixlab(): Call<PixlabResponse>

    @GET("photo_sticker_tiny_ln.json")
    fun getStickers(): Call<StickerResponse>

    /**
     * These three share DataResponse, and ResourceService.loadData picks one of them by
     * ResourceStyle.
     */
    @GET("photo_background_ln.json")
    fun fetchBackgrounds(): Call<DataResponse>

    @GET("photo_frame_tiny_ln.json")
    fun fetchFrames(): Call<DataResponse>

    @GET("photo_sky_tiny_ln.json")
    fun fetchSkies(): Call<DataResponse>

    @GET("photo_drip_tiny_ln.json")
    fun getDrip(): Call<DripResponse>
}
