/*
 * Fetches the static-content site as raw text and serves it as the session-loading step of
 * BaseSessionService. fetchRaw builds headers from AppSession and the shared request headers, then
 * enqueues a GET. It suspends until RawResponseCallback resumes it. loadSession passes a
 * successful body through unchanged and replaces any failure with an exception that has no
 * message.
 */
package app.api2

import app.api3.BaseSessionService
import app.network.ApiClient2
import app.network.ResponseListener
import app.network.RetrofitApi
import app.network.ServiceUrls
import app.util.AppSession
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.suspendCoroutine

class RawResponseFetcher:BaseSessionService() {
    private suspend fun fetchRaw(v: ResponseListener): Result<String>{
        return suspendCoroutine {
            val api : RetrofitApi?  = ApiClient2.getRetrofit()?.create(RetrofitApi::class.java)
            val url: String = ServiceUrls.staticContentSiteUrl(environment)
            val headers1: HashMap<String, String> = HashMap()
            // The customer-id header is sent only when a customer id is set (non-empty).
            if (AppSession.customerId != "") headers1["x-nga-customer-id"] =
                AppSession.customerId.toString()
            headers1["cookie"] = AppSession.sessionCookie
            // These are added last, so a shared header with the same name replaces the cookie or
            // customer-id value set above.
            headers1.putAll(GlobalFunctions.getRequestHeaders(false))
            val call = api?.get(url, mapOf(), headers1)
            call?.enqueue(RawResponseCallback(it)
            )
        }
    }

    override suspend fun loadSession(listener: ResponseListener): Result<String> {
        val result = fetchRaw(listener)
        return if (result.isSuccess) {
            Result.success(result.getOrThrow())
        } else {
            // The original failure and its message are dropped here.
            Result.failure(Exception())
        }
    }
}
