/*
 * Adds reward cash to a customer basket by sending a PATCH request, and turns the network callback
 * into a coroutine result. addRewardCash wraps requestAddRewardCash in runCatching, so any
 * exception raised while building or answering the request comes back as a failed Result. The
 * callback sorts the reply into three outcomes: a server error with details becomes a
 * CustomApiResult holding that error, a response becomes one holding the response, and anything
 * else becomes an exception.
 */
package app.api

import app.network.patch
import app.api3.RewardCashSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddTorridRewardCashModel
import com.elvatix.torrid.model.AddTorridRewardResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddRewardCashApi : RewardCashSource() {

    /**
     * The Result is successful for both a response and a detailed server error, and is a failure
     * only when an exception reaches runCatching, such as the generic message or a null filter.
     */
    override suspend fun addRewardCash(
        remove: Boolean,
        headers: MutableMap<String, String>,
        filter: AddTorridRewardCashModel,
        basketId: String,
        applyPromoCode: String,
        responseListener: ResponseListener
    ): Result<CustomApiResult<AddTorridRewardResponse?>> =
        runCatching { requestAddRewardCash(headers, filter,basketId,applyPromoCode, responseListener) }

    /**
     * Sends the reward cash body with a PATCH request and resumes once with either the response
     * or the error details.
     */
    suspend fun requestAddRewardCash(
        headers: MutableMap<String, String>,
        filter: AddTorridRewardCashModel?,
        basketId: String?,
        applyPromoCode: String?,
        responseListener: ResponseListener?
    ): CustomApiResult<AddTorridRewardResponse?> =
        suspendCoroutine { continuation ->

            headers["Cookie"] = AppSession.sessionCookie
            // The caller's headers map is changed in place, and the session cookie is written
            // first, so a Cookie entry from the global headers would replace it.
            headers.putAll(GlobalFunctions.getRequestHeaders())
            val apiService = DelegatingRequestService(VolleyApiClient(AddTorridRewardResponse::class.java))
            // The !! throws NullPointerException for a null filter before any request is sent, and
            // through addRewardCash this becomes a failed Result.
            val json = Gson().toJson(filter!!.addRewardsTorridCashTequest)

            // Resume only on the first callback.
            var isResumed = false
            // The URL is built from the environment value and applyPromoCode, and the JSON body
            // and merged headers are sent with it.
            apiService.patch<AddTorridRewardResponse, ErrorModel>(
                ServiceUrls.customerBasketUrl(environment,applyPromoCode),
                json,
                AddTorridRewardResponse::class.java,
                ErrorModel::class.java,
                headers,
                responseListener
            ) { response, error ->
                if (!isResumed) {
                    isResumed = true
                    when {
                        error != null -> {
                            // For example, an error with one entry in errorDetails resumes
                            // normally with apiResponse null, while an error whose errorDetails
                            // list is empty resumes with the generic exception.
                            if (error.errorDetails.isNotEmpty()) {
                                continuation.resume(CustomApiResult(
                                    apiResponse = null,
                                    error = error
                                ))
                            } else {
                                continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            }
                        }
                        // This branch is reached only when error is null, so the result never
                        // carries both a response and an error.
                        response != null -> continuation.resume(CustomApiResult(
                            apiResponse = response,
                            error = null
                        ))
                        else -> continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
