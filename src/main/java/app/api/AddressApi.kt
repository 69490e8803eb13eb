/*
 * Sends a shipping address for the signed-in user to the account shipping-address URL and turns
 * the callback-based network reply into a suspend result. Each override wraps one fetch method in
 * runCatching, so the exceptions passed to resumeWithException become a failed Result. Server
 * errors that carry details instead arrive as a successful Result whose CustomApiResult holds only
 * the error. The two fetch methods build the same headers, URL and POST body and differ only in
 * the type the reply is parsed into.
 */
package app.api

import app.network.post
import app.api3.BaseShippingAddressSaveService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ShippingAddressRequest
import com.elvatix.torrid.model.ShippingResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class AddressApi : BaseShippingAddressSaveService() {
    /**
     * Returns a BillingAddressResponse result. runCatching also catches anything thrown while the
     * request is being built, not only the generic callback failures.
     */
    override suspend fun saveShippingAddress(headers: MutableMap<String, String>, addressId: String, request: ShippingAddressRequest, isDefault: Boolean, listener: ResponseListener): Result<CustomApiResult<BillingAddressResponse>> {
        return runCatching { fetchBillingAddress(headers, addressId, request, isDefault, listener) }
    }

    /**
     * Uses the same URL and POST call as the save path, but parses the reply as
     * ShippingResponseModel through fetchShippingResponse.
     */
    override suspend fun updateShippingAddress(headers: MutableMap<String, String>, addressId: String, request: ShippingAddressRequest, isDefault: Boolean, listener: ResponseListener): Result<CustomApiResult<ShippingResponseModel>> {
        return runCatching { fetchShippingResponse(headers, addressId, request, isDefault, listener) }
    }

    suspend fun fetchBillingAddress(headers: MutableMap<String, String>, addressId: String, request: ShippingAddressRequest, isDefault: Boolean, listener: ResponseListener): CustomApiResult<BillingAddressResponse> {
        // The coroutine stays suspended until the callback below runs. The caller's headers map is
        // changed in place: putAll adds the common request headers and replaces any caller entry
        // that has the same key.
        return suspendCoroutine { cont ->
            headers.putAll(GlobalFunctions.getRequestHeaders())
            val client = VolleyApiClient(BillingAddressResponse::class.java)
            val delegatingRequest = DelegatingRequestService(client)
            // The trimmed user id, addressId and isDefault are all that the URL builder gets from
            // this call, besides environment.
            val userId = AppSession.userId.toString().trim()
            // only the first callback invocation resumes the continuation
            var resumed = false
            val url = ServiceUrls.accountShippingAddressUrl(environment, userId, addressId, isDefault)
            // The request is serialized to JSON with a fresh Gson instance. listener is handed
            // straight to the request service, separately from the result callback.
            delegatingRequest.post<BillingAddressResponse, ErrorModel>(url, Gson().toJson(request), BillingAddressResponse::class.java, ErrorModel::class.java, headers, listener,
                { result, error ->
                    if (!resumed) {
                        // This is set before resuming, so any later invocation is skipped.
                        // Resuming the same continuation twice would throw IllegalStateException.
                        resumed = true
                        when {
                            // The error is checked before the result, so if both are non-null the
                            // error wins. For example, an error with one detail resumes with
                            // CustomApiResult(null, error), which the caller sees as a success.
                            error != null && error.errorDetails.isNotEmpty() -> cont.resume(CustomApiResult(null, error))
                            // An error with an empty errorDetails list is not returned. It becomes
                            // a generic exception, which runCatching turns into Result.failure.
                            error != null -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            result != null -> cont.resume(CustomApiResult(result, null))
                            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                })
        }
    }

    /**
     * This mirrors fetchBillingAddress step for step, including the header merge and the
     * resume-once guard; only the parsed response type differs.
     */
    suspend fun fetchShippingResponse(headers: MutableMap<String, String>, addressId: String, request: ShippingAddressRequest, isDefault: Boolean, listener: ResponseListener): CustomApiResult<ShippingResponseModel> {
        return suspendCoroutine { cont ->
            headers.putAll(GlobalFunctions.getRequestHeaders())
            val client = VolleyApiClient(ShippingResponseModel::class.java)
            val delegatingRequest = DelegatingRequestService(client)
            val userId = AppSession.userId.toString().trim()
            // only the first callback invocation resumes the continuation
            var resumed = false
            val url = ServiceUrls.accountShippingAddressUrl(environment, userId, addressId, isDefault)
            delegatingRequest.post<ShippingResponseModel, ErrorModel>(url, Gson().toJson(request), ShippingResponseModel::class.java, ErrorModel::class.java, headers, listener,
                { result, error ->
                    if (!resumed) {
                        resumed = true
                        when {
                            error != null && error.errorDetails.isNotEmpty() -> cont.resume(CustomApiResult(null, error))
                            error != null -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                            result != null -> cont.resume(CustomApiResult(result, null))
                            else -> cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                })
        }
    }
}
