/*
 * Builds one OkHttp client for each instance of a subclass, with 5-second connect, 10-second read
 * and 30-second write timeouts, and exposes it as client.
 */
package app.remote

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

abstract class BaseApi {

    val client: OkHttpClient

    init {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder().apply {
            connectTimeout(5, TimeUnit.SECONDS)
            readTimeout(10, TimeUnit.SECONDS)
            writeTimeout(30, TimeUnit.SECONDS)
        }
        client = builder.build()
    }
}
