/*
 * Looks up a gift card's details by sending its id in a request header rather than in the URL.
 * fetchProduct wraps requestGiftCardDetail, which builds the headers and issues a GET to the gift
 * card balance URL for the current environment. It then suspends until the callback. Server errors
 * with details return as data, and other failures return as Result.failure.
 */
package app.api

import app.network.get
import app.api3.BaseProductService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.GiftCardDetailResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class GiftCardDetailRepository : BaseProductService() {
    override suspend fun fetchProduct(
        giftId: String,
        listener: ResponseListener
    ): Result<CustomApiResult<GiftCardDetailResponseModel>> {
        return try {
            val result = requestGiftCardDetail(giftId, listener)
            Result.success(result)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun requestGiftCardDetail(
        giftId: String, listener: ResponseListener
    ): CustomApiResult<GiftCardDetailResponseModel> =
        suspendCoroutine { continuation ->
            val hashMap = GlobalFunctions.getRequestHeaders()
            // The gift card id travels only as the x-nga-gift-card header, since the URL and the
            // params carry nothing card-specific.
            hashMap["x-nga-gift-card"] = giftId
            // The customer header is added only when a customer id is set and not empty. With a
            // null id, the request goes out without x-nga-customer-id.
            if (AppSession.customerId != null && !AppSession.customerId.equals("")) {
                hashMap["x-nga-customer-id"] = AppSession.customerId!!.trim()
            }
            val responseClazz = GiftCardDetailResponseModel::class.java
            val apiClient =
                VolleyApiClient(responseClazz)

            val service = DelegatingRequestService(apiClient)

            // Resume the continuation only on the first callback
            var resumed = false

            service.get(
                ServiceUrls.giftCardBalanceUrl(getEnvironment()),
                null,
                responseClazz,
                ErrorModel::class.java,
                hashMap,
                listener

            ) { model: GiftCardDetailResponseModel?, error: ErrorModel? ->

                if (!resumed) {
                    // This guards the continuation, because a second callback would otherwise
                    // resume it again and throw.
                    resumed = true

                    // An error with details resumes normally so the caller can read them. Empty
                    // details, or no model at all, end in the generic exception.
                    if (error != null) {
                        if (error.errorDetails.isNotEmpty()) {
                            continuation.resume(CustomApiResult(null, error))
                        } else {
                            continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    } else if (model != null) {
                        continuation.resume(CustomApiResult(model, null))
                    } else {
                        continuation.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
}
