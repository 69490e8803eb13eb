/*
 * Issues a PUT with no body to the subscription preference URL and returns the SignInResponse or
 * the server error as a CustomApiResult. updateProfile wraps requestSignIn in runCatching, so
 * thrown exceptions become a failed Result. requestSignIn adds the shared headers to the caller's
 * map before building the request, then suspends until the put callback fires.
 */
package app.api

import app.network.put
import app.api3.BaseProfileService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SignInResponse
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class SignInService : BaseProfileService() {
    override suspend fun updateProfile(headers: MutableMap<String, String>, listener: ResponseListener): Result<CustomApiResult<SignInResponse>> {
        return runCatching { requestSignIn(headers, listener) }
    }

    suspend fun requestSignIn(headers: MutableMap<String, String>, listener: ResponseListener): CustomApiResult<SignInResponse> = suspendCoroutine { cont ->
        headers.putAll(GlobalFunctions.getRequestHeaders())
        val client = VolleyApiClient(SignInResponse::class.java)
        val service = DelegatingRequestService(client)
        val url = ServiceUrls.subscriptionPreferenceUrl(environment)
        var resumed = false
        service.put<SignInResponse, ErrorModel>(url, null, SignInResponse::class.java, ErrorModel::class.java, headers, listener) { success: SignInResponse?, error: ErrorModel? ->
            if (resumed) return@put
            resumed = true
            when {
                error != null -> {
                    if (error.errorDetails.isNotEmpty()) cont.resume(CustomApiResult(null, error))
                    else cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
                // With both values null, neither branch above matches and the call fails with the
                // generic exception.
                success != null -> cont.resume(CustomApiResult(success, null))
                else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
