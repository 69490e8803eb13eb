/*
 * Sends a DELETE request to the basket item URL for the session user and the given product, with
 * the AddItemMaster body serialized to JSON. addItemToList is the entry point: it awaits
 * updateBasket and wraps the outcome in a Result. updateBasket suspends until
 * DelegatingRequestService calls back. It then resumes with the UpdateBasketResponse, with the
 * ErrorModel when error details are present, or with a generic Exception.
 */
package app.api

import app.api3.WishlistItemSource
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import com.google.gson.Gson
import com.elvatix.torrid.model.AddItemMaster
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.UpdateBasketResponse
import com.elvatix.torrid.utils.GlobalFunctions
import app.util.AppSession
import kotlin.coroutines.suspendCoroutine

class UpdateBasketFetcher : WishlistItemSource() {

    override suspend fun addItemToList(
        body: AddItemMaster,
        productId: String,
        listener: ResponseListener
    ): Result<CustomApiResult<UpdateBasketResponse>> {
        return try {
            // Exceptions from updateBasket, including the generic one resumed on an empty reply,
            // become Result.failure here.
            val orderResult = updateBasket(body, productId, listener)
            Result.success(orderResult)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun updateBasket(
        body: AddItemMaster,
        productId: String,
        listener: ResponseListener
    ): CustomApiResult<UpdateBasketResponse> =
        suspendCoroutine { continuation ->
            val respType = UpdateBasketResponse::class.java
            val errResp = ErrorModel::class.java
            val apiClient = VolleyApiClient(respType)
            val reqService = DelegatingRequestService(apiClient)
            val userId = AppSession.userId.toString()
            // The user id is read from AppSession when the request is built and combined with
            // productId and the inherited environment.
            val reqUrl = ServiceUrls.basketItemUrl(environment, userId, productId)
            // Gson turns the AddItemMaster into a JSON string, which becomes the DELETE request
            // body.
            val bodyJson = Gson().toJson(body)
            // Guards against the callback resuming the continuation more than once
            var resumed = false
            // The DELETE carries bodyJson plus the shared request headers, and passes listener
            // through.
            reqService.delete(
                reqUrl,
                bodyJson,
                respType,
                errResp,
                GlobalFunctions.getRequestHeaders(),
                listener
            ) { data, errorData ->
                if (!resumed) {
                    resumed = true
                    // errorData is examined before data, so a reply with both is reported as an
                    // error. Because let returns the Unit from resumeWith, the elvis branch runs
                    // only for a null errorData.
                    errorData?.let {
                        if (it.errorDetails.isNotEmpty()) {
                            continuation.resumeWith(Result.success(CustomApiResult(null, errorData)))
                        } else {
                            // Error replies without details cannot be shown to the caller, so they
                            // are raised as the generic Exception.
                            continuation.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                        }
                    } ?: if (data != null) {
                        continuation.resumeWith(Result.success(CustomApiResult(data, null)))
                    } else {
                        // With neither data nor errorData, the coroutine resumes with the same
                        // generic Exception.
                        continuation.resumeWith(Result.failure(Exception("Something went wrong! Please try again!!")))
                    }
                }
            }
        }
}
