/*
 * Sends a POST request to the URL from ServiceUrls.updateSubscriptionUrl and waits for its
 * callback inside suspendCoroutine. updateProfile is the entry point and wraps requestSignIn in
 * runCatching. requestSignIn merges the standard headers into the caller's map and sends it as
 * headers with an empty string body. Its callback returns the SignInResponse, or an ErrorModel
 * with details, and resumes with an exception in every other case.
 */
package app.api2

import app.network.post
import app.api3.BaseProfileService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SignInApi :
    BaseProfileService() {

    /**
     * Exceptions resumed by requestSignIn become Result.failure, while error models that carry
     * details stay inside Result.success.
     */
    override suspend fun updateProfile(body: MutableMap<String, String>, responseListener: ResponseListener) =
        runCatching { requestSignIn(body, responseListener) }

    /**
     * Adds the standard headers to the caller's body map, so the map passed in is changed by this
     * call.
     */
    suspend fun requestSignIn(body: MutableMap<String, String>, requestListener: ResponseListener): CustomApiResult<SignInResponse> =
        suspendCoroutine { cont ->
            body.putAll(GlobalFunctions.getRequestHeaders(false))

            val client = RetrofitApiClient(VolleyApiClient(SignInResponse::class.java))
            // The callback may fire more than once; only the first call resumes
            var isResumed = false

            // The body string is empty; all caller data travels in the map passed in the headers
            // position.
            client.post<SignInResponse, ErrorModel>(ServiceUrls.updateSubscriptionUrl(getEnvironment()), "", SignInResponse::class.java,
                ErrorModel::class.java,
                body,
                requestListener) { response, error ->
                if (!isResumed) {
                    // Set before resuming so a repeated callback skips this block, because
                    // resuming a continuation twice throws IllegalStateException.
                    isResumed = true
                    when {
                        error != null -> {
                            // An error with empty errorDetails, or a callback with neither error
                            // nor response, resumes with a generic exception.
                            if (error.errorDetails.isNotEmpty())
                                cont.resume(CustomApiResult(null, error))
                            else
                                cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                        response != null -> cont.resume(CustomApiResult(response, null))
                        else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
