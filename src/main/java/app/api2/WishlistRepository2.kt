/*
 * Loads the signed-in customer's product lists and then the contents of the first list, running
 * both as suspending calls over a callback client. findStores calls fetchWishlist, which requests
 * the lists for the session customer. If that response holds at least one list, findStores then
 * calls removeFromWishlist with the first list's id, which requests that one list, and returns
 * that second result instead. Both requests build their URLs from AppSession.customerId and
 * getEnvironment(), send the same headers and wrap the raw response in WishListResponseModel.
 * Errors with details come back as results, other failures throw, and findStores wraps the whole
 * sequence in runCatching.
 */
package app.api2

import app.api3.BaseStoreLocatorService
import app.network.ResponseListener
import app.network.RetrofitApiClient
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GetCustomerWishlistResponse
import com.elvatix.torrid.model.WishListResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WishlistRepository2 : BaseStoreLocatorService() {

    private suspend fun fetchWishlist(customerId: String, responseListener: ResponseListener?): CustomApiResult<WishListResponseModel> = suspendCoroutine { cont ->
        val sessionCustomerId = AppSession.customerId.orEmpty()
        // With a blank session id no request is sent, and the coroutine fails straight away.
        if (sessionCustomerId.isNotBlank()) {
            val client = RetrofitApiClient(VolleyApiClient(GetCustomerWishlistResponse::class.java))
            // Guards against the callback firing more than once, since a continuation may be
            // resumed only once.
            var hasResumed = false
            client.get2<GetCustomerWishlistResponse, ErrorModel>(
                ServiceUrls.productListsUrl(sessionCustomerId, getEnvironment()),
                emptyMap(),
                GetCustomerWishlistResponse::class.java,
                ErrorModel::class.java,
                GlobalFunctions.getRequestHeaders(false),
                responseListener
            ) { apiResponse, apiError ->
                if (hasResumed) return@get2

                // Every branch sets hasResumed before it resumes, so only the first callback takes
                // effect.
                if (apiError != null) {
                    hasResumed = true
                    if (apiError.errorDetails.isNotEmpty()) {
                        cont.resume(CustomApiResult(null, apiError))
                    } else {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                } else if (apiResponse != null) {
                    hasResumed = true
                    // findStores later reads the list data back out through this model's
                    // getCustomerWishlistResponse property.
                    val transformedResponse = WishListResponseModel(apiResponse)
                    cont.resume(CustomApiResult(transformedResponse, null))
                } else {
                    hasResumed = true
                    cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            }
        } else {
            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
        }
    }

    override suspend fun findStores(
        customerId: String,
        listener: ResponseListener?
    ): kotlin.Result<CustomApiResult<WishListResponseModel>> = kotlin.runCatching {
        val fetch= fetchWishlist(customerId, listener)
        // When the first call returned an error result, apiResponse is null, so data is null and
        // that error result is returned unchanged.
        val data = fetch.apiResponse?.getCustomerWishlistResponse?.data
        var result : CustomApiResult<WishListResponseModel> = fetch
        // When the customer has a product list, load that list by its id
        if (data != null && !data.isEmpty()) {
            // Only the first list is used: with lists [a, b], only a's id is requested.
            val listId =  data[0].id
            // If this second call throws, runCatching yields a failure, even though the first call
            // succeeded.
            result = removeFromWishlist(listId, listener)
        }
        result
    }

    /**
     * Sends a GET for one product list, with the list id and the session customer id in the URL.
     * Unlike fetchWishlist, it sends the request even when the session id is empty.
     */
    suspend fun removeFromWishlist(listId: String, responseListener: ResponseListener?): CustomApiResult<WishListResponseModel> = suspendCoroutine { cont ->
        val sessionCustomerId = AppSession.customerId.orEmpty()
        val client = RetrofitApiClient(VolleyApiClient(GetCustomerWishlistResponse::class.java))
        var hasResumed = false
        client.get2<GetCustomerWishlistResponse, ErrorModel>(
            ServiceUrls.productListUrl(listId, sessionCustomerId, getEnvironment()),
            emptyMap(),
            GetCustomerWishlistResponse::class.java,
            ErrorModel::class.java,
            GlobalFunctions.getRequestHeaders(false),
            responseListener
        ) { apiResponse, apiError ->
            if (hasResumed) return@get2

            // Maps the outcome exactly as fetchWishlist does: an error with details is returned, a
            // converted response is returned, and anything else is thrown.
            if (apiError != null) {
                hasResumed = true
                if (apiError.errorDetails.isNotEmpty()) {
                    cont.resume(CustomApiResult(null, apiError))
                } else {
                    cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                }
            } else if (apiResponse != null) {
                hasResumed = true
                val transformedResponse = WishListResponseModel(apiResponse)
                cont.resume(CustomApiResult(transformedResponse, null))
            } else {
                hasResumed = true
                cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
            }
        }
    }
}
