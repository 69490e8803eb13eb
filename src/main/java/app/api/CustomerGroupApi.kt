/*
 * Fetches a CustomerGroupModel with a single GET request and returns it through the clearWishlist
 * override of WishlistSource. clearWishlist wraps requestCustomerGroup in runCatching, so any
 * exception raised while the request is handled comes back as a failed Result.
 * requestCustomerGroup suspends the caller until the Volley callback runs. It builds the URL from
 * the inherited environment and sends the shared request headers plus the customer id header.
 */
package app.api

import app.api3.WishlistSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.CustomerGroupModel
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class CustomerGroupApi:WishlistSource() {
    override suspend fun clearWishlist(
        listener: ResponseListener
    ): kotlin.Result<CustomApiResult<CustomerGroupModel>> =
        runCatching<CustomApiResult<CustomerGroupModel>> {
            requestCustomerGroup(listener)
        }
    suspend fun requestCustomerGroup(
        listener: ResponseListener
    ): CustomApiResult<CustomerGroupModel> {
        return suspendCoroutine { continuation ->

            val client = VolleyApiClient<CustomerGroupModel>(CustomerGroupModel::class.java)
            val service = DelegatingRequestService(client)

            val apiUrl = ServiceUrls.customerGroupUrl(environment)
            val responseModel = CustomerGroupModel::class.java
            val errorModel = ErrorModel::class.java

            // suspendCoroutine throws IllegalStateException if a continuation is resumed twice.
            // This flag makes any repeat callback return early instead.
            var alreadyResumed = false // flag to prevent duplicate resumes
            // The customer id is added on top of the stored headers; if AppSession.customerId
            // returns null, toString() sends the text "null".
            val headers = GlobalFunctions.getRequestHeaders().also {
                it.put("x-nga-customer-id",AppSession.customerId.toString())
            }

            service.get(
                apiUrl,
                null,
                responseModel,
                errorModel,
                headers,
                listener
            ) { result, error ->
                if (alreadyResumed) return@get
                alreadyResumed = true

                // There are three outcomes. An error with a non-empty errorDetails resumes
                // normally with (null, error). An error with empty details, or no error and a null
                // result, resumes with an exception. Otherwise the caller gets (result, null).
                if (error != null) {
                    if (error.errorDetails.isNotEmpty()) {
                        continuation.resume(CustomApiResult(null, error))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else {
                    result?.let {
                        continuation.resume(CustomApiResult(it, null))
                    } ?: continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }

            }
        }
    }
}
