package com.melrifen.styliticsdata.network

import com.melrifen.styliticsdata.config.ConfigManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the services for the configured hosts. A host may be a bare name (reached over https)
 * or a full URL; the setting [SERVER_SETTING] (a system property), when given, replaces every
 * host, e.g. to reach a local stand-in server.
 */
internal object RetrofitBuilder {

    const val SERVER_SETTING = "melrifen.server"

    private val client by lazy {
        OkHttpClient.Builder().callTimeout(ConfigManager.timeoutInSecs(), TimeUnit.SECONDS).build()
    }

    internal fun baseUrl(host: String): String {
        val url = System.getProperty(SERVER_SETTING) ?: if (host.contains("://")) host else "https://$host"
        return url.trimEnd('/') + "/"
    }

    private fun <T> service(host: String, service: Class<T>): T = Retrofit.Builder()
        .baseUrl(baseUrl(host))
        .client(client)
        .addCallAdapterFactory(NetworkResponseAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(service)

    val dataApisRequest: DataApisRequest
        get() = service(ConfigManager.dataApisHost(), DataApisRequest::class.java)

    val trackingApisRequest: TrackingApisRequest
        get() = service(ConfigManager.trackingApisHost(), TrackingApisRequest::class.java)

    val deviceMetricsRequest: TrackingApisRequest
        get() = service(ConfigManager.deviceMetricsHost(), TrackingApisRequest::class.java)
}
