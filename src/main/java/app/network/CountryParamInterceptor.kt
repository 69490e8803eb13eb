package app.network

import com.elvatix.torrid.MyApplication.MyApplication
import app.util.AppSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds geo parameters to storefront requests; all other requests pass through unchanged.
 */
class CountryParamInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url
        val path = url.encodedPath

        // Add the geo query params only to storefront requests that don't go to monetate
        if (path.contains("storefront") && !path.contains("monetate")) {
            var geCountryCode: String?
            var geCurrencyCode: String?
            val app = MyApplication.killSwitchModel

            // When the kill switch flag is on, the pending ge codes are used, and null or empty
            // values fall back to the session's plain country and currency codes. Otherwise the
            // values are fixed at US and USD.
            if (app?.isNGAGlobalEEnabledAndroidV2 == true) {
                geCountryCode = AppSession.pendingCountryCode?.takeIf { it.isNotEmpty() }
                    ?: AppSession.countryCode

                geCurrencyCode = AppSession.pendingCurrencyCode?.takeIf { it.isNotEmpty() }
                    ?: AppSession.currencyCode
            } else {
                geCountryCode = "US"
                geCurrencyCode = "USD"
            }

            // The locale parameter is always set to "default" alongside the two geo codes.
            val newUrl = url.newBuilder()
                .addQueryParameter("c_geCountryCode", geCountryCode)
                .addQueryParameter("c_geCurrencyCode", geCurrencyCode)
                .addQueryParameter("locale", "default")
                .build()

            val newRequest = request.newBuilder()
                .url(newUrl)
                .build()

            return chain.proceed(newRequest)
        }

        return chain.proceed(request)
    }
}
