/*
 * Builds the Retrofit clients for the network layer, and both share one OkHttp client. Every call
 * made through that client passes through its interceptors in order: logging,
 * CountryParamInterceptor, a User-Agent header, then DataDomeInterceptor. Bodies are logged only
 * when the app is debuggable. apiService lazily creates an UploadApi against the image base URL
 * using plain Gson. getRetrofit caches a second Retrofit against the environment's base URL, which
 * tries scalar conversion before a Gson that writes nulls.
 */
package app.network

import co.datadome.sdk.DataDomeInterceptor
import com.google.gson.GsonBuilder
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import app.util.DataDomeSettings
import android.content.pm.ApplicationInfo
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient2 {


    /**
     * Falls back to "prod" when AppSession.environment is null or empty; it is read once when the
     * object initializes, so later changes to AppSession are not picked up here.
     */
    val environment = AppSession.environment.let {
        if (it.isNullOrEmpty())
            "prod"
        else it.toString()
    }

    private var retrofit: Retrofit? = null

    private val loggingInterceptor = HttpLoggingInterceptor()

    /**
     * Application interceptors run in the order added, so the User-Agent header is already set
     * when DataDomeInterceptor sees the request; all three timeouts are 60 seconds.
     */
    private val httpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor.setLevel(
                    if ((MyApplication.getInstance().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
                        HttpLoggingInterceptor.Level.BODY
                    else HttpLoggingInterceptor.Level.NONE))
            .addInterceptor(CountryParamInterceptor())
            .addInterceptor(Interceptor { chain: Interceptor.Chain ->
                val newRequest = chain.request().newBuilder()
                        .header("User-Agent", GlobalFunctions.getUserAgent())
                        .build()
                chain.proceed(newRequest)
            })
            .addInterceptor(DataDomeInterceptor(MyApplication.getInstance(), DataDomeSettings.builder()))
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()



    /**
     * Built on first access and then reused; calling createApiService directly builds a fresh
     * UploadApi each time.
     */
    val apiService: UploadApi by lazy {
        createApiService()
    }

    fun createApiService(): UploadApi {
        val retrofit = Retrofit.Builder()
                .baseUrl(ServiceUrls.resolveImageBaseUrl("", true))
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        return retrofit.create(UploadApi::class.java)
    }


    /**
     * Builds on the first call and caches in the retrofit field, so later calls return the same
     * instance; ScalarsConverterFactory is registered first so String and primitive bodies stay
     * raw text, while other types go to Gson.
     */
    fun getRetrofit(): Retrofit? {
        if (null == retrofit) {
            retrofit = Retrofit.Builder()
                    .baseUrl(ServiceUrls.resolveBaseUrl(environment))
                    .client(httpClient)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonBuilder().serializeNulls().create()))
                    .build()
        }
        return retrofit
    }


}
