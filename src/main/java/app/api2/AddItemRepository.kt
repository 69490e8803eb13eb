/*
 * Adds an item to the shopper's basket by sending a PATCH to the basket shipment URL and turning
 * the asynchronous callback into a suspend result. submitContactForm wraps addItem in runCatching,
 * so any path that resumes with an exception reaches the caller as a failed Result. A server error
 * that carries details arrives instead as a successful Result holding the ErrorModel. The caller's
 * header map is changed in place by the request.
 */
package app.api2

import app.network.patch
import app.api3.ContactSource
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.google.gson.Gson
import com.elvatix.torrid.MyApplication.MyApplication
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BasketsPatchResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * AddItemRepository adds an item to the current basket.
 */
class AddItemRepository : ContactSource() {
    override suspend fun submitContactForm(
        requestId: String,
        header:MutableMap<String, String>,
        listener: ResponseListener
    ): Result<CustomApiResult<BasketsPatchResponse?>> =
        runCatching {
            addItem(requestId,header, listener)
        }

    private suspend fun addItem(
        requestId: String,
        headers: MutableMap<String, String>,
        listener: ResponseListener
    ): CustomApiResult<BasketsPatchResponse?> =
        suspendCoroutine {
            val volleyApiClient = VolleyApiClient(AddItemResponse::class.java)
            val t1BaseRetrofit = RetrofitApiClient(volleyApiClient)
            val params: MutableMap<String?, String?> = HashMap()
            val lazyCountry = MyApplication.lazyCountryIso
            // A non-empty country value is sent under the _resource_state key; when it is empty
            // the params map stays empty and the body is serialized as {}.
            if (lazyCountry?.isEmpty() != true) {
                MyApplication.lazyCountryIso!!.let { it -> params.put("_resource_state", it) }
            }
            val basketId = AppSession.basketId.toString().trim()

            // putAll mutates the caller's map, and the shared request headers overwrite any caller
            // entry with the same key.
            headers.putAll(GlobalFunctions.getRequestHeaders(false))
            // Guards the continuation so that a second callback invocation is ignored, since
            // resuming it twice would throw IllegalStateException.
            var hasResumed = false

            t1BaseRetrofit.patch<AddItemResponse, ErrorModel>(
                ServiceUrls.shopBasketShipmentUrl(environment, basketId, requestId),
                Gson().toJson(params),
                AddItemResponse::class.java,
                ErrorModel::class.java,
                headers,
                listener
            ) { response, errorModel ->
                if (!hasResumed) {
                    hasResumed = true
                    if (errorModel != null) {
                        if (errorModel.errorDetails.isNotEmpty()) {
                            it.resume(CustomApiResult(null, errorModel))
                        } else {
                            it.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    } else if (response != null) {
                        // The raw AddItemResponse is wrapped in a BasketsPatchResponse so that the
                        // result matches the declared return type.
                        it.resume(CustomApiResult(BasketsPatchResponse(response), null))
                    } else {
                        it.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
