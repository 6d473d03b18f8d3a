package app.remote

import com.google.gson.Gson
import com.mediamakerapp.libs.resource.api.models.DataResponse
import com.mediamakerapp.libs.resource.api.models.GetDataListener
import com.mediamakerapp.libs.resource.api.models.ResourceStyle
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ResourceService : BaseApi() {

    val tag: String = ResourceService::class.java.simpleName

    @JvmField
    val api: DataApi

    init {
        val builder: Retrofit.Builder = Retrofit.Builder().apply {
            // Retrofit requires the trailing slash on the base URL; the setting points a run at another server.
            baseUrl(System.getProperty(BASE_URL_SETTING, "https://resources.example/DataApi/"))
            // Uses the client built in BaseApi's init, which has already run.
            client(client)
            // Callbacks run on the main thread, as Retrofit does by itself on Android (on a plain JVM it uses OkHttp's threads).
            callbackExecutor { command -> android.os.Handler(android.os.Looper.getMainLooper()).post(command) }
            val converterFactory: GsonConverterFactory = GsonConverterFactory.create(Gson())
            addConverterFactory(converterFactory)
        }
        api = builder.build().create(DataApi::class.java)
    }

    fun loadData(listener: GetDataListener, resourceStyle: ResourceStyle) {
        // With no else branch, a new ResourceStyle value won't compile until it is mapped here.
        val call: Call<DataResponse> = when (resourceStyle) {
            ResourceStyle.BACKGROUND -> api.fetchBackgrounds()
            ResourceStyle.FRAME -> api.fetchFrames()
            ResourceStyle.SKY -> api.fetchSkies()
        }
        call.enqueue(ResourceCallback(listener, this))
    }

    companion object {
        /** The system property that holds the catalogs' base URL. */
        const val BASE_URL_SETTING = "resource.base.url"
    }
}
