package app.network

import android.os.Handler
import android.os.Looper
import app.util.AppSession
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The Retrofit instance RetrofitApiClient sends through. Every call names its full URL, so the
 * base URL only anchors relative paths; it is the gateway base of the session's environment.
 */
object RetrofitProvider {

    private const val TIMEOUT_SECONDS = 30L

    val retrofit: Retrofit? by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .build()
        Retrofit.Builder()
            .baseUrl(ServiceUrls.resolveBaseUrl(AppSession.environment ?: "prod"))
            .client(client)
            // Answers on the main thread, as Retrofit does on a device (also off one, e.g. on a JVM).
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
