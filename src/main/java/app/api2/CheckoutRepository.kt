/*
 * Saves the checkout address for the current basket by sending a PUT through a RetrofitApiClient
 * over a VolleyApiClient, turning the callback into a suspending call. Both overrides send the
 * request's billingAddressRequest to the same shipping-address URL. They differ only in how the
 * reply is parsed: as a BillingAddressResponse, or as an AddItemResponse wrapped in a
 * ShippingResponseModel. Each call ends in a CustomApiResult, and the overrides wrap it in
 * runCatching so that thrown errors become a failed Result.
 */
package app.api2

import app.network.put
import app.api3.BaseShippingAddressSaveService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.ShippingAddressRequest
import com.elvatix.torrid.model.ShippingResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CheckoutRepository : BaseShippingAddressSaveService() {


    /**
     * Delegates to postBillingAddress. An exception resumed from its callback, such as the generic
     * message for an error with no details, comes back as Result.failure instead of being thrown.
     */
    override suspend fun saveShippingAddress(
        headers: MutableMap<String, String>,
        sessionId: String,
        request: ShippingAddressRequest,
        isShipping: Boolean,
        listener: ResponseListener
    ) = runCatching {
        postBillingAddress(headers, sessionId, request, isShipping, listener)
    }

    /**
     * Delegates to postAddItem, so an update sends the same body to the same URL as a save and
     * differs only in the response type that is parsed.
     */
    override suspend fun updateShippingAddress(
        headers: MutableMap<String, String>,
        sessionId: String,
        request: ShippingAddressRequest,
        isShipping: Boolean,
        listener: ResponseListener
    ) = runCatching {
        postAddItem(headers, sessionId, request, isShipping, listener)
    }

    /**
     * Called directly, this throws the generic exception rather than returning a failed Result,
     * since only the overrides wrap it in runCatching.
     */
    suspend fun postBillingAddress(
        headers: MutableMap<String, String>,
        sessionId: String,
        request: ShippingAddressRequest,
        isShipping: Boolean,
        listener: ResponseListener
    ): CustomApiResult<BillingAddressResponse> =
        suspendCoroutine {
            val map = GlobalFunctions.getRequestHeaders(false)
            // The default headers are merged into the caller's own map, so that map is changed
            // after the call. Any key that also comes from getRequestHeaders(false) takes the
            // default's value.
            headers.putAll(map)

            // Only the billing part of the request is sent. If it is null, Gson serializes it as
            // the text null.
            val body:Any?= request.billingAddressRequest

            val client = RetrofitApiClient(VolleyApiClient(
                BillingAddressResponse::class.java
            ))
            // The session's basket id forms part of the URL, along with the session id and the
            // isShipping flag.
            val cartId = AppSession.basketId.toString().trim()

            // the continuation is resumed only once
            var isResumed = false
            client.put<BillingAddressResponse, ErrorModel>(
                ServiceUrls.shopShippingAddressUrl(environment, cartId, sessionId, isShipping),
                Gson().toJson(body),
                    BillingAddressResponse::class.java,
            ErrorModel::class.java, headers, listener
            ) { model,
                errorModel,
                ->
                if (!isResumed) {
                    isResumed = true
                    // An error with details is returned as a value whose apiResponse is null. An
                    // error with no details, or a reply with neither model nor error, fails with
                    // the generic exception.
                    if (errorModel != null) {
                        if (errorModel.errorDetails.isNotEmpty()) {

                            it.resume(CustomApiResult(apiResponse = null, error = errorModel))
                        } else {

                            it.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                        }
                    } else if (model != null) {
                        val result = CustomApiResult(apiResponse = model, error = null)
                        it.resume(result)
                    } else {

                        it.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }

    suspend fun postAddItem(
        headers: MutableMap<String, String>,
        sessionId: String,
        request: ShippingAddressRequest,
        isShipping: Boolean,
        listener: ResponseListener
    ): CustomApiResult<ShippingResponseModel> =
        suspendCoroutine {
            val map = GlobalFunctions.getRequestHeaders(false)
            headers.putAll(map)

            val body:Any?= request.billingAddressRequest

            val client = RetrofitApiClient(VolleyApiClient(
                    AddItemResponse::class.java
                   ))
            val cartId = AppSession.basketId.toString().trim()

            // the continuation is resumed only once
            var isResumed = false
            client.put<AddItemResponse, ErrorModel>(
                ServiceUrls.shopShippingAddressUrl(environment, cartId, sessionId, isShipping),
                Gson().toJson(body),
                    AddItemResponse::class.java,
                ErrorModel::class.java, headers, listener
            ) { model,
                errorModel,
                ->
                if (!isResumed) {
                    isResumed = true
                    if (errorModel != null) {
                        if (errorModel.errorDetails.isNotEmpty()) {

                            it.resume(CustomApiResult(apiResponse = null, error = errorModel))
                        } else {

                            it.resumeWithException(
                                Exception("Something went wrong! Please try again!!")
                            )
                        }
                    } else if (model != null) {
                        // The AddItemResponse parsed from the reply is wrapped in a
                        // ShippingResponseModel before it is returned.
                        val result = CustomApiResult(apiResponse = ShippingResponseModel(model), error = null)
                        it.resume(result)
                    } else {

                        it.resumeWithException(
                            Exception("Something went wrong! Please try again!!")
                        )
                    }
                }
            }
        }
}
