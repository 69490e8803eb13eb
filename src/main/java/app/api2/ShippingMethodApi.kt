/*
 * Selects a shipping method for a basket with a PUT request and returns the outcome as a Result.
 * selectShippingMethod wraps postShippingMethod in runCatching. postShippingMethod puts basketId
 * and methodId into the URL, serialises the chosen method id from the input model as the JSON
 * body, and resumes its coroutine once from the client callback.
 */
package app.api2

import app.network.put
import app.api3.BaseShippingMethodService
import app.network.RetrofitApiClient
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemResponse
import com.elvatix.torrid.model.BillingAddressResponse
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.SetShippingId
import com.elvatix.torrid.model.ShippingMethodInputModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class ShippingMethodApi: BaseShippingMethodService() {

    override suspend fun selectShippingMethod(
        basketId: String,
        methodId: String,
        model: ShippingMethodInputModel,
        listener: ResponseListener?
    ): Result<CustomApiResult<Any>> = kotlin.runCatching {
        postShippingMethod(basketId, methodId, model, listener)
    }

    private suspend fun postShippingMethod(
        basketId: String,
        methodId: String,
        model: ShippingMethodInputModel,
        listener: ResponseListener?
    ) : CustomApiResult<Any> = suspendCoroutine { c->
        val iResponseType = AddItemResponse::class.java
        val client:VolleyApiClient<AddItemResponse> = VolleyApiClient(iResponseType)
        val iBaseClient = RetrofitApiClient(client)
        // Only the id of the model's shipping method goes into the body; if getShippingMethods is
        // null the id is null, and Gson's default settings leave null fields out of the JSON.
        val custInput = SetShippingId(model.getShippingMethods?.id)
        val gson = Gson()
        val shippingFee = gson.toJson(custInput)

        var isTriggered = false
        // Only the shared request headers are sent, and no session cookie or customer id is added
        // here.
        val headers = GlobalFunctions.getRequestHeaders(false)
        iBaseClient.put<AddItemResponse, ErrorModel>(
            ServiceUrls.shopShippingMethodUrl(getEnvironment(),basketId, methodId),
            shippingFee,
            AddItemResponse::class.java,
            ErrorModel::class.java,
            headers,
            listener!!
        ) { response, error ->
            if (!isTriggered) {
                // This marks the continuation as used, so a repeated callback cannot resume it a
                // second time, which would throw.
                isTriggered = true
                when {
                    error != null -> {

                        // When error details are present they are returned inside a successful
                        // CustomApiResult; with no details the call fails with a generic
                        // exception.
                        if (error.errorDetails.isNotEmpty()) {
                            c.resume(CustomApiResult(null, error))
                        } else {
                            c.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }
                    response != null -> {
                        // A successful AddItemResponse is wrapped in a BillingAddressResponse
                        // before it is returned.
                        c.resume(CustomApiResult(BillingAddressResponse(response), null))
                    }
                    else -> {
                        c.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }
}
