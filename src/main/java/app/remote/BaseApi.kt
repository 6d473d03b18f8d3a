package app.remote

import ff.c_2
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Each instance builds its own client before any subclass init runs.
 */
abstract class BaseApi {

    val client: OkHttpClient

    init {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder().apply {
            a(5, TimeUnit.SECONDS)
            x = c_2.b(10, TimeUnit.SECONDS)
            b(30, TimeUnit.SECONDS)
        }
        client = OkHttpClient(builder)
    }
}
