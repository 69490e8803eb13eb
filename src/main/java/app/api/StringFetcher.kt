/*
 * Fetches a static content string with a Volley GET that carries session headers, and returns it
 * as a Result. requestString suspends while the request is queued through the application
 * instance. StringResponseListener resumes with the body, and StringErrorListener resumes with a
 * failure holding the Volley message. loadSession keeps a success and replaces any failure with a
 * plain Exception.
 */
package app.api

import app.api3.BaseSessionService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.util.AppSession
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class StringFetcher : BaseSessionService() {

    override suspend fun loadSession(listener: ResponseListener): Result<String> {
        val result = requestString(listener)
        return if (result.isSuccess) {
            Result.success(result.getOrThrow())
        } else {
            // The request error is not passed on, only a plain failure
            Result.failure(Exception())
        }
    }

    private suspend fun requestString(listener: ResponseListener): Result<String> {
        return suspendCoroutine { continuation ->
            val url = ServiceUrls.staticContentUrl(environment)
            val stringListener = StringResponseListener(continuation)
            val errorListener = StringErrorListener(continuation)
            val request = AuthenticatedStringRequest(url, stringListener, errorListener)
            // Sets a 7500 ms timeout, zero retries and a zero backoff multiplier, so the request
            // gets a single attempt.
            request.retryPolicy = DefaultRetryPolicy(7500, 0, 0f)
            MyApplication.getInstance().queueStringRequest(request)
        }
    }

    private class AuthenticatedStringRequest(
        url: String,
        listener: Response.Listener<String>,
        errorListener: Response.ErrorListener
    ) : StringRequest(Request.Method.GET, url, listener, errorListener) {
        /**
         * The headers are rebuilt from AppSession on each call, so current session values are
         * used. The defaults are added last and override the cookie or customer id entries if
         * their keys clash.
         */
        override fun getHeaders(): Map<String, String> {
            val headers = HashMap<String, String>()
            if (AppSession.customerId != "") {
                headers["x-nga-customer-id"] = AppSession.customerId.toString()
            }
            headers["cookie"] = AppSession.sessionCookie
            val defaultHeaders = GlobalFunctions.getRequestHeaders(false)
            headers.putAll(defaultHeaders)
            return headers
        }
    }

    private class StringResponseListener(
        private val continuation: Continuation<Result<String>>
    ) : Response.Listener<String> {

        override fun onResponse(response: String?) {
            if (response != null) {
                continuation.resume(Result.success(response))
            }
        }
    }

    private class StringErrorListener(
        private val continuation: Continuation<Result<String>>
    ) : Response.ErrorListener {

        override fun onErrorResponse(error: VolleyError?) {
            // Both listeners resume with a Result instead of throwing, so requestString itself
            // does not throw on a Volley error. When error is null, the template gives the message
            // text null.
            continuation.resume(Result.failure(Exception("${error?.message}")))
        }
    }
}
