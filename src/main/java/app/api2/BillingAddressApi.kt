/*
 * Sends a billing address as a JSON PUT to the shop endpoint and turns the callback-based reply
 * into a suspending result. saveBillingAddress wraps save in a Result. save adds store and session
 * details, issues the request through a RetrofitApiClient built over a VolleyApiClient, and
 * suspends until the callback fires. Server errors that carry details come back as a successful
 * Result holding the ErrorModel.
 */
package app.api2

import app.api3.BillingAddressSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BillingAddressRequest
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BillingAddressApi(): BillingAddressSource() {
    override suspend fun saveBillingAddress(
        billingAddress: BillingAddressRequest,
        responseListener: ResponseListener
    ): Result<CustomApiResult<BillingAddressResponse>> {
        return try {
            // An exception passed to resumeWithException in save is rethrown at this suspension
            // point, so it ends up as Result.failure.
            Result.success(save(billingAddress, responseListener))
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun save(
        billingAddress: BillingAddressRequest,
        responseListener: ResponseListener
    ): CustomApiResult<BillingAddressResponse> = suspendCoroutine { continuation ->
        val params = billingAddress.billingAddressRequest
        val headers = GlobalFunctions.getRequestHeaders(false)
        headers["x-nga-source-storeid"] = AppSession.selectedStoreId.toString()
        // The body is decoded as AddItemResponse; it is wrapped into BillingAddressResponse only
        // in the callback.
        val responseClass = AddItemResponse::class.java
        val volleyApiClient = VolleyApiClient(responseClass)
        val apiClient = RetrofitApiClient(volleyApiClient)
        val userSessionId = AppSession.sessionId.toString()
        val url = ServiceUrls.shopBillingAddressUrl(environment, userSessionId.trim())
        // Ensures the continuation is resumed only once
        var isResponseHandled = false

        apiClient.put(
            url,
            Gson().toJson(params),
            responseClass,
            ErrorModel::class.java,
            headers,
            responseListener
        ) { response: AddItemResponse?, error: ErrorModel? ->
            if (!isResponseHandled) {
                // The flag is set before resuming, so any later callback is dropped; resuming a
                // suspendCoroutine continuation twice throws IllegalStateException.
                isResponseHandled = true
                when {
                    error != null -> {
                        // An error with details is returned to the caller as data, while one with
                        // empty details becomes an exception.
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult<BillingAddressResponse>(null, error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                    response != null -> {
                        val billingAdResponse=BillingAddressResponse(response)
                        continuation.resume(
                            CustomApiResult<BillingAddressResponse>(billingAdResponse, null)
                        )
                    }
                    else -> {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }

}
