/*
 * Checks that CountryParamInterceptor puts the pending country and currency from AppSession on an
 * outgoing storefront URL as c_geCountryCode and c_geCurrencyCode, in place of the current pair.
 * The request runs through a real OkHttp chain whose second interceptor records what it receives
 * and answers itself, so nothing leaves the process.
 */
package app.network

import app.util.AppSession
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.KillSwitchModel
import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The Global-e parameters a storefront request gets on its way out. */
class CountryParamInterceptorTest {

    @After
    fun noCountryBeingChosen() {
        // AppSession and MyApplication hold singleton state, so the pending codes and the kill
        // switch are cleared after each test, while countryCode and currencyCode stay as set.
        AppSession.pendingCountryCode = null
        AppSession.pendingCurrencyCode = null
        MyApplication.killSwitchModel = null
    }

    @Test
    fun aCountryBeingChosenGoesAsTheGeCodes() {
        MyApplication.killSwitchModel = Gson().fromJson("""{"isNGAGlobalEEnabledAndroidV2":true}""", KillSwitchModel::class.java)
        AppSession.countryCode = "US"
        AppSession.currencyCode = "USD"
        // The pending CA and CAD differ from the current US and USD, so the assertions show which
        // pair wins.
        AppSession.pendingCountryCode = "CA"
        AppSession.pendingCurrencyCode = "CAD"
        var sent: Request? = null
        OkHttpClient.Builder().addInterceptor(CountryParamInterceptor()).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK").body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url("https://shop.example/s/storefront/content").build()).execute().close()
        assertEquals("CA", sent!!.url.queryParameter("c_geCountryCode"))
        assertEquals("CAD", sent!!.url.queryParameter("c_geCurrencyCode"))
    }
}
