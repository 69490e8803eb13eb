/*
 * Loads the signed-in customer's wish list and returns it as a Result. findStores wraps
 * fetchWishList in runCatching. fetchWishList builds the headers and a Volley client, sends a GET
 * to the wishlist URL for the customer and environment, and suspends until the callback resumes
 * it. Detailed errors come back as data, and other outcomes end as failures.
 */
package app.api

import app.network.get
import app.api3.BaseStoreLocatorService
import app.network.DelegatingRequestService
import app.network.ResponseListener
import app.network.ServiceUrls
import app.network.VolleyApiClient
import app.util.AppSession
import com.elvatix.torrid.model.CustomApiResult
import com.elvatix.torrid.model.ErrorModel
import com.elvatix.torrid.model.WishListResponseModel
import com.elvatix.torrid.utils.GlobalFunctions
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class WishListApi : BaseStoreLocatorService() {

    override suspend fun findStores(
        customerId: String,
        listener: ResponseListener?
    ): Result<CustomApiResult<WishListResponseModel>> {
        return runCatching {
            fetchWishList(customerId, listener)
        }
    }

    suspend fun fetchWishList(
        customerId: String?,
        listener: ResponseListener?
    ): CustomApiResult<WishListResponseModel> {
        return suspendCoroutine<CustomApiResult<WishListResponseModel>> { cont ->
            val customerId: String = AppSession.customerId.orEmpty()
            val headers = GlobalFunctions.getRequestHeaders()
            val client = VolleyApiClient(WishListResponseModel::class.java)
            val requestService = DelegatingRequestService(client)

            // Local flag per request
            var isResumed = false

            requestService.get<WishListResponseModel, ErrorModel>(
                ServiceUrls.customersWishlistUrl(customerId, environment),
                null,
                WishListResponseModel::class.java,
                ErrorModel::class.java,
                headers,
                listener
            ) { dto: WishListResponseModel?, err: ErrorModel? ->
                if (isResumed) return@get    // ignore duplicate callback
                // The flag is set before resuming so that duplicate callbacks return early, since
                // resuming a continuation twice throws.
                isResumed = true

                when {
                    err != null -> {
                        if (err.errorDetails.isNotEmpty()) {
                            cont.resume(CustomApiResult<WishListResponseModel>(null, err))
                        } else {
                            cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                        }
                    }

                    // This branch is reached only when no error object came back.
                    dto != null -> {
                        cont.resume(CustomApiResult<WishListResponseModel>(dto, null))
                    }

                    else -> {
                        cont.resumeWithException(Exception("Something went wrong! Please try again!!"))
                    }
                }
            }
        }
    }

}
