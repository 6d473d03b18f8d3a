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

    val api: DataApi

    init {
        val builder: Retrofit.Builder = Retrofit.Builder().apply {
            // Retrofit requires the trailing slash on the base URL.
            baseUrl("https://resources.example/DataApi/")
            // Uses the client built in BaseApi's init, which has already run.
            client(client)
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
}
